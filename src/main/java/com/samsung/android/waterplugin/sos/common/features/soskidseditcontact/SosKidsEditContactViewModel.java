/*
 * A view model that keeps only the object handed to its constructor, as one public final field.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidseditcontact;

import androidx.lifecycle.ViewModel;

import com.airbnb.lottie.x;

public final class SosKidsEditContactViewModel extends ViewModel {

    public final x repository;

    public SosKidsEditContactViewModel(x repository) {
        this.repository = repository;
    }
}
