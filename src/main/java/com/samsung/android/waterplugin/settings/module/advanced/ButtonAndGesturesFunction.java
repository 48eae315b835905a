/*
 * Wraps four ButtonAndGesturesMainFragment handlers as a Kotlin one-argument function. invoke
 * passes a Boolean or a String to the handler chosen by case number and returns that handler's
 * result.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import kotlin.jvm.functions.Function1;

public final class ButtonAndGesturesFunction implements Function1 {
    public final int caseId;
    public final ButtonAndGesturesMainFragment fragment;

    public ButtonAndGesturesFunction(
            int caseId, ButtonAndGesturesMainFragment buttonAndGesturesMainFragment) {
        this.caseId = caseId;
        this.fragment = buttonAndGesturesMainFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases 1 and 2 cast to String. Case 0 and every other number cast to Boolean. The
        // returned Object comes straight from the handler, so callers get whatever it returns.
        switch (this.caseId) {
            case 0:
                return ButtonAndGesturesMainFragment.handleFirstBoolean(this.fragment, (Boolean) obj);
            case 1:
                return ButtonAndGesturesMainFragment.handleFirstString(this.fragment, (String) obj);
            case 2:
                return ButtonAndGesturesMainFragment.handleSecondString(this.fragment, (String) obj);
            default:
                return ButtonAndGesturesMainFragment.handleSecondBoolean(this.fragment, (Boolean) obj);
        }
    }
}
