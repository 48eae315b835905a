/*
 * Fills a navigation intent with the name and number of the SOS contact at position in the
 * adapter's contacts field, plus position as editPosition.
 */
package com.samsung.android.waterplugin.sos.common.features.sosrecipient;

import android.content.Intent;

import com.samsung.android.companionservice.aidl.sos.SOSContact;
import com.samsung.android.waterplugin.activity.Navigator;

public final class RecipientIntentHandler implements Navigator.IntentHandler {

    public final ContactListAdapter adapter;
    public final int position;

    public RecipientIntentHandler(ContactListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        if (intent != null) {
            // position must index a SOSContact in adapter.contacts, or the get or cast throws;
            // each extra re-reads the list.
            intent.putExtra("name", ((SOSContact) this.adapter.contacts.get(this.position)).getName());
        }
        if (intent != null) {
            intent.putExtra("number", ((SOSContact) this.adapter.contacts.get(this.position)).getNumber());
        }
        if (intent != null) {
            intent.putExtra("editPosition", this.position);
        }
    }
}
