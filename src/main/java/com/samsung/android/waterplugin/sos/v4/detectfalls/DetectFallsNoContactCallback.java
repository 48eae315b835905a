/*
 * Handles the no-contact dialog for the fall-detection fragment. Cancel, and create when the
 * fragment has no Context, both turn the feature switch off. Select tries a multi-recipient
 * contact picker, limited to the free slots in the added-contacts store, and falls back to the
 * platform's single phone picker when any exception is thrown. Create opens the create-contact
 * screen. Results for the multi picker, single picker and create screen come back under request
 * codes 2002, 2001 and 10106.
 */
package com.samsung.android.waterplugin.sos.v4.detectfalls;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.ContactsContract;

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener;
import com.samsung.android.waterplugin.sos.common.features.createcontact.SosCreateContactFragment;

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

public final class DetectFallsNoContactCallback implements ContactDialogListener {
    public final SOSDetectFallsFragmentV4 fragment;

    public DetectFallsNoContactCallback(SOSDetectFallsFragmentV4 detectFallsFragment) {
        this.fragment = detectFallsFragment;
    }

    @Override
    public final void onCancelButtonPressed() {
        // Turning the switch off means that dismissing the dialog without picking leaves fall
        // detection disabled.
        this.fragment.setSwitchChecked(false);
    }

    @Override
    public final void onSelectContactButtonPressed() {
        Intent intent;
        SOSDetectFallsFragmentV4 fragment = this.fragment;
        try {
            // Both unsupported cases throw on purpose to reach the fallback in the catch block.
            // Errors while reading the contact store or starting the multi picker end up there as
            // well.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                throw new Exception("android version in below 10");
            } else if (SharedCommonUtils.isSamsungDevice()) {
                // Samsung multi-recipient picker, limited to the free contact slots
                Intent multiPickerIntent = new Intent("intent.action.INTERACTION_TOPMENU");
                multiPickerIntent.putExtra("additional", "remote-share-phone-multi");
                multiPickerIntent.putExtra("has_additional", true);
                multiPickerIntent.putExtra("existingRecipientCount", 0);
                // The free slots are counted from the added-contacts store reached through the
                // view model's dependencies. For example, with two stored contacts the limit is 4
                // - 2 = 2.
                multiPickerIntent.putExtra("maxRecipientCount", 4 - fragment.getViewModel().getDependencies().getAddedContactsStore().getContacts().size());
                multiPickerIntent.putExtra("excludeProfile", true);
                fragment.startActivityForResult(multiPickerIntent, 2002);
                // Returning here stops the fallback picker from also being started.
                return;
            } else {
                throw new Exception("Not samsung device");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Unlike the send-SOS callback, this message carries no log tag prefix and this method
            // logs no press info.
            fragment.logError("exception occurs -> opening single picker for df [" + exception.getMessage() + "]");
            intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
            intent.setType("vnd.android.cursor.dir/phone_v2");
            fragment.startActivityForResult(intent, 2001);
        }
    }

    @Override
    public final void onCreateContactButtonPressed() {
        SOSDetectFallsFragmentV4 fragment = this.fragment;
        fragment.logInfo("detect fall create contact pressed [" + (fragment.getContext() != null) + "]");
        Context context = fragment.getContext();
        // getContext() is null when the fragment is detached. In that case no screen is opened and
        // the switch goes back to off, as on cancel.
        if (context != null) {
            fragment.startActivityForResult(Navigator.INSTANCE.getSecondLvlIntent(context, SosCreateContactFragment.class, null), 10106);
        } else {
            fragment.setSwitchChecked(false);
        }
    }
}
