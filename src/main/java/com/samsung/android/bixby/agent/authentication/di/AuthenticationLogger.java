package com.samsung.android.bixby.agent.authentication.di;

/**
 * The logger the account-linking code writes its failures to; the assistant companion hands in
 * its own (BLogProvider) when it starts.
 */
public interface AuthenticationLogger {
    void e(String className, String message, Throwable tr);
}
