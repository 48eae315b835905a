package androidx.work;

import android.app.Activity;

import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingError;
import com.samsung.android.bixby.agent.authentication.accountlinker.CodeRequester;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AccountLinkErrorHandler;

import kotlin.Unit;

/**
 * Minified helper: work posted to a handler. Kind 1: the account linking of a received auth
 * code; a linking error goes to the error handler, a "failed" answer to the link handler.
 */
public final class d implements Runnable {
    private final CodeRequester linker;
    private final AccountLinkErrorHandler linkHandler;
    private final Activity activity;
    private final String authCode;
    private final AccountLinkErrorHandler errorHandler;
    private final int kind;

    public d(CodeRequester linker, AccountLinkErrorHandler linkHandler, Activity activity, String authCode,
            AccountLinkErrorHandler errorHandler, int kind) {
        this.linker = linker;
        this.linkHandler = linkHandler;
        this.activity = activity;
        this.authCode = authCode;
        this.errorHandler = errorHandler;
        this.kind = kind;
    }

    @Override
    public void run() {
        linker.startAccountLinking(authCode, (error, code, message) -> {
            errorHandler.fail(error, message);
            return Unit.INSTANCE;
        }, activity, bundle -> {
            if (bundle != null && "failed".equals(bundle.getString("result"))) {
                linkHandler.fail(AccountLinkingError.REQUEST_ACCOUNT_LINKING,
                        "Something went wrong while requesting account linking");
            }
            return Unit.INSTANCE;
        });
    }
}
