/*
 * Marks interface methods with a method number and a timeout. Runtime retention lets
 * BnBinderWrapper read methodId by reflection, and it skips methods left at -1.
 */
package com.tencent.tws.pipe.sdk.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
/**
 * 接口描述注解
 */
public @interface OneAnnotation {
    /**
     * 提供给方法上一个方法号，用于识别方法
     * @return 方法号
     */
    int methodId() default -1;

    /**
     * 给方法设置超时时间
     * @return 期望的超时时间
     */
    long timeOut() default 0L;
}
