/*
 * Acts as a one-argument Kotlin function that unboxes its argument and passes it, with the stored
 * China terms model, to one of three static updaters, returning their result.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta;

public final class TncModelChinaBooleanFunction implements kotlin.jvm.functions.Function1 {
    // Selects which model callback this shared function calls.
    public final int mode;
    public final TncModelChina model;

    public TncModelChinaBooleanFunction(TncModelChina model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument type depends on mode: mode 1 needs an Integer index, while 0 and every
        // other value need a Boolean. A mismatch throws ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                boolean agreed = ((Boolean) object).booleanValue();
                return TncModelChina.updateAgreeState(this.model, agreed);
            case 1:
                int index = ((Integer) object).intValue();
                return TncModelChina.updateSelectedIndex(this.model, index);
            default:
                boolean checked = ((Boolean) object).booleanValue();
                return TncModelChina.updateSosState(this.model, checked);
        }
    }
}
