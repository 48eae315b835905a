/*
 * Adds items to a caller-supplied ArrayList as a java.util.function.Consumer, for instance from a
 * forEach. The selector fixed at construction decides whether an item is added as-is, handed to a
 * phrase helper along with the list, or turned into a string first. The list is the caller's own
 * object, so every addition shows up there directly.
 */
package com.samsung.android.companionapps.contacts.db;

import android.content.ContentProviderOperation;

import com.samsung.android.companionapps.message.communication.listener.runnable.BlockPhraseSyncRunnable;
import com.samsung.android.companionapps.message.dbutil.telephony.data.SpamFilterItem;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ListAppender implements Consumer {
    // Selects how accept() adds to the list.
    public final int switching_field;
    public final ArrayList list;

    public ListAppender(int switchingField, ArrayList list) {
        this.switching_field = switchingField;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        // Each case casts obj to the type it expects, so passing the wrong element type throws
        // ClassCastException.
        switch (this.switching_field) {
            case 0:
                this.list.add((ContentProviderOperation) obj);
                return;
            case 1:
                BlockPhraseSyncRunnable.addCallLogPhrase(this.list, (SpamFilterItem) obj);
                return;
            case 2:
                BlockPhraseSyncRunnable.addSmsLogPhrase(this.list, (SpamFilterItem) obj);
                return;
            default:
                // The default, for 3 and any other value, joins the pair with a semicolon: first
                // "a" and second "b" give "a;b", and a null half appears as the text null.
                com.samsung.android.sdk.routines.v3.template.TemplatePair template = (com.samsung.android.sdk.routines.v3.template.TemplatePair) obj;
                String entry = template.first + ";" + template.second;
                this.list.add(entry);
                return;
        }
    }
}
