/*
 * Connects the details view to a model that it creates itself. onCreate makes one pass: it asks
 * the model for the description and hands the result to the view.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.updatedetails;

import android.content.Context;

import androidx.annotation.NonNull;

public class UpdateDetailsPresenter implements UpdateDetailsContract.Presenter {
    @NonNull
    private final UpdateDetailsContract.View view;
    @NonNull
    private final UpdateDetailsModel model;

    public UpdateDetailsPresenter(@NonNull UpdateDetailsContract.View view) {
        this.view = view;
        this.model = new UpdateDetailsModel();
    }

    @Override
    public void onCreate(Context context) {
        view.setWhatsNewDescription(model.getUpdateDetailsDescription(context));
    }
}
