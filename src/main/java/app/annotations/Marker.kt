/*
 * Repeatable annotation for classes and properties, kept only in source.
 */
package app.annotations

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Suppress("unused")
annotation class Marker
