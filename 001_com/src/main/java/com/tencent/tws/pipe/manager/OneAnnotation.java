/*
 * A method annotation kept at runtime so reflection can read it, carrying a timeOut that defaults
 * to zero and an OnWay flag that defaults to true.
 */
package com.tencent.tws.pipe.manager;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented//接口可以被文档化 即javadoc命令会捕获其信息
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OneAnnotation {

	long timeOut() default 0;

	boolean OnWay() default true;
}
