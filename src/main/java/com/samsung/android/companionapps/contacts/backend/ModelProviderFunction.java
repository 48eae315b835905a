/*
 * Implements java.util.function.Function by handing the input value and a stored Kotlin Function1
 * to one of two static helpers, picked by the integer given at construction.
 */
package com.samsung.android.companionapps.contacts.backend;

import com.samsung.android.companionapps.gallery.view.ImageManagerTransition;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class ModelProviderFunction implements Function {
    // Selects which call apply() makes.
    public final int switching_field;
    public final Function1 function;

    public ModelProviderFunction(int switchingField, Function1 function) {
        this.switching_field = switchingField;
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        // Only 0 goes to the call-log selection helper; every other value, such as 1, routes to
        // the ImageManagerTransition helper in the gallery package.
        switch (this.switching_field) {
            case 0:
                return SaContactB2ModelProvider.applyLeaveCallLogSelectionMode(this.function, value);
            default:
                return ImageManagerTransition.applyTransitionFunction(this.function, value);
        }
    }
}
