/*
 * Holds the allowed string values for the search contentType and targetDevice query parameters as
 * Android @StringDef annotation types. With SOURCE retention these annotations exist only for
 * compile-time lint checks, and the constants themselves are ordinary strings inlined wherever
 * they are used.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.search;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class SearchContract {

    /*
     * contentType: all, hint, capsule
     */
    @StringDef({ContentType.ALL, ContentType.CAPSULE, ContentType.HINT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
        String ALL = "all";
        String CAPSULE = "capsule";
        String HINT = "hint";
    }

    /*
     * targetDevice: all, this
     */
    @StringDef({TargetDevice.ALL, TargetDevice.THIS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TargetDevice {
        String ALL = "all";
        String THIS = "this";
    }

}
