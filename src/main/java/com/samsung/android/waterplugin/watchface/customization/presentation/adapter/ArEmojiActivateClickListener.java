/*
 * Turns a click on an AR emoji activate dialog button into a call to one of two static handlers on
 * the character tab adapter. The enabled flag, adapter, item data and dialog are captured at
 * construction and passed on unchanged, followed by the clicked view. One instance therefore
 * carries the full context the chosen handler needs.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.adapter;

import android.view.View;

import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

/**
 * ArEmojiActivateClickListener - Consolidated click listeners for AR Emoji activate dialogs.
 */
public final class ArEmojiActivateClickListener implements View.OnClickListener {
    
    public final int selector;
    /**
     * Passed through to the handler as is; nothing in this class reads it.
     */
    public final boolean enabled;
    public final WatchFaceArEmojiActivateCharacterTabAdapter adapter;
    public final AREmojiItemData itemData;
    public final CommonDialog dialog;

    /**
     * @param selector 0 for the positive dialog button, any other value for the negative one
     */
    public ArEmojiActivateClickListener(boolean enabled, WatchFaceArEmojiActivateCharacterTabAdapter adapter, 
                                         AREmojiItemData itemData, CommonDialog dialog, int selector) {
        this.selector = selector;
        this.enabled = enabled;
        this.adapter = adapter;
        this.itemData = itemData;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                WatchFaceArEmojiActivateCharacterTabAdapter.onDialogPositiveClick(enabled, adapter, itemData, dialog, view);
                break;
            // Any selector other than 0, negative values included, reaches the negative handler
            // with the same arguments.
            default:
                WatchFaceArEmojiActivateCharacterTabAdapter.onDialogNegativeClick(enabled, adapter, itemData, dialog, view);
                break;
        }
    }
}
