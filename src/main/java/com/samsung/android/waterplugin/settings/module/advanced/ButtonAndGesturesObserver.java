/*
 * Observes six LiveData streams for ButtonAndGesturesMainFragment and forwards each change to a
 * handler chosen by case number. There is one String stream, three Integer streams and two Boolean
 * streams.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import androidx.lifecycle.Observer;

public final class ButtonAndGesturesObserver implements Observer {
    public final int caseId;
    public final ButtonAndGesturesMainFragment fragment;

    public ButtonAndGesturesObserver(
            int caseId, ButtonAndGesturesMainFragment fragment) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // The cast depends on the case, so each observer must be attached to LiveData of the
        // matching type. A null value passes the cast and reaches the handler.
        switch (this.caseId) {
            case 0:
                ButtonAndGesturesMainFragment.onFirstStringChanged(this.fragment, (String) value);
                break;
            case 1:
                ButtonAndGesturesMainFragment.onFirstIntegerChanged(this.fragment, (Integer) value);
                break;
            case 2:
                ButtonAndGesturesMainFragment.onSecondIntegerChanged(this.fragment, (Integer) value);
                break;
            case 3:
                ButtonAndGesturesMainFragment.onThirdIntegerChanged(this.fragment, (Integer) value);
                break;
            case 4:
                ButtonAndGesturesMainFragment.onFirstBooleanChanged(this.fragment, (Boolean) value);
                break;
            // Case 5 and every unlisted number end here.
            default:
                ButtonAndGesturesMainFragment.onSecondBooleanChanged(this.fragment, (Boolean) value);
                break;
        }
    }
}
