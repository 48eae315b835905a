/*
 * Implements the agreement dialog as an AlertDialog-backed DialogFragment whose contents the
 * presenter fills once the host activity exists. The positive button reads the checkbox and pushes
 * its value to the watch through AutoUpdateManager. Cancelling or dismissing finishes the host
 * activity, so the activity does not outlive its dialog.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate.agreement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.journeyapps.barcodescanner.g_2;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.softwareupdate.autoupdate.AutoUpdateManager;
import com.samsung.android.companionapps.softwareupdate.ui.DisplayConditioner;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.util.Objects;

public class AgreementDialogFragment extends DialogFragment
        implements AgreementDialogContract.View {

    /**
     * The host activity uses this tag to find a restored instance before it adds a new one.
     */
    public static final String TAG = "FRAGMENT_FOR_DIALOG";

    private AppCompatCheckBox checkBox;

    private AgreementDialogContract.Presenter presenter;

    public static void onCheckboxChanged(CompoundButton compoundButton, boolean checked) {
        Log.I("set checked: " + checked);
    }

    public static void onPositiveButtonClicked(AgreementDialogFragment agreementDialogFragment, DialogInterface dialogInterface, int i) {
        agreementDialogFragment.onPositiveButtonClicked(dialogInterface, i);
    }

    private void onPositiveButtonClicked(DialogInterface dialogInterface, int i) {
        // This runs before the null checks, so the foreground mark is set even when the sync is
        // skipped.
        DisplayConditioner.getInstance().setForeground();
        Log.I("clicked");
        // The checkbox exists only after setCheckbox has run; without it or without a context,
        // nothing is sent.
        if ((getContext() == null) || (checkBox == null)) {
            return;
        }
        new AutoUpdateManager(getContext()).syncAutoUpdateSwitchToWatch(checkBox.isChecked());
    }

    private void setGravityAsBottom() {
        // Either value can be null early in the lifecycle, so positioning is skipped rather than
        // throwing.
        if ((getDialog() == null) || (getDialog().getWindow() == null)) {
            return;
        }
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void finish() {
        Log.I("");
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.I("");
        // setPresenter must already have run, as the presenter's constructor ensures. The setters
        // this triggers need the dialog from onCreateDialog to exist, otherwise requireNonNull
        // throws.
        presenter.postInit(getContext());
        setGravityAsBottom();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        Log.I("");
        finish();
        super.onCancel(dialogInterface);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Log.I("");
        // The dialog starts empty in the given theme; the presenter's postInit supplies its title,
        // message, checkbox and button.
        return new AlertDialog.Builder(
                getActivity(),
                R.style.Theme_CompanionApps_SoftwareUpdate_Dialog).create();
    }

    @Override
    public void onDestroy() {
        Log.I("");
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        Log.I("");
        super.onDismiss(dialogInterface);
        finish();
    }

    @Override
    public void setCheckbox(boolean checked) {
        // Each call inflates a fresh layout and replaces the dialog's custom view, dropping any
        // earlier checkbox reference.
        View view = View.inflate(
                getContext(),
                R.layout.softwareupdate_checkbox_for_agreement_dialog,
                null);
        checkBox = view.findViewById(R.id.checkbox_for_agreement);
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(new CheckboxCheckedListener());
        ((AlertDialog) Objects.requireNonNull(getDialog())).setView(view);
    }

    @Override
    public void setMessage(String message) {
        ((AlertDialog) Objects.requireNonNull(getDialog())).setMessage(message);
    }

    /**
     * Pressing an AlertDialog button also dismisses the dialog, which reaches onDismiss and
     * finishes the host activity.
     */
    @Override
    public void setPositiveButton(String text) {
        ((AlertDialog) Objects.requireNonNull(getDialog())).setButton(
                AlertDialog.BUTTON_POSITIVE,
                text,
                new g_2(this, 16));
    }

    @Override
    public void setPresenter(AgreementDialogContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String title) {
        Objects.requireNonNull(getDialog()).setTitle(title);
    }
}
