/*
 * Serves as one shared DialogInterface.OnClickListener for many unrelated dialogs, forwarding each
 * click to a static handler chosen by the type code given at construction. The target is the
 * object that owns the dialog. The argument is extra state that handler needs, such as a language
 * item, a dialog builder, a button strategy or a failure type. Both are held as plain Object and
 * cast only when a click arrives, so whoever builds the listener must keep the type code, target
 * class and argument class matched; nothing here checks them.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.samsung.android.companionapps.bixby.ui.settings.data.LanguageListItem;
import com.samsung.android.companionapps.cameracontroller.PermissionActivity;
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo;
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.view.MedicalInfoEditorFragment;
import com.samsung.android.companionapps.musictransfer.basics.BaseAlertDialog;
import com.samsung.android.companionapps.musictransfer.dialog.LowMemoryDialogFragment;
import com.samsung.android.companionapps.musictransfer.dialog.UnSupportFormatAutoSaveDialogFragment;
import com.samsung.android.companionapps.musictransfer.dialog.UnSupportFormatShareDialogFragment;
import com.samsung.android.companionapps.musictransfer.dialog.WearPermissionDialogFragment;
import com.samsung.android.companionapps.softwareupdate.ui.dialog.DialogFragmentForDialog;
import com.samsung.android.companionapps.softwareupdate.ui.dialog.buttonstrategy.ButtonStrategy;
import com.samsung.android.companionservice.oobe.SetupWizardActivity;
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment;
import com.samsung.android.companionservice.oobe.steps.find.FindSetupFragment;
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils;
import com.samsung.android.companionservice.permission.PermissionCheckerOOBE;

import java.util.Set;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the handler. Values 0 to 11 map to specific handlers, and any other value goes to
     * the permission checker branch.
     */
    public final int type;
    /**
     * Owner of the dialog, cast to the handler's own class on each click. A wrong class shows up
     * only as a ClassCastException at click time.
     */
    public final Object target;
    /**
     * Extra per-dialog data whose expected class differs per type, for example a LanguageListItem
     * for type 0 or a Set for the default branch.
     */
    public final Object argument;

    public DialogClickListener(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index which is passed through untouched, so each handler must tell the dialog's
        // buttons apart itself.
        switch (this.type) {
            case 0:
                BixbyLanguageOnDeviceFragment.onLanguageDialogClick((BixbyLanguageOnDeviceFragment) this.target, (LanguageListItem) this.argument, dialogInterface, which);
                return;
            // Types 1 and 4 to 7 carry a dialog builder as the argument rather than domain data.
            case 1:
                BixbyOnDeviceFragment.onDialogClick((BixbyOnDeviceFragment) this.target, (AlertDialog.Builder) this.argument, dialogInterface, which);
                return;
            case 2:
                PermissionActivity.onDialogClick((PermissionActivity) this.target, (Context) this.argument, dialogInterface, which);
                return;
            case 3:
                MedicalInfoEditorFragment.onDialogClick((MedicalInfoEditorFragment) this.target, (EmergencyMedicalInfo) this.argument, dialogInterface, which);
                return;
            case 4:
                LowMemoryDialogFragment.onDialogClick((LowMemoryDialogFragment) this.target, (BaseAlertDialog.Builder) this.argument, dialogInterface, which);
                return;
            case 5:
                UnSupportFormatAutoSaveDialogFragment.onDialogClick((UnSupportFormatAutoSaveDialogFragment) this.target, (BaseAlertDialog.Builder) this.argument, dialogInterface, which);
                return;
            case 6:
                UnSupportFormatShareDialogFragment.onDialogClick((UnSupportFormatShareDialogFragment) this.target, (BaseAlertDialog.Builder) this.argument, dialogInterface, which);
                return;
            case 7:
                WearPermissionDialogFragment.onDialogClick((WearPermissionDialogFragment) this.target, (BaseAlertDialog.Builder) this.argument, dialogInterface, which);
                return;
            case 8:
                DialogFragmentForDialog.onDialogClick((DialogFragmentForDialog) this.target, (ButtonStrategy) this.argument, dialogInterface, which);
                return;
            // Types 9 and 11 both carry an OOBEFailType but differ in target: the setup activity
            // itself for 9, and any SetupWizardBaseFragment for 11, handled by a shared utility.
            case 9:
                SetupWizardActivity.onDialogClick((SetupWizardActivity) this.target, (SetupWizardActivity.OOBEFailType) this.argument, dialogInterface, which);
                return;
            case 10:
                FindSetupFragment.onDialogClick((FindSetupFragment) this.target, (EditText) this.argument, dialogInterface, which);
                return;
            case 11:
                SetupWizardUtils.onDialogClick((SetupWizardBaseFragment) this.target, (SetupWizardActivity.OOBEFailType) this.argument, dialogInterface, which);
                return;
            // Any type value above 11, or any negative value, lands here and requires the argument
            // to be a Set.
            default:
                PermissionCheckerOOBE.onDialogClick((PermissionCheckerOOBE) this.target, (Set) this.argument, dialogInterface, which);
                return;
        }
    }
}
