/*
 * Binds a link string and an action code into a ConsumerCallback that, once handed a Context,
 * routes the link to one of two DefaultExtensionFactory navigation methods.
 */
package com.samsung.android.companionapps.bixby.ui.discovery.extension;

import android.content.Context;

import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;

public final class LinkActionConsumer implements ConsumerCallback {
    /**
     * Only 0 selects navigateToHint; every other value, negatives included, goes to
     * navigateToTutorial, so action 1 and action 7 both take the tutorial path.
     */
    public final int action;
    public final String link;

    public LinkActionConsumer(String link, int action) {
        this.action = action;
        this.link = link;
    }

    @Override // com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
    public final void accept(Object obj) {
        // The action index selects which link handler receives the context
        switch (this.action) {
            case 0: {
                // The argument is cast to Context without a check, so a non-Context object throws
                // ClassCastException before any navigation happens.
                DefaultExtensionFactory.navigateToHint((Context) obj, this.link);
                break;
            }
            default: {
                DefaultExtensionFactory.navigateToTutorial((Context) obj, this.link);
                break;
            }
        }
    }
}
