/*
 * Fills a navigation intent with the kids detail fragment's contact name, number, photo and edit
 * position, read from the fragment at the moment addDataToIntent runs.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed;

import android.content.Intent;

import com.samsung.android.waterplugin.activity.Navigator;

public final class SosKidsDetailedIntentHandler implements Navigator.IntentHandler {

    public final SOSKidsDetailedContactFragment fragment;

    public SosKidsDetailedIntentHandler(SOSKidsDetailedContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        SOSKidsDetailedContactFragment fragment = this.fragment;
        // With a null intent no getter on the fragment is called, and the method returns without
        // effect.
        if (intent != null) {
            intent.putExtra("name", fragment.getContactName());
        }
        if (intent != null) {
            intent.putExtra("number", fragment.getContactNumber());
        }
        if (intent != null) {
            intent.putExtra("photo", fragment.getPhoto());
        }
        if (intent != null) {
            intent.putExtra("editPosition", fragment.getEditPosition());
        }
    }
}
