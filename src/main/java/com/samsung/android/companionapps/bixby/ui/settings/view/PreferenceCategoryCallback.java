/*
 * Applies a callback value to a PreferenceCategory captured at construction. The type code chooses
 * among update helpers on three different settings fragments.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import androidx.preference.PreferenceCategory;

import kotlin.jvm.functions.Function1;

public final class PreferenceCategoryCallback implements Function1 {
    public final int type;
    public final PreferenceCategory category;

    public PreferenceCategoryCallback(PreferenceCategory category, int type) {
        this.type = type;
        this.category = category;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Type 0 takes a String for the feedback category text. Type 1 and any other value take a
        // Boolean, for the voice style and wake-up categories respectively.
        switch (this.type) {
            case 0:
                return BixbyFeedbackFragment.updateCategoryText(this.category, (String) argument);
            case 1:
                return BixbyVoiceStyleFragment.updateCategory(this.category, (Boolean) argument);
            default:
                return BixbyWakeUpFragment.updateCategory(this.category, (Boolean) argument);
        }
    }
}
