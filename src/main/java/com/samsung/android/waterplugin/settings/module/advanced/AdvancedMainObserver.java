/*
 * A single Observer class serves fourteen LiveData streams of AdvancedMainFragment, each picked by
 * a case number. Case 4 carries a ConnectionStatus; the others carry Boolean, String or Integer
 * values.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;

public final class AdvancedMainObserver implements Observer {
    public final int caseId;
    public final AdvancedMainFragment fragment;

    public AdvancedMainObserver(
            AdvancedMainFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The case number fixes both the handler and the cast. Each observer must therefore be
        // registered on LiveData whose value type matches its case, or onChanged throws
        // ClassCastException.
        switch (this.caseId) {
            case 0:
                // Boxed values are passed on as they are, so a null Boolean or Integer reaches the
                // handler unchanged.
                AdvancedMainFragment.onFirstBooleanChanged(this.fragment, (Boolean) obj);
                break;
            case 1:
                AdvancedMainFragment.onFirstStringChanged(this.fragment, (String) obj);
                break;
            case 2:
                AdvancedMainFragment.onFirstIntegerChanged(this.fragment, (Integer) obj);
                break;
            case 3:
                AdvancedMainFragment.onSecondBooleanChanged(this.fragment, (Boolean) obj);
                break;
            case 4:
                // The only case whose value is not a String or a boxed primitive.
                AdvancedMainFragment.onConnectionStatusChanged(this.fragment, (ConnectionStatus) obj);
                break;
            case 5:
                AdvancedMainFragment.onThirdBooleanChanged(this.fragment, (Boolean) obj);
                break;
            case 6:
                AdvancedMainFragment.onFourthBooleanChanged(this.fragment, (Boolean) obj);
                break;
            case 7:
                AdvancedMainFragment.onFifthBooleanChanged(this.fragment, (Boolean) obj);
                break;
            case 8:
                AdvancedMainFragment.onSixthBooleanChanged(this.fragment, (Boolean) obj);
                break;
            case 9:
                AdvancedMainFragment.onSecondStringChanged(this.fragment, (String) obj);
                break;
            case 10:
                AdvancedMainFragment.onSecondIntegerChanged(this.fragment, (Integer) obj);
                break;
            case 11:
                AdvancedMainFragment.onThirdIntegerChanged(this.fragment, (Integer) obj);
                break;
            case 12:
                AdvancedMainFragment.onSeventhBooleanChanged(this.fragment, (Boolean) obj);
                break;
            // Case 13 and any higher or negative number all end here, so a mistyped case number
            // silently reaches the eighth Boolean handler.
            default:
                AdvancedMainFragment.onEighthBooleanChanged(this.fragment, (Boolean) obj);
                break;
        }
    }
}
