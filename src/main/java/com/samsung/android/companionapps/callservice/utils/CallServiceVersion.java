/*
 * Holds one public build-stamp string constant, UPDATE_DATE.
 */
package com.samsung.android.companionapps.callservice.utils;

public class CallServiceVersion {
    public static final String UPDATE_DATE = "@241127_1";

}
