/*
 * Acts as a zero-argument Kotlin function that returns either the checked items or the secondary
 * items from the stored China terms model, chosen by mode.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta;

public final class TncModelChinaSupplier implements kotlin.jvm.functions.Function0 {
    // Selects which model accessor this shared supplier calls.
    public final int mode;
    public final TncModelChina model;

    public TncModelChinaSupplier(TncModelChina model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        // Mode 0 gives the checked items, and any other value gives the secondary items.
        switch (this.mode) {
            case 0:
                return TncModelChina.getCheckedItems(this.model);
            default:
                return TncModelChina.getSecondaryItems(this.model);
        }
    }
}
