package com.valnotra.canal.annotation;

import com.alibaba.otter.canal.protocol.CanalEntry;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Canal 事件监听注解
 */
@Target({ElementType.METHOD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface CanalEventListener {

	/**
	 * Specify the schema to map onto a database schema (optional).
	 * <p>If empty, this attribute is not used.
	 */
	String schema() default "";

	/**
	 * Specify the table to map onto a table schema (optional).
	 * <p>If empty, this attribute is not used.
	 */
	String table() default "";

	/**
	 * 返回事件类型（必须）
	 *
	 * @return 事件类型
	 */
	CanalEntry.EventType eventType();
}
