/*
 * Marker kept in class files but not at runtime; Kotlin may place it only on type usages, and its
 * empty Java target list allows no Java declaration.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({})
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.TYPE)
/**
 * Binary-retained marker annotation for types.
 */
public @interface BinaryMarkerAnnotation {}
