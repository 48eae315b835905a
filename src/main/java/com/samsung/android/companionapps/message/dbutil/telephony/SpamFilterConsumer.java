/*
 * Applies one fixed operation, add or remove, to each SpamFilterItem passed to accept, so a list's
 * forEach can push every item into the spam-filter table through TelephonyDbSpamFilter.
 */
package com.samsung.android.companionapps.message.dbutil.telephony;

import android.content.Context;

import com.samsung.android.companionapps.message.dbutil.telephony.data.SpamFilterItem;

import java.util.function.Consumer;

public final class SpamFilterConsumer implements Consumer {
    // 0 adds the item's phrase as a block filter, any other value removes it
    public final int action;
    /**
     * Handed unchanged to every TelephonyDbSpamFilter call this consumer makes.
     */
    public final Context context;

    public SpamFilterConsumer(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object item) {
        // The raw Object is cast to SpamFilterItem, so any other type throws ClassCastException;
        // the int result of the add or remove is dropped, so callers learn nothing about
        // duplicates or empty phrases.
        switch (this.action) {
            case 0:
                TelephonyDbSpamFilter.addBlockFilterPhraseItem(this.context, (SpamFilterItem) item);
                return;
            default:
                TelephonyDbSpamFilter.removeBlockFilterPhraseItem(this.context, (SpamFilterItem) item);
                return;
        }
    }
}
