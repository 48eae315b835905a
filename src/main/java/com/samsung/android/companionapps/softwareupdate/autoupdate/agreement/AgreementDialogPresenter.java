/*
 * Connects the agreement view to its model. The constructor registers itself with the view;
 * postInit, called later by the view, builds a model and pushes the title, message, checkbox
 * default and button text in that order.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate.agreement;

import android.content.Context;

public class AgreementDialogPresenter implements AgreementDialogContract.Presenter {

    private final AgreementDialogContract.View view;

    public AgreementDialogPresenter(AgreementDialogContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void postInit(Context context) {
        AgreementDialogModel dialogModel = new AgreementDialogModel(context);
        view.setTitle(dialogModel.getTitle());
        view.setMessage(dialogModel.getMessage());
        view.setCheckbox(dialogModel.isDefaultOn());
        view.setPositiveButton(dialogModel.getPositiveButtonText());
    }
}
