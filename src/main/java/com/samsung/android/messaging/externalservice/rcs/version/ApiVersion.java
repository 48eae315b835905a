/*
 * Annotation kept at runtime that carries a single integer API version.
 */
package com.samsung.android.messaging.externalservice.rcs.version;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiVersion {
    int version();
}
