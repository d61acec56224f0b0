package app.annotation

/**
 * 可打在 `class` 或 `property` 上的源码级注解，可重复使用
 */
@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class ParcelSerializable
