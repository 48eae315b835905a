/*
 * Puts the index of the recipient chosen for deletion into a navigation intent under
 * itemSelectedForDelete; a null intent is left alone.
 */
package com.samsung.android.waterplugin.sos.common.features.sosrecipient;

import android.content.Intent;

import com.samsung.android.waterplugin.activity.Navigator;

public final class DeleteRecipientIntentHandler implements Navigator.IntentHandler {
    public final int selectedItem;

    public DeleteRecipientIntentHandler(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        if (intent != null) {
            intent.putExtra("itemSelectedForDelete", this.selectedItem);
        }
    }
}
