/*
 * Handles the recipient screen's contact dialog buttons: cancel does nothing, create opens the
 * create-contact screen, and select opens a contact picker. Selection first tries a multi-contact
 * picker and falls back to the standard single phone picker whenever the try block throws. The
 * request codes 10105, 201 and 202 differ, so each result can be told apart.
 */
package com.samsung.android.waterplugin.sos.common.features.sosrecipient;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.ContactsContract;

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener;
import com.samsung.android.waterplugin.sos.common.features.createcontact.SosCreateContactFragment;

public final class RecipientDialogListener implements ContactDialogListener {
    public final SOSRecipientFragment fragment;

    public RecipientDialogListener(SOSRecipientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancelButtonPressed() {
    }

    @Override
    public final void onCreateContactButtonPressed() {
        Context context = this.fragment.getContext();
        // A detached fragment has no context, so the press is ignored instead of building an
        // intent.
        if (context != null) {
            this.fragment.startActivityForResult(Navigator.INSTANCE.getSecondLvlIntent(context, SosCreateContactFragment.class, null), 10105);
        }
    }

    @Override
    public final void onSelectContactButtonPressed() {
        // Samsung multi-picker on Android 10+, otherwise fall back to the single contact picker
        try {
            // Below Android 10, or on a non-Samsung device, the throw sends control to the single
            // picker; so does any exception from startActivityForResult, such as no activity for
            // the action.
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
            // Limits picks to what fits under four contacts: with 1 saved the picker allows 3, and
            // with 4 it allows 0.
            intent.putExtra("maxRecipientCount", 4 - this.fragment.getViewModel().getAllTheContacts().size());
            intent.putExtra("excludeProfile", true);
            this.fragment.startActivityForResult(intent, 201);
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.log(this.fragment.getLogTag() + " exception occurs -> opening single picker [" + e.getMessage() + "]");
            Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
            intent.setType("vnd.android.cursor.dir/phone_v2");
            this.fragment.startActivityForResult(intent, 202);
        }
    }
}
