/*
 * Kotlin Function1 that sends a loaded List to either the preference view model or the preference
 * list view model, depending on the type code.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PreferenceListFunction implements Function1 {
    public final int type;
    public final ViewModel viewModel;

    public PreferenceListFunction(ViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // The default label comes first but still matches only codes other than 0, while code 0
        // goes to the list view model. The stored ViewModel must be of the class the code selects.
        switch (this.type) {
            default:
                return BixbyCapsulePreferenceViewModel.onPreferencesLoaded((BixbyCapsulePreferenceViewModel) this.viewModel, (List) value);
            case 0:
                return BixbyCapsulePreferenceListViewModel.onPreferenceGroupsLoaded((BixbyCapsulePreferenceListViewModel) this.viewModel, (List) value);
        }
    }
}
