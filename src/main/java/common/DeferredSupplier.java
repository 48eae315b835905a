package common;

import com.samsung.android.bixby.agent.authentication.accountlinker.AccountLinkState;

import kotlin.jvm.functions.Function0;

/**
 * The supplier of a lazy value; kind picks the static that makes it. Each invoke makes the value
 * anew, so a Lazy around this supplier keeps the first one.
 */
public final class DeferredSupplier implements Function0 {
    public final int kind;

    public DeferredSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 8:
                return AccountLinkState.createDeferredCode();
            default:
                throw new IllegalArgumentException("No deferred value of kind " + this.kind);
        }
    }
}
