package com.samsung.android.waterplugin.sos.common.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.prefs.store.PreferenceValue;

import com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed.SOSKidsDetailedContactFragment;
import com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed.SosKidsDetailedViewModel;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Handles both buttons of the contact-delete dialog. Type 0 only dismisses, and every other value
 * deletes the selected contact.
 */
public final class ContactDeleteClickListener implements View.OnClickListener {
    // Selects which dialog button this listener handles
    public final int type;
    public final ButtonDialogView dialog;

    public ContactDeleteClickListener(ButtonDialogView buttonDialogView, int type) {
        this.type = type;
        this.dialog = buttonDialogView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default: {
                ButtonDialogView buttonDialogView = this.dialog;
                io.grpc.m_2 listener = (io.grpc.m_2) buttonDialogView.listener;
                Intent intent = new Intent();
                SOSKidsDetailedContactFragment fragment = (SOSKidsDetailedContactFragment) listener.b_3;
                // The contacts preference value is read as a String and turned into an ArrayList
                // before the selected entry is removed.
                ArrayList list = kotlin.collections.q.V0((Collection) com.samsung.android.sdk.smp.push.a_2.d((String) ((PreferenceValue) ((SosKidsDetailedViewModel) fragment.viewModelLazy.getValue()).repository.contactsPreference).value));
                int selectedIndex = fragment.selectedIndex;
                // An out-of-range selectedIndex, such as -1, removes nothing. The unchanged list
                // is still saved and the activity still finishes.
                if (selectedIndex >= 0 && selectedIndex < list.size()) {
                    list.remove(fragment.selectedIndex);
                }
                SosKidsDetailedViewModel viewModel = (SosKidsDetailedViewModel) fragment.viewModelLazy.getValue();
                ((PreferenceValue) viewModel.repository.contactsPreference).set(list);
                int size = list.size();
                fragment.log(fragment.logTag + " onDeleteButtonPressed: after delete new list size " + size);
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    // -1 is Activity.RESULT_OK. The intent carries no extras, and a detached
                    // fragment with no activity skips both the result and the finish.
                    activity.setResult(-1, intent);
                }
                Activity finishingActivity = fragment.getActivity();
                if (finishingActivity != null) {
                    finishingActivity.finish();
                }
                // The dialog is dismissed last, after the list is saved and the activity is told
                // to finish.
                buttonDialogView.dismiss();
                return;
            }
        }
    }
}
