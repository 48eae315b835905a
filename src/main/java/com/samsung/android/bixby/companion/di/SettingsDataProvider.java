/*
 * Storage contract that SettingsDataDelegator forwards to. Each setter comes with and without a
 * syncWithServer flag, except setLong, which has only the flagged form.
 */
package com.samsung.android.bixby.companion.di;

public interface SettingsDataProvider {
    String getString(String key);

    int getInt(String key);

    long getLong(String key);

    boolean getBoolean(String key);

    void setInt(String key, int value);

    void setBoolean(String key, boolean value);

    void setString(String key, String value);

    void setInt(String key, int value, boolean syncWithServer);

    void setBoolean(String key, boolean value, boolean syncWithServer);

    void setString(String key, String value, boolean syncWithServer);

    void setLong(String key, long value, boolean syncWithServer);
}
