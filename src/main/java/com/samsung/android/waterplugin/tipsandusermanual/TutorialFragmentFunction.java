/*
 * A one-argument function for the tutorial fragment. It handles either a watch face editing state
 * (kind 0) or an Integer value (any other kind), and returns the handler's result.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState;

import kotlin.jvm.functions.Function1;

public final class TutorialFragmentFunction implements Function1 {

    public final int kind;
    public final TipsAndUserManualTutorialFragment target;

    public TutorialFragmentFunction(TipsAndUserManualTutorialFragment tipsAndUserManualTutorialFragment, int kind) {
        this.kind = kind;
        this.target = tipsAndUserManualTutorialFragment;
    }

    @Override
    public final Object invoke(Object argument) {
        // The argument is cast according to kind: kind 0 expects an SECEditingState and other
        // kinds expect an Integer. A mismatched argument throws ClassCastException, while a null
        // argument passes either cast.
        switch (this.kind) {
            case 0:
                return TipsAndUserManualTutorialFragment.onEditingStateChanged(this.target, (SECEditingState) argument);
            default:
                return TipsAndUserManualTutorialFragment.onIntValueChanged(this.target, (Integer) argument);
        }
    }
}
