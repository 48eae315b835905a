package com.samsung.android.companionservice.oobe.sos.soskidsrecipient;

import android.view.View;

import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact;
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.ContactActionClickListener;
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.SOSRecipientFragment;
import com.samsung.android.waterplugin.sos.common.features.soskidsrecipient.ContactListAdapter;

/**
 * Long press on an emergency contact row; kind picks the list. 2: the kids contacts
 * (ContactListAdapter), where the pressed contact is selected and select mode begins. 3: the
 * emergency contacts (SOSRecipientFragment), where the delete screen opens.
 */
public final class ItemClickDispatcher implements View.OnLongClickListener {
    public final Object target;
    public final int position;
    public final int kind;

    public ItemClickDispatcher(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 2: {
                ContactListAdapter adapter = (ContactListAdapter) target;
                KidsModeEmergencyContact contact = adapter.getContacts().get(position);
                if (!adapter.getSelectedContacts().contains(contact)) {
                    adapter.getSelectedContacts().add(contact);
                }
                adapter.getCallBack().z(adapter.getSelectedContacts().size(), adapter.getContacts().size());
                return true;
            }
            case 3:
                new ContactActionClickListener((SOSRecipientFragment) target, 0).onClick(view);
                return true;
            default:
                return false;
        }
    }
}
