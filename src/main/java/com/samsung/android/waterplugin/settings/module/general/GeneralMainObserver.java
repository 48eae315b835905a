/*
 * Routes LiveData values for general settings to twelve static GeneralMainFragment handlers,
 * passing the fragment captured at construction. The $r8$classId picks the handler and so fixes
 * the value type expected, which may be Integer, Boolean, List or ArrayList. A value of another
 * type fails at the cast.
 */
package com.samsung.android.waterplugin.settings.module.general;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public final class GeneralMainObserver implements Observer {
    public final int $r8$classId;
    public final GeneralMainFragment f$0;

    public GeneralMainObserver(GeneralMainFragment generalMainFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = generalMainFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Integer ids are 0, 1, 5, 7, 9 and the default. Ids 8 and 10 take Boolean, ids 2 and 4
        // take List, and ids 3 and 6 take ArrayList.
        switch (this.$r8$classId) {
            case 0:
                GeneralMainFragment.onOrientationChanged(this.f$0, (Integer) value);
                return;
            case 1:
                GeneralMainFragment.onTouchBezelStateChanged(this.f$0, (Integer) value);
                return;
            case 2:
                // The raw List cast checks neither element type nor emptiness, so the handler
                // receives the list as delivered.
                GeneralMainFragment.onKeyboardListChanged(this.f$0, (List) value);
                return;
            case 3:
                // ArrayList here is narrower than the List in ids 2 and 4, so a plain List
                // implementation would fail this cast.
                GeneralMainFragment.onInputMethodListChanged(this.f$0, (ArrayList) value);
                return;
            case 4:
                GeneralMainFragment.onDefaultKeyboardChanged(this.f$0, (List) value);
                return;
            case 5:
                GeneralMainFragment.onTouchFeedbackChanged(this.f$0, (Integer) value);
                return;
            case 6:
                GeneralMainFragment.onLanguageListChanged(this.f$0, (ArrayList) value);
                return;
            case 7:
                GeneralMainFragment.onAccessibilityStateChanged(this.f$0, (Integer) value);
                return;
            case 8:
                GeneralMainFragment.onTouchSensitivityChanged(this.f$0, (Boolean) value);
                return;
            case 9:
                GeneralMainFragment.onDateTimeStateChanged(this.f$0, (Integer) value);
                return;
            case 10:
                GeneralMainFragment.onEsimInstalledChanged(this.f$0, (Boolean) value);
                return;
            // Id 11 and any id outside 0 to 10 reach onResetStateChanged as an Integer.
            default:
                GeneralMainFragment.onResetStateChanged(this.f$0, (Integer) value);
                return;
        }
    }
}
