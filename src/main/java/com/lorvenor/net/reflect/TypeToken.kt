package com.lorvenor.net.reflect

import java.lang.reflect.Type

/**
 * @description: 获取类型
 */
inline fun <reified R> reifiedType(): Type = object : ResponseTypeToken<R>() {}.type
