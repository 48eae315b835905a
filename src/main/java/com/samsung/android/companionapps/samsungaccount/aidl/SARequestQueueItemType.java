/*
 * Lists the three kinds of request an SARequestQueue item can carry.
 */
package com.samsung.android.companionapps.samsungaccount.aidl;

public enum SARequestQueueItemType {
    SA_LOGIN,
    GET_ACCESS_TOKEN,
    EXPLICIT_SIGN_IN
}
