package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept in the class file but not readable by reflection at run time, and allowed on types only.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@k6.e_2(k6.a_2.BINARY)
@k6.f_2(allowedTargets = k6.b_2.CLASS)
/**
 * Binary-retained annotation for classes.
 */
public @interface BinaryTypeAnnotation {}
