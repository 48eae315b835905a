package androidx.work.impl;

import com.samsung.android.bixby.companion.di.SettingsDataDelegator;

/**
 * Minified helper: a Runnable that writes one text setting, chosen by kind. 2: the assistant
 * library's string setting through the settings provider, synced with the server when asked.
 */
public final class a_2 implements Runnable {
    private final String key;
    private final int kind;
    private final String value;
    private final boolean syncWithServer;

    public a_2(String key, int kind, String value, boolean syncWithServer) {
        this.key = key;
        this.kind = kind;
        this.value = value;
        this.syncWithServer = syncWithServer;
    }

    @Override
    public void run() {
        SettingsDataDelegator.applyStringSync(key, value, syncWithServer);
    }
}
