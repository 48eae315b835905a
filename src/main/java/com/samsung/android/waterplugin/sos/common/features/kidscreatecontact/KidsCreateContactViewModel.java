/*
 * A view model that keeps only the object handed to its constructor, in one public final field.
 */
package com.samsung.android.waterplugin.sos.common.features.kidscreatecontact;

import androidx.lifecycle.ViewModel;

import com.android.volley.f_2;

public final class KidsCreateContactViewModel extends ViewModel {

    public final f_2 repository;

    public KidsCreateContactViewModel(f_2 repository) {
        this.repository = repository;
    }
}
