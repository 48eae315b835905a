package io.grpc;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.ContactsContract;

import androidx.activity.result.ActivityResultLauncher;

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener;
import com.samsung.android.waterplugin.sos.common.features.createcontact.SosCreateContactFragment;
import com.samsung.android.waterplugin.sos.main.SOSMainFragment;

/**
 * Callback holder that screens hand to their dialogs (the find-my-watch PIN dialog, the SOS
 * contact dialogs): it carries the screen (b_3) and the index that says which screen it is, so
 * the dialog's buttons can reach the screen that opened it. Index 24 is the SOS main screen's
 * fall detection no-contact dialog (ContactDialogListener): selecting opens the contact picker,
 * creating the create contact screen, each through the screen's fall detection launchers;
 * cancelling sets the switch back off.
 */
public final class m_2 implements ContactDialogListener {
    public final int a;
    public final Object b_3;

    public m_2(Object target, int index) {
        this.b_3 = target;
        this.a = index;
    }

    @Override
    public void onCancelButtonPressed() {
        if (a == 24 && ((SOSMainFragment) b_3).getBinding() != null) {
            ((SOSMainFragment) b_3).getFeatureToggler().updateFallDetectionSwitch(((SOSMainFragment) b_3).getBinding(), false);
        }
    }

    @Override
    public void onCreateContactButtonPressed() {
        if (a == 24) {
            createContact((SOSMainFragment) b_3, ((SOSMainFragment) b_3).getSosLauncher2(), this);
        }
    }

    @Override
    public void onSelectContactButtonPressed() {
        if (a == 24) {
            selectContact((SOSMainFragment) b_3, ((SOSMainFragment) b_3).getSosLauncher3(), ((SOSMainFragment) b_3).getSosLauncher4());
        }
    }

    /** Opens the create contact screen; with no context, the dialog counts as cancelled. */
    public static void createContact(SOSMainFragment fragment, ActivityResultLauncher<Intent> launcher, ContactDialogListener dialog) {
        Context context = fragment.getContext();
        if (context != null) {
            launcher.launch(Navigator.INSTANCE.getSecondLvlIntent(context, SosCreateContactFragment.class, null));
        } else {
            dialog.onCancelButtonPressed();
        }
    }

    /**
     * Opens the phone's picker for up to the free places of four contacts (Samsung phones on
     * Android 10 and later), else the single phone number picker.
     */
    public static void selectContact(SOSMainFragment fragment, ActivityResultLauncher<Intent> multiple, ActivityResultLauncher<Intent> single) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !SharedCommonUtils.isSamsungDevice()) {
                throw new Exception("no multiple picker");
            }
            multiple.launch(new Intent("intent.action.INTERACTION_TOPMENU").putExtra("additional", "remote-share-phone-multi")
                    .putExtra("has_additional", true).putExtra("existingRecipientCount", 0)
                    .putExtra("maxRecipientCount", 4 - fragment.getViewModel().getContacts().size())
                    .putExtra("excludeProfile", true));
        } catch (Exception e) {
            fragment.log("opening single picker [" + e.getMessage() + "]");
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            single.launch(intent);
        }
    }
}
