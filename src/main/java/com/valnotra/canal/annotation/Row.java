/*
 * Declares a runtime-visible parameter annotation with three optional string attributes; each
 * defaults to an empty string, so unset values read as empty, never null.
 */
package com.valnotra.canal.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface Row {

	String dateFormat() default "";

	String locale() default "";

	String timezone() default "";
}
