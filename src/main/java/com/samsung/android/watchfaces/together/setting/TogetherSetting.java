/*
 * Reads a first-launch flag from a private SharedPreferences file. The cached field starts true;
 * updateTogetherSettingValue copies the stored value into it, falling back to true when the key is
 * absent, and getTogetherFirstLaunchVal returns the cache. Nothing here writes the key.
 */
package com.samsung.android.watchfaces.together.setting;

import android.content.Context;
import android.content.SharedPreferences;

public class TogetherSetting {
    private static final String TAG = "TogetherSetting";

    private static final String PREF_TOGETHER_LOCAL_STORAGE = "pref_together_local_storage";
    private static final String PREF_KEY_TOGETHER_FIRST_LAUNCH = "pref_key_together_first_launch";

    private Context context;
    private SharedPreferences preferences;

    private boolean isTogetherFirstLaunched = true;

    public TogetherSetting(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_TOGETHER_LOCAL_STORAGE, Context.MODE_PRIVATE);
    }

    private boolean loadTogetherFirstLaunchedVal() {
        return preferences.getBoolean(PREF_KEY_TOGETHER_FIRST_LAUNCH, true);
    }

    public boolean getTogetherFirstLaunchVal() {
        return isTogetherFirstLaunched;
    }

    public void updateTogetherSettingValue() {
        isTogetherFirstLaunched = loadTogetherFirstLaunchedVal();
    }

}
