package com.samsung.android.bixby.companion.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks code where a static-analysis warning is known and accepted, with the reason.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER,
        ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE})
public @interface SuppressFBWarnings {
    /** The warning kinds accepted here. */
    String[] value() default {};

    /** Why they are accepted. */
    String justification() default "";
}
