/*
 * Contract for a popup with two buttons, one callback for its primary action and one for its
 * secondary action.
 */
package com.samsung.android.waterplugin.watchapps.common.listener;

public interface PopupActionListener {
    void onPrimaryAction();
    
    void onSecondaryAction();
}
