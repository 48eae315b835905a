/*
 * Click handler that passes its utterance and the list's context to the list's click action.
 */
package com.samsung.android.bixby.companionui.widget;

import android.view.View;

import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback;
import com.samsung.android.bixby.companionui.widget.base.SingleClickListener2;

public final class UtteranceClickListener extends SingleClickListener2 {

    public final UtteranceListView listView;
    public final String utterance;

    public UtteranceClickListener(UtteranceListView view, String utterance) {
        this.listView = view;
        this.utterance = utterance;
    }

    @Override
    public final void onSingleClick(View v) {
        // The action is read at click time, so an action set after this listener was created is
        // still used; with no action set, the click does nothing.
        BiConsumerCallback actionOnClick = listView.getActionOnClick();
        if (actionOnClick != null) {
            actionOnClick.accept(listView.getContext(), utterance);
        }
    }
}
