/*
 * Receives a cancel press or the int of the selected person.
 */
package com.samsung.android.waterplugin.sos.common.dialogs;

public interface PersonSelectionListener {
    void onCancelPressed();

    void onPersonSelected(int i);
}
