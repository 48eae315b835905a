/*
 * Context callback shared by the preference list view model and the single preference view model.
 * The type code chooses between navigating to a preference group and handling a toggle click, and
 * it also fixes what the two stored objects must be.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import android.content.Context;

import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreference;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreferenceGroup;
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;

public final class PreferenceActionConsumer implements ConsumerCallback {
    public final int type;
    public final Object first;
    public final Object second;

    public PreferenceActionConsumer(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object contextObject) {
        // Type 0 expects first to be a CapsulePreferenceGroup and second the list view model. Any
        // other type expects first to be the preference view model and second a CapsulePreference.
        // Constructor arguments must follow that order for the chosen code.
        switch (this.type) {
            case 0:
                BixbyCapsulePreferenceListViewModel.navigateToCapsulePreference((CapsulePreferenceGroup) this.first, (BixbyCapsulePreferenceListViewModel) this.second, (Context) contextObject);
                return;
            default:
                BixbyCapsulePreferenceViewModel.handleToggleClick((BixbyCapsulePreferenceViewModel) this.first, (CapsulePreference) this.second, (Context) contextObject);
                return;
        }
    }
}
