/*
 * Acts as a Kotlin one-argument function that hands its argument to one of two static result
 * handlers on TTSDeleteLanguageFragment, chosen by the type set at construction.
 */
package com.samsung.android.waterplugin.settings.module.general.TTS;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TTSDeleteLanguageCallback implements Function1 {

    // Selects which fragment callback invoke forwards to
    public final int type;
    public final TTSDeleteLanguageFragment fragment;

    public TTSDeleteLanguageCallback(TTSDeleteLanguageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {
        // invoke returns whatever the chosen handler returns to the caller of this function. Type
        // 0 casts the argument to ArrayList and any other type casts it to List.
        switch (type) {
            case 0:
                return TTSDeleteLanguageFragment.onArrayListResult(fragment, (ArrayList) argument);
            default:
                return TTSDeleteLanguageFragment.onListResult(fragment, (List) argument);
        }
    }
}
