/*
 * A view model holding only the object passed to its constructor, kept in one public final field.
 */
package com.samsung.android.waterplugin.sos.common.features.createcontact;

import androidx.lifecycle.ViewModel;

import com.airbnb.lottie.x;

public final class CreateContactViewModel extends ViewModel {

    public final x animation;

    public CreateContactViewModel(x animation) {
        this.animation = animation;
    }
}
