package androidx.media3.common;

import android.os.Bundle;

import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingError;
import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkingStatus;
import com.samsung.android.bixby.agent.authentication.accountlinker.BundleCallback;
import com.samsung.android.bixby.agent.authentication.accountlinker.ErrorListener;
import com.samsung.android.bixby.agent.authentication.di.AuthResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Minified helper: the account-linking callbacks of AccountLinkUseCase, one per kind.
 * 25: the linking status answer, read from the bundle and handed to a status function;
 * 27: a failed auth code request, handed to an error function;
 * 29: the account app's answer, handed on to a bundle callback.
 */
public final class m_2 implements BundleCallback, AuthResponseCallback, ErrorListener {
    private final Object target;
    private final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Bundle bundle) {
        if (kind == 25) {
            ((Function1<AccountLinkingStatus, Unit>) target).invoke(statusOf(bundle));
        } else {
            ((BundleCallback) target).onResponse(bundle);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError() {
        ((Function3<AccountLinkingError, Integer, String, Unit>) target)
                .invoke(AccountLinkingError.AUTH_CODE, 0, "Failed to get auth code");
    }

    /**
     * A successful answer names its status under "status" (LINKED or DISCLAIMER_NEEDED, in any
     * case); a failed answer, a missing bundle or an unknown name is ERROR.
     */
    private static AccountLinkingStatus statusOf(Bundle bundle) {
        if (bundle == null || !"success".equals(bundle.getString("result"))) {
            return AccountLinkingStatus.ERROR;
        }
        String status = bundle.getString("status");
        for (AccountLinkingStatus value : AccountLinkingStatus.values()) {
            if (value.name().equalsIgnoreCase(status)) {
                return value;
            }
        }
        return AccountLinkingStatus.ERROR;
    }
}
