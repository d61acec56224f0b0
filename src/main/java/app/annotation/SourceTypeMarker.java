package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({})
@k6.e_2(k6.a_2.SOURCE)
@k6.f_2(allowedTargets = k6.b_2.TYPE)
public @interface SourceTypeMarker {}
