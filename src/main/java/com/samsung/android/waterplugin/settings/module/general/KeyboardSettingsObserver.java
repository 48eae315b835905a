/*
 * Routes keyboard-settings LiveData values to fifteen static KeyboardSettingsFragment handlers,
 * passing the fragment captured at construction. The $r8$classId chooses the handler and the value
 * type: a ConnectionStatus, a Boolean typing option, or a List of keyboards, languages or
 * shortcuts. A value of the wrong type for its id throws ClassCastException at the cast.
 */
package com.samsung.android.waterplugin.settings.module.general;

import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;

import java.util.List;

public final class KeyboardSettingsObserver implements Observer {
    public final int $r8$classId;
    public final KeyboardSettingsFragment f$0;

    public KeyboardSettingsObserver(KeyboardSettingsFragment keyboardSettingsFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = keyboardSettingsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Id 0 takes ConnectionStatus. Ids 1, 11, 12, 13 and the default take List, and ids 2
        // through 10 take Boolean.
        switch (this.$r8$classId) {
            case 0:
                // This is the only branch that takes a type from the companion service connection
                // package.
                KeyboardSettingsFragment.onConnectionStatusChanged(this.f$0, (ConnectionStatus) obj);
                return;
            case 1:
                KeyboardSettingsFragment.onKeyboardListChanged(this.f$0, (List) obj);
                return;
            case 2:
                // Ids 2 through 10 each report one Boolean keyboard option, such as predictive
                // text here.
                KeyboardSettingsFragment.onPredictiveTextChanged(this.f$0, (Boolean) obj);
                return;
            case 3:
                KeyboardSettingsFragment.onAutoReplaceChanged(this.f$0, (Boolean) obj);
                return;
            case 4:
                KeyboardSettingsFragment.onAutoCapitalizeChanged(this.f$0, (Boolean) obj);
                return;
            case 5:
                KeyboardSettingsFragment.onAutoSpacingChanged(this.f$0, (Boolean) obj);
                return;
            case 6:
                KeyboardSettingsFragment.onAutoPunctuateChanged(this.f$0, (Boolean) obj);
                return;
            case 7:
                KeyboardSettingsFragment.onKeyboardSwipeChanged(this.f$0, (Boolean) obj);
                return;
            case 8:
                KeyboardSettingsFragment.onSmartTypingChanged(this.f$0, (Boolean) obj);
                return;
            case 9:
                KeyboardSettingsFragment.onSuggestionsChanged(this.f$0, (Boolean) obj);
                return;
            case 10:
                KeyboardSettingsFragment.onKeyTapFeedbackChanged(this.f$0, (Boolean) obj);
                return;
            case 11:
                // Ids 11 and 12 both take a List but are separate handlers, one for all languages
                // and one for the selected ones.
                KeyboardSettingsFragment.onLanguageListChanged(this.f$0, (List) obj);
                return;
            case 12:
                KeyboardSettingsFragment.onSelectedLanguagesChanged(this.f$0, (List) obj);
                return;
            case 13:
                KeyboardSettingsFragment.onShortcutListChanged(this.f$0, (List) obj);
                return;
            // Id 14, and any id outside 0 to 13, falls through to onTextShortcutsChanged.
            default:
                KeyboardSettingsFragment.onTextShortcutsChanged(this.f$0, (List) obj);
                return;
        }
    }
}
