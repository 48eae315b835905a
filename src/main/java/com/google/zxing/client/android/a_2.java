package com.google.zxing.client.android;

import com.samsung.android.bixby.companion.di.SettingsDataDelegator;

/**
 * Minified helper: a Runnable that writes one on/off setting, chosen by kind. 3: the assistant
 * library's boolean setting through the settings provider.
 */
public final class a_2 implements Runnable {
    private final String key;
    private final boolean value;
    private final int kind;

    public a_2(String key, boolean value, int kind) {
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        SettingsDataDelegator.applyBoolean(key, value);
    }
}
