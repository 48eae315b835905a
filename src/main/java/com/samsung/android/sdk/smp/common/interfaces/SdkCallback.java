package com.samsung.android.sdk.smp.common.interfaces;

/**
 * The push SDK's callback object that a request is made with. The store sign-in hands one to its
 * token listener, which reports through the activity instead, so it holds nothing.
 */
public class SdkCallback {
}
