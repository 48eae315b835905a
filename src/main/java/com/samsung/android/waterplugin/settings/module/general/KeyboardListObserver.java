/*
 * Routes keyboard LiveData values to static KeyboardListAndDefaultFragment handlers for the
 * fragment captured at construction. Id 0 carries the default keyboard index as an Integer, id 1
 * the keyboard list, id 2 the installed keyboards as an ArrayList, and any other id the enabled
 * keyboards.
 */
package com.samsung.android.waterplugin.settings.module.general;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public final class KeyboardListObserver implements Observer {
    public final int $r8$classId;
    public final KeyboardListAndDefaultFragment f$0;

    public KeyboardListObserver(KeyboardListAndDefaultFragment fragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Ids 1 and 3 accept any List, but id 2 needs an ArrayList, so a different List
        // implementation throws ClassCastException there.
        switch (this.$r8$classId) {
            case 0:
                KeyboardListAndDefaultFragment.onDefaultKeyboardIndexChanged(this.f$0, (Integer) value);
                return;
            case 1:
                KeyboardListAndDefaultFragment.onKeyboardListChanged(this.f$0, (List) value);
                return;
            case 2:
                KeyboardListAndDefaultFragment.onInstalledKeyboardsChanged(this.f$0, (ArrayList) value);
                return;
            // Ids 3 and up, and negative ids, land here.
            default:
                KeyboardListAndDefaultFragment.onEnabledKeyboardsChanged(this.f$0, (List) value);
                return;
        }
    }
}
