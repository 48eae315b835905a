/*
 * Function that forwards its argument, with a captured fragment and phrase category, to one of two
 * static BixbyWakeUpFragment methods chosen by mode. It returns that method's result.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import androidx.preference.PreferenceCategory;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WakeUpPreferenceAction implements Function1 {
    public final int mode;
    public final BixbyWakeUpFragment fragment;
    public final PreferenceCategory phrasesCategory;

    public WakeUpPreferenceAction(BixbyWakeUpFragment fragment, PreferenceCategory phrasesCategory, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.phrasesCategory = phrasesCategory;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            // Mode 0 expects a Boolean and any other mode expects a List; the wrong type throws
            // ClassCastException.
            case 0:
                return BixbyWakeUpFragment.onWakeUpStateChanged(this.fragment, this.phrasesCategory, (Boolean) obj);
            default:
                return BixbyWakeUpFragment.onWakeupPhrasesChanged(this.fragment, this.phrasesCategory, (List) obj);
        }
    }
}
