/*
 * Method names kept as strings so they can be looked up by name at runtime. A misspelt value fails
 * only when the lookup runs, not at compile time.
 */
package com.samsung.android.companionapps.callservice.utils;

public class CallServiceDeclaredMethodConstants {
    public static final String DECLARED_METHOD_GETITELEPHONY = "getITelephony";
    public static final String DECLARED_METHOD_GETPHONEID = "getPhoneId";
    public static final String DECLARED_METHOD_GETSUBID = "getSubId";
    public static final String DECLARED_METHOD_GETCALLSTATE = "getCallState";
    public static final String DECLARED_METHOD_ENDCALL = "endCall";
    public static final String DECLARED_METHOD_GETSUDIDFORPHONEACCOUNT = "getSubIdForPhoneAccount";
}
