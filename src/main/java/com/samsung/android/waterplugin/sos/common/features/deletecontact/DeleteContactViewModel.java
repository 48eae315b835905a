/*
 * A view model holding only the object passed to its constructor, exposed through a single public
 * final field.
 */
package com.samsung.android.waterplugin.sos.common.features.deletecontact;

import androidx.lifecycle.ViewModel;

import app.core.ui.helper.BindingHelper;

public final class DeleteContactViewModel extends ViewModel {

    public final BindingHelper repository;

    public DeleteContactViewModel(BindingHelper repository) {
        this.repository = repository;
    }
}
