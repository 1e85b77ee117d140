package com.valnotra.canal.annotation;

import com.alibaba.otter.canal.protocol.CanalEntry;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;

/**
 * 修改表事件监听注解
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@CanalEventListener(eventType = CanalEntry.EventType.ALTER)
public @interface AlertTableEventListener {

    /**
     * Specify the schema to map onto a database schema (optional).
     * <p>If empty, this attribute is not used.
     *
     * @see com.valnotra.canal.annotation.CanalEventListener
     */
    @AliasFor(annotation = CanalEventListener.class)
    String schema() default "";

    /**
     * Specify the table to map onto a database table (optional).
     * <p>If empty, this attribute is not used.
     *
     * @see com.valnotra.canal.annotation.CanalEventListener
     */
    @AliasFor(annotation = CanalEventListener.class)
    String table() default "";

}
