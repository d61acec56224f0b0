/*
 * Annotation dropped after compilation; Kotlin may place it only on properties, and its empty Java
 * target list allows no Java declaration to carry it.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({})
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.PROPERTY)
/**
 * Source-retained annotation for properties.
 */
public @interface SourcePropertyAnnotation {}
