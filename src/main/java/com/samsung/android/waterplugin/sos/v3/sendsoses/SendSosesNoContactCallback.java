/*
 * Handles the three buttons of the no-contact dialog for the send-SOS fragment, and every action
 * goes back through that fragment. Cancel logs the press and sets the send-SOS state to false.
 * Select tries a multi-recipient contact picker and falls back to the platform's single phone
 * picker on any exception. Create opens the create-contact screen, or sets the send-SOS state to
 * false when no Context is available. Each launch uses its own request code, so results for the
 * multi picker, single picker and create screen arrive as 3002, 3001 and 10105.
 */
package com.samsung.android.waterplugin.sos.v3.sendsoses;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.ContactsContract;

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener;
import com.samsung.android.waterplugin.sos.common.features.createcontact.SosCreateContactFragment;

public final class SendSosesNoContactCallback implements ContactDialogListener {
    /**
     * The callback never replaces this reference, so every dialog action logs and starts
     * activities through this one fragment.
     */
    public final SOSSendSosesFragmentV3 fragment;

    public SendSosesNoContactCallback(SOSSendSosesFragmentV3 sendSosesFragment) {
        this.fragment = sendSosesFragment;
    }

    @Override
    public final void onCancelButtonPressed() {
        SOSSendSosesFragmentV3 fragment = this.fragment;
        fragment.logInfo(this.fragment.getLogTag() + " " + "noContactDialogCb: cancel btn pressed");
        fragment.updateSendSosesState(false);
    }

    @Override
    public final void onSelectContactButtonPressed() {
        Intent intent;
        SOSSendSosesFragmentV3 fragment = this.fragment;
        fragment.logInfo(this.fragment.getLogTag() + " " + "noContactDialogCb: select contact pressed");
        try {
            // Both unsupported cases throw on purpose so that they reach the catch block below.
            // Any other exception thrown while building or starting the multi picker also lands
            // there, so the single picker is the one fallback.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw new Exception("android version in below 10");
            } else if (SharedCommonUtils.isSamsungDevice()) {
                // Samsung multi-recipient picker, limited to the free contact slots
                Intent multiPickerIntent = new Intent("intent.action.INTERACTION_TOPMENU");
                multiPickerIntent.putExtra("additional", "remote-share-phone-multi");
                multiPickerIntent.putExtra("has_additional", true);
                multiPickerIntent.putExtra("existingRecipientCount", 0);
                // The limit is the free contact slots out of four. For example, with one contact
                // already added the picker allows 3; with four or more it passes zero or a
                // negative number.
                multiPickerIntent.putExtra("maxRecipientCount", 4 - fragment.getViewModel().getAllTheContacts().size());
                multiPickerIntent.putExtra("excludeProfile", true);
                fragment.startActivityForResult(multiPickerIntent, 3002);
                // Returning here skips the fallback, so only one picker is ever started per press.
                return;
            } else {
                throw new Exception("Not samsung device");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            fragment.logError(fragment.getLogTag() + " " + "exception occurs -> opening single picker [" + exception.getMessage() + "]");
            intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
            // This MIME type limits the single picker to phone-number rows rather than whole
            // contacts.
            intent.setType("vnd.android.cursor.dir/phone_v2");
            fragment.startActivityForResult(intent, 3001);
        }
    }

    @Override
    public final void onCreateContactButtonPressed() {
        SOSSendSosesFragmentV3 fragment = this.fragment;
        fragment.logInfo(this.fragment.getLogTag() + " " + "noContactDialogCb: create contact pressed");
        Context context = fragment.getContext();
        // getContext() is null when the fragment is not attached. In that case nothing is launched
        // and the state is reset, as on cancel.
        if (context != null) {
            fragment.startActivityForResult(Navigator.INSTANCE.getSecondLvlIntent(context, SosCreateContactFragment.class, null), 10105);
        } else {
            fragment.updateSendSosesState(false);
        }
    }
}
