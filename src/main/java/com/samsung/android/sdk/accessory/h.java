/*
 * Single-method callback taking an integer error code and a message.
 */
package com.samsung.android.sdk.accessory;

public interface h {
   void onError(int errorCode, String message);
}
