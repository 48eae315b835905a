package androidx.navigation.ui;

import com.samsung.android.bixby.agent.authentication.accountlinker.CodeRequester;
import com.samsung.android.bixby.agent.authentication.accountlinker.ResultCallback;

import kotlin.jvm.functions.Function1;

/**
 * Minified helper: a result callback over a captured requester and listener, picked by kind.
 * 10: the verification code a code request answers: the requester keeps it as its auth code and
 * the listener gets it.
 */
public final class d implements ResultCallback {
    private final CodeRequester requester;
    private final Function1<? super String, ?> listener;
    private final int kind;

    public d(CodeRequester requester, Function1<? super String, ?> listener, int kind) {
        this.requester = requester;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onResult(String result) {
        requester.authCode = result;
        listener.invoke(result);
    }
}
