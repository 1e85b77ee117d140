/*
 * Declares a marker annotation with no attributes for method parameters, kept at runtime so
 * reflective code reading parameter annotations can detect it.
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
public @interface Destination {

}
