package com.samsung.android.waterplugin.settings.module.advanced;

import com.samsung.android.waterplugin.activity.Navigator;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument function used as an adapter item callback. obj must be an AdvancedListAdapter and
 * obj2 an Integer. caseId 0 picks the primary action and anything else the secondary one. The
 * handler is the screen's how-to-use intent handler (a Navigator.IntentHandler).
 */
public final class ActionIntentHandlerFunction implements Function2 {
    public final int caseId;
    public final ActionFragment fragment;
    public final Navigator.IntentHandler handler;

    public ActionIntentHandlerFunction(
            ActionFragment actionFragment,
            Navigator.IntentHandler actionFragment$createAdapter$howToUseIntentHandler$1,
            int i) {
        this.caseId = i;
        this.fragment = actionFragment;
        this.handler = actionFragment$createAdapter$howToUseIntentHandler$1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseId;
        Navigator.IntentHandler actionFragment$createAdapter$howToUseIntentHandler$1 = this.handler;
        ActionFragment actionFragment = this.fragment;
        AdvancedListAdapter advancedListAdapter = (AdvancedListAdapter) obj;
        // Both casts and the unboxing run before the switch for every caseId. A null obj2 throws
        // NullPointerException here.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ActionFragment.onPrimaryItemAction(
                        actionFragment, actionFragment$createAdapter$howToUseIntentHandler$1,
                        advancedListAdapter, intValue);
            default:
                return ActionFragment.onSecondaryItemAction(
                        actionFragment, actionFragment$createAdapter$howToUseIntentHandler$1,
                        advancedListAdapter, intValue);
        }
    }
}
