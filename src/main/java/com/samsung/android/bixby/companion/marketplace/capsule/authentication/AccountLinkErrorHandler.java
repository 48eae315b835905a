/*
 * Adapts an account-linking failure callback to a Completable: each failure is passed, with the
 * emitter captured at construction, to AccountLinkUseCase.onLinkingError.
 */
package com.samsung.android.bixby.companion.marketplace.capsule.authentication;

import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingError;

import io.reactivex.CompletableEmitter;

public final class AccountLinkErrorHandler {
    public final CompletableEmitter emitter;

    public AccountLinkErrorHandler(CompletableEmitter completableEmitter) {
        this.emitter = completableEmitter;
    }

    /**
     * Both arguments go through unchanged, and every call on one instance reports to that same
     * emitter.
     */
    public void fail(AccountLinkingError arg0, String arg1) {
        AccountLinkUseCase.onLinkingError(this.emitter, arg0, arg1);
    }
}
