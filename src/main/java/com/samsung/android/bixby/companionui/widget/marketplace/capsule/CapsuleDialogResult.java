package com.samsung.android.bixby.companionui.widget.marketplace.capsule;

import android.content.DialogInterface;

import com.samsung.android.bixby.companion.marketplace.capsule.CapsuleStateDialog;

/**
 * Result of a capsule state dialog, pairing the Android dialog button code with an optional
 * details object that is returned unchanged.
 */
public final class CapsuleDialogResult implements CapsuleStateDialog.DialogResult {
    public final int buttonCode;
    public final Object details;

    public CapsuleDialogResult(int buttonCode, Object details) {
        super();
        this.buttonCode = buttonCode;
        this.details = details;
    }

    /**
     * Returns the details this result was created with.
     *
     * @return DialogResult Details object
     */
    @Override
    public Object getDetails() {
        return details;
    }

    /**
     * This method returns if any button is clicked (positive, negative or neutral).
     *
     * @return true if any button is clicked, false otherwise
     */
    @Override
    public boolean isAnyButtonClicked() {
        // Only the three standard button codes count; any other value, such as a list item index
        // of 0 or more, returns false.
        return (buttonCode == DialogInterface.BUTTON_POSITIVE
                || buttonCode == DialogInterface.BUTTON_NEGATIVE
                || buttonCode == DialogInterface.BUTTON_NEUTRAL);
    }

    /**
     * This method returns if the DialogInterface.BUTTON_POSITIVE button is clicked or not
     *
     * @return true if button is clicked, false otherwise
     */
    @Override
    public boolean isPositiveButtonClicked() {
        return buttonCode == DialogInterface.BUTTON_POSITIVE;
    }
}
