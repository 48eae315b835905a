/*
 * Fills a navigation intent with the name, number and photo of the kids contact at position in the
 * adapter, plus that position as editPosition.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidsrecipient;

import android.content.Intent;

import com.samsung.android.companionservice.aidl.sos.KidsModeEmergencyContact;
import com.samsung.android.waterplugin.activity.Navigator;

public final class KidsRecipientIntentHandler implements Navigator.IntentHandler {

    public final ContactListAdapter adapter;
    public final int position;

    public KidsRecipientIntentHandler(ContactListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        // Each extra reads the adapter's list again; position must be in range and the element a
        // KidsModeEmergencyContact, or get throws IndexOutOfBoundsException or the cast throws
        // ClassCastException.
        if (intent != null) {
            intent.putExtra("name", ((KidsModeEmergencyContact) this.adapter.getContacts().get(this.position)).getName());
        }
        if (intent != null) {
            intent.putExtra("number", ((KidsModeEmergencyContact) this.adapter.getContacts().get(this.position)).getNumber());
        }
        if (intent != null) {
            intent.putExtra("photo", ((KidsModeEmergencyContact) this.adapter.getContacts().get(this.position)).getPhoto());
        }
        if (intent != null) {
            intent.putExtra("editPosition", this.position);
        }
    }
}
