/*
 * Forwards LiveData changes to one of three ActionFragment handlers chosen by case number: two
 * take String values and one takes a list.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ActionFragmentObserver implements Observer {
    public final int caseId;
    public final ActionFragment fragment;

    public ActionFragmentObserver(ActionFragment actionFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = actionFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                ActionFragment.onPrimaryStringChanged(this.fragment, (String) obj);
                break;
            case 1:
                ActionFragment.onSecondaryStringChanged(this.fragment, (String) obj);
                break;
            default:
                // Every case number above 1 lands here. The value is cast to a raw ArrayList, so
                // element types are not checked at this point.
                ActionFragment.onListChanged(this.fragment, (ArrayList) obj);
                break;
        }
    }
}
