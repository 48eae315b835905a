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
            ActionFragment fragment,
            Navigator.IntentHandler howToUseIntentHandler,
            int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
        this.handler = howToUseIntentHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        AdvancedListAdapter advancedListAdapter = (AdvancedListAdapter) obj;
        // Both casts and the unboxing run before the switch for every caseId. A null obj2 throws
        // NullPointerException here.
        int position = ((Integer) obj2).intValue();
        switch (this.caseId) {
            case 0:
                return ActionFragment.onPrimaryItemAction(
                        this.fragment, this.handler,
                        advancedListAdapter, position);
            default:
                return ActionFragment.onSecondaryItemAction(
                        this.fragment, this.handler,
                        advancedListAdapter, position);
        }
    }
}
