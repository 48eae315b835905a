/*
 * Turns a Boolean callback into a call on one of two static handlers of the main settings
 * fragment. The action code fixed at construction picks the handler.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import kotlin.jvm.functions.Function1;

public final class FragmentBooleanAction implements Function1 {
    public final int action;
    public final BixbySettingMainFragment fragment;

    public FragmentBooleanAction(BixbySettingMainFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Code 0 goes to the sign-in handler, and every other code goes to the enabled handler. A
        // value that is not a Boolean throws ClassCastException at the cast.
        switch (this.action) {
            case 0:
                return BixbySettingMainFragment.onSignInChanged(this.fragment, (Boolean) obj);
            default:
                return BixbySettingMainFragment.onEnabledChanged(this.fragment, (Boolean) obj);
        }
    }
}
