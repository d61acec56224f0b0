/*
 * Annotation for type declarations, recorded in class files but not visible at runtime; Java
 * accepts it on any type declaration, Kotlin only on classes.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = kotlin.annotation.AnnotationTarget.CLASS)
/**
 * Binary-retained annotation for classes.
 */
public @interface BinaryTypeAnnotation {}
