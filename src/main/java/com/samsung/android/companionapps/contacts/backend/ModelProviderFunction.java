package com.samsung.android.companionapps.contacts.backend;

import com.samsung.android.companionapps.gallery.view.ImageManagerTransition;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

/**
 * java.util.function.Function adapter over a Kotlin Function1. apply hands both the function and
 * its input to a static helper chosen by switching_field.
 */
public final class ModelProviderFunction implements Function {
    // Selects which call apply() makes.
    public final int switching_field;
    public final Function1 function;

    public ModelProviderFunction(int i, Function1 function1) {
        this.switching_field = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.switching_field) {
            case 0:
                return SaContactB2ModelProvider.applyLeaveCallLogSelectionMode(this.function, obj);
            // Every value but 0 goes to the gallery transition helper, not the contacts provider.
            default:
                return ImageManagerTransition.applyTransitionFunction(this.function, obj);
        }
    }
}
