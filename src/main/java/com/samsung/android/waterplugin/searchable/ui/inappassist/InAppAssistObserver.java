/*
 * Forwards lifecycle Observer updates to static handlers on InAppAssistHomeFragment. The action
 * code set at construction picks the handler and how the untyped value is cast.
 */
package com.samsung.android.waterplugin.searchable.ui.inappassist;

import androidx.lifecycle.Observer;

import java.util.List;

public final class InAppAssistObserver implements Observer {
    public final int action;
    public final InAppAssistHomeFragment fragment;

    public InAppAssistObserver(InAppAssistHomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.action) {
            case 0:
                // The cast is to a raw List, so element types are not checked here.
                InAppAssistHomeFragment.onHistoryChanged(this.fragment, (List) value);
                return;
            case 1:
                InAppAssistHomeFragment.onSuggestionsChanged(this.fragment, (List) value);
                return;
            default:
                // Takes every action other than 0 and 1. Unboxing throws NullPointerException on a
                // null value and ClassCastException on a non-Boolean, before the handler runs.
                boolean booleanValue = ((Boolean) value).booleanValue();
                InAppAssistHomeFragment.onDatabaseUpdateChanged(this.fragment, booleanValue);
                return;
        }
    }
}
