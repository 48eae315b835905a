package androidx.work;

import android.app.Activity;

import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingError;
import com.samsung.android.bixby.agent.authentication.accountlinker.CodeRequester;
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AccountLinkErrorHandler;

import kotlin.Unit;

/**
 * Minified helper: work posted to a handler. Kind 1: the account linking of a received auth
 * code; a linking error goes to the error handler, a "failed" answer to the link handler. Kind 2:
 * the rest of a dialog's setup, run once its views are laid out, with the values its onCreate
 * computed.
 */
public final class d implements Runnable {
    /** A dialog that finishes its setup after onCreate (kind 2). */
    public interface PostedSetup {
        void finishSetup(Object width, Object icon, Object displayMetrics, Object faceList, Object faceMap,
                Object uiUtils);
    }

    private final CodeRequester linker;
    private final AccountLinkErrorHandler linkHandler;
    private final Activity activity;
    private final String authCode;
    private final AccountLinkErrorHandler errorHandler;
    private final int kind;

    private final Object[] setupValues;
    private final PostedSetup setupTarget;

    public d(PostedSetup target, Object width, Object icon, Object displayMetrics, Object faceList, Object faceMap,
            Object uiUtils) {
        this.linker = null;
        this.linkHandler = null;
        this.activity = null;
        this.authCode = null;
        this.errorHandler = null;
        this.kind = 2;
        this.setupTarget = target;
        this.setupValues = new Object[] {width, icon, displayMetrics, faceList, faceMap, uiUtils};
    }

    public d(CodeRequester linker, AccountLinkErrorHandler linkHandler, Activity activity, String authCode,
            AccountLinkErrorHandler errorHandler, int kind) {
        this.setupTarget = null;
        this.setupValues = null;
        this.linker = linker;
        this.linkHandler = linkHandler;
        this.activity = activity;
        this.authCode = authCode;
        this.errorHandler = errorHandler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            Object[] v = setupValues;
            setupTarget.finishSetup(v[0], v[1], v[2], v[3], v[4], v[5]);
            return;
        }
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
