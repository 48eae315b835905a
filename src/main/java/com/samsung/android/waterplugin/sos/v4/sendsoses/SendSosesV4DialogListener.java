/*
 * Handles the three buttons of the contact dialog on the send-SOS screen. Cancel turns send-SOS
 * off through the fragment. Create opens the create-contact screen for a result, or turns send-SOS
 * off when there is no context. Select opens either a multi-recipient picker or the platform's
 * single phone picker for a result. The fragment receives every result, so its result handling
 * must match the request codes used here.
 */
package com.samsung.android.waterplugin.sos.v4.sendsoses;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.ContactsContract;

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener;
import com.samsung.android.waterplugin.sos.common.features.createcontact.SosCreateContactFragment;

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

public final class SendSosesV4DialogListener implements ContactDialogListener {
    public final SOSSendSosesFragmentV4 fragment;

    public SendSosesV4DialogListener(SOSSendSosesFragmentV4 fragment) {
        this.fragment = fragment;
    }

    @Override // com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener
    public final void onCancelButtonPressed() {
        this.fragment.setSendSosesEnabled(false);
    }

    @Override // com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener
    public final void onCreateContactButtonPressed() {
        SOSSendSosesFragmentV4 fragment = this.fragment;
        StringBuilder sb = new StringBuilder("send soses create contact pressed [");
        // The log line records whether a context exists, e.g. "send soses create contact pressed
        // [true]".
        boolean hasContext = fragment.getContext() != null;
        sb.append(hasContext);
        sb.append("]");
        fragment.log(sb.toString());
        Context context = this.fragment.getContext();
        if (context != null) {
            // The create-contact fragment is wrapped in a second-level activity intent. Its result
            // returns to the fragment with request code 10105.
            this.fragment.startActivityForResult(Navigator.INSTANCE.getSecondLvlIntent(context, SosCreateContactFragment.class, null), 10105);
        } else {
            // Without a context no screen can open, so send-SOS is turned off, just as on cancel.
            this.fragment.setSendSosesEnabled(false);
        }
    }

    @Override // com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener
    public final void onSelectContactButtonPressed() {
        SOSSendSosesFragmentV4 fragment = this.fragment;
        try {
            // Both checks throw into the catch below. Android versions below Q (API 29) and
            // devices that fail the SharedCommonUtils device check therefore fall back to the
            // single picker.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw new Exception("android version in below 10");
            }
            if (!SharedCommonUtils.isSamsungDevice()) {
                throw new Exception("Not samsung device");
            }
            Intent intent = new Intent("intent.action.INTERACTION_TOPMENU");
            intent.putExtra("additional", "remote-share-phone-multi");
            intent.putExtra("has_additional", true);
            intent.putExtra("existingRecipientCount", 0);
            // Passes 4 minus the recipients already stored as maxRecipientCount. For example, 1
            // stored recipient gives 3.
            intent.putExtra("maxRecipientCount", 4 - ((FallDetectionUseCase) fragment.getViewModel().getDependencies().f).getRecipients().size());
            intent.putExtra("excludeProfile", true);
            fragment.startActivityForResult(intent, 1002);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.log("exception occurs -> opening single picker for ss [" + e.getMessage() + "]");
            Intent pickIntent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
            pickIntent.setType("vnd.android.cursor.dir/phone_v2");
            // The single picker returns with request code 1001 and the multi picker with 1002, so
            // the fragment can tell the two results apart.
            fragment.startActivityForResult(pickIntent, 1001);
        }
    }
}
