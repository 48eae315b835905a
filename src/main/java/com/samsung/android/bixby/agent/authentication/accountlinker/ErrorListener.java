/*
 * Signals an error with no details; AuthCodeRequest holds one.
 */
package com.samsung.android.bixby.agent.authentication.accountlinker;

public interface ErrorListener {
    void onError();
}
