package com.samsung.android.waterplugin.settings.module.advanced;

import androidx.lifecycle.Observer;

/**
 * caseId 0 expects String, 1 to 3 expect Integer, 4 expects Boolean, and any other value expects
 * Boolean for the second boolean handler. A value of the wrong type throws ClassCastException.
 */
public final class ButtonAndGesturesObserver implements Observer {
    public final int caseId;
    public final ButtonAndGesturesMainFragment fragment;

    public ButtonAndGesturesObserver(
            int i, ButtonAndGesturesMainFragment buttonAndGesturesMainFragment) {
        this.caseId = i;
        this.fragment = buttonAndGesturesMainFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                ButtonAndGesturesMainFragment.onFirstStringChanged(this.fragment, (String) obj);
                break;
            case 1:
                ButtonAndGesturesMainFragment.onFirstIntegerChanged(this.fragment, (Integer) obj);
                break;
            case 2:
                ButtonAndGesturesMainFragment.onSecondIntegerChanged(this.fragment, (Integer) obj);
                break;
            case 3:
                ButtonAndGesturesMainFragment.onThirdIntegerChanged(this.fragment, (Integer) obj);
                break;
            case 4:
                ButtonAndGesturesMainFragment.onFirstBooleanChanged(this.fragment, (Boolean) obj);
                break;
            default:
                ButtonAndGesturesMainFragment.onSecondBooleanChanged(this.fragment, (Boolean) obj);
                break;
        }
    }
}
