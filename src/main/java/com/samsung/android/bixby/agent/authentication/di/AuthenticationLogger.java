package com.samsung.android.bixby.agent.authentication.di;

/**
 * The log the authentication code writes its failures to; the host installs it.
 */
public interface AuthenticationLogger {
    void e(String className, String message, Throwable tr);
}
