/*
 * Reads the type argument from an anonymous subclass's generic superclass, so each use must name a
 * concrete type.
 */
package com.lorvenor.net.reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Captures a full generic type: `object : ResponseTypeToken<List<X>>() {}.type` is List<X>.
 */
abstract class ResponseTypeToken<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
