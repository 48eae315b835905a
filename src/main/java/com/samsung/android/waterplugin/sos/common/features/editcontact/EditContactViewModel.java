/*
 * A view model holding only the object given at construction, exposed as one public final field.
 */
package com.samsung.android.waterplugin.sos.common.features.editcontact;

import androidx.lifecycle.ViewModel;

import com.samsung.android.sdk.smp.common.preference.b;

public final class EditContactViewModel extends ViewModel {

    public final b preferences;

    public EditContactViewModel(b preferences) {
        this.preferences = preferences;
    }
}
