/*
 * Pushes the current DialogModel contents into a dialog view. The constructor registers itself
 * with the view. postInit, called by the view once its dialog exists, reads the singleton at that
 * moment, so it shows whatever setContents stored last.
 */
package com.samsung.android.companionapps.softwareupdate.ui.dialog;

public class DialogPresenter implements DialogContract.Presenter {
    private final DialogContract.View view;

    public DialogPresenter(DialogContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void postInit() {
        view.setTitle(DialogModel.getInstance().getTitle(),
                DialogModel.getInstance().isTitleWithProgress());
        view.setMessage(DialogModel.getInstance().getMessage());
        // Buttons are set in the order neutral, negative, then positive; the view skips a NONE
        // strategy.
        view.setButtonOf(DialogModel.getInstance().getNeutralButtonStrategy());
        view.setButtonOf(DialogModel.getInstance().getNegativeButtonStrategy());
        view.setButtonOf(DialogModel.getInstance().getPositiveButtonStrategy());
        view.setGravity(DialogModel.getInstance().getGravity());
        view.blockKeyEvents(DialogModel.getInstance().getBlockKeyEvents());
        view.setCancelable(DialogModel.getInstance().isCancelable());
    }
}
