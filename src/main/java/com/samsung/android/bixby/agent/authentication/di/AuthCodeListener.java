/*
 * A type with no methods that AuthServerInfo.requestAuthCode takes as its listener.
 */
package com.samsung.android.bixby.agent.authentication.di;

public interface AuthCodeListener {
}
