package com.samsung.android.waterplugin.watchface.customization.presentation.adapter;

import android.view.View;

import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceArEmojiActivateCharacterTabAdapter.ItemViewHolder;

/**
 * ArEmojiItemClickListener - Consolidated click listeners for AR Emoji item views.
 * 
 * Combines the onClick lambdas of the item view holder
 * into one class using static method delegation.
 */
public final class ArEmojiItemClickListener implements View.OnClickListener {
    
    public final int selector;
    public final WatchFaceArEmojiActivateCharacterTabAdapter adapter;
    public final ItemViewHolder holder;

    /**
     * The selector comes last, after the adapter and holder.
     */
    public ArEmojiItemClickListener(WatchFaceArEmojiActivateCharacterTabAdapter adapter, ItemViewHolder holder, int selector) {
        this.selector = selector;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 is the item itself, 1 the activate button, and any other value the more
        // button. The adapter and holder are passed unchanged to each handler.
        switch (selector) {
            case 0:
                ItemViewHolder.onItemClick(adapter, holder, view);
                break;
            case 1:
                ItemViewHolder.onActivateButtonClick(adapter, holder, view);
                break;
            default:
                ItemViewHolder.onMoreButtonClick(adapter, holder, view);
                break;
        }
    }
}
