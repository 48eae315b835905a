/*
 * Wraps an AlertDialog in a DialogFragment and applies what the presenter pushes into it. The
 * presenter must be set before onActivityCreated, where postInit fills in the title, message,
 * buttons and behaviour. Dismissing the dialog then ends the host activity through finish, unless
 * the fragment has been flagged otherwise.
 */
package com.samsung.android.companionapps.softwareupdate.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.ui.DisplayConditioner;
import com.samsung.android.companionapps.softwareupdate.ui.activity.UiManager;
import com.samsung.android.companionapps.bixby.ui.settings.view.DialogClickListener;
import com.samsung.android.companionapps.bixby.ui.settings.view.DialogKeyListener;
import com.samsung.android.companionapps.softwareupdate.ui.dialog.buttonstrategy.ButtonStrategy;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.util.Objects;

public class DialogFragmentForDialog extends DialogFragment implements DialogContract.View {
    public static final String TAG = "FRAGMENT_FOR_DIALOG";
    /**
     * ActivityForDialog clears this on a fragment it is replacing, so that fragment's dismissal
     * leaves the activity running.
     */
    boolean allowsToFinish = true;
    /**
     * Cleared by setForeground. While it is true, finish asks DisplayConditioner to set the
     * background before closing the activity.
     */
    boolean shouldSetBackground = true;
    private DialogContract.Presenter presenter;

    /**
     * Consumes a key only when it equals the first entry of eventIds; later entries are not
     * checked, and an empty array consumes nothing. For eventIds {4, 24}, keyCode 4 returns true
     * and keyCode 24 returns false.
     */
    public static boolean onDialogKey(int[] eventIds, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return eventIds.length > 0 && keyCode == eventIds[0];
    }

    /**
     * Hands the click to the strategy together with this fragment; the pressed button index is not
     * consulted.
     */
    public static void onDialogClick(DialogFragmentForDialog fragment, ButtonStrategy buttonStrategy, DialogInterface dialogInterface, int which) {
        buttonStrategy.onClick(fragment);
    }

    @Override
    public void blockKeyEvents(int[] eventIds) {
        // A null array leaves the dialog's key handling unchanged.
        if (eventIds != null) {
            Objects.requireNonNull(getDialog())
                    .setOnKeyListener(new DialogKeyListener(eventIds, 2));
        }
    }

    @Override
    public void finish() {
        Log.I("");
        Activity activity = getActivity();
        // Both this fragment's flag and UiManager must allow finishing; otherwise the activity
        // stays open.
        if (allowsToFinish && UiManager.allowsToFinish(activity)) {
            if (shouldSetBackground) {
                DisplayConditioner.getInstance().setBackground();
            }
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.I("");
        // The dialog was already built by onCreateDialog, so getDialog is non-null while postInit
        // fills it. A presenter that was never set would throw here.
        presenter.postInit();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        Log.I("");
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Log.I("");
        return new AlertDialog.Builder(getActivity(), R.style.Theme_CompanionApps_SoftwareUpdate_Dialog).create();
    }

    @Override
    public void onDestroy() {
        Log.I("");
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Log.I("");
        // Every dismissal, whether by a button, by cancel or by removal of the fragment, leads to
        // finish, which applies the checks above.
        super.onDismiss(dialog);
        finish();
    }

    @Override
    public void setButtonOf(ButtonStrategy buttonStrategy) {
        // NONE leaves its slot empty. Any other strategy fills the slot given by its id, so
        // strategies with different ids add separate buttons.
        if (buttonStrategy == ButtonStrategy.NONE) {
            Log.I("buttonStrategy is none. can't setButton");
            return;
        }

        ((AlertDialog) Objects.requireNonNull(getDialog()))
                .setButton(buttonStrategy.getId(),
                        buttonStrategy.getText(),
                        new DialogClickListener(this, buttonStrategy, 8));
    }

    @Override
    public void setCancelable(boolean cancelable) {
        Objects.requireNonNull(getDialog())
                .setCanceledOnTouchOutside(cancelable);
        Dialog dialog = Objects.requireNonNull(getDialog());
        dialog.setCancelable(cancelable);
    }

    public void setForeground() {
        shouldSetBackground = false;
    }

    @Override
    public void setGravity(int gravity) {
        Objects.requireNonNull(getDialog()).getWindow().setGravity(gravity);
    }

    @Override
    public void setMessage(String message) {
        AlertDialog alertDialog = (AlertDialog) Objects.requireNonNull(getDialog());
        alertDialog.setMessage(message);
    }

    @Override
    public void setPresenter(DialogContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String title, boolean isTitleWithProgress) {
        // The progress variant inflates a custom title layout and puts the text into its TextView;
        // otherwise the plain dialog title is used.
        if (isTitleWithProgress) {
            View customTitle = getActivity().getLayoutInflater()
                    .inflate(R.layout.softwareupdate_dialog_title_with_progress, null);
            TextView tvTitle = customTitle.findViewById(R.id.tv_dialog_title_with_progress);
            tvTitle.setText(title);
            ((AlertDialog) Objects.requireNonNull(getDialog())).setCustomTitle(customTitle);
        } else {
            Objects.requireNonNull(getDialog()).setTitle(title);
        }
    }
}
