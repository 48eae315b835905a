/*
 * Singleton description of the most recently applied update; it adds a last update date to the
 * inherited description fields.
 */
package com.samsung.android.companionapps.softwareupdate.fumo;

import org.json.JSONException;
import org.json.JSONObject;

public class LastUpdateInfo extends DescriptionInfo {

    private static final String DATA_SUB_KEY_LAST_UPDATE_DATE = "last_update_date";
    private long lastUpdateDate;

    private LastUpdateInfo() {
    }

    public static LastUpdateInfo getInstance() {
        return InstanceLazyHolder.getInstance();
    }

    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateInfo(final JSONObject jsonData) throws JSONException {
        super.setDescriptionInfo(jsonData);

        // Unlike the merged inherited fields, the date is not carried over: a message without
        // last_update_date resets it to 0.
        lastUpdateDate = new MessageParser(jsonData).parseToLong(DATA_SUB_KEY_LAST_UPDATE_DATE, 0);
    }

    public static class InstanceLazyHolder {
        private static final LastUpdateInfo INSTANCE = new LastUpdateInfo();

        private InstanceLazyHolder() {
        }

        public static LastUpdateInfo getInstance() {
            return INSTANCE;
        }
    }
}
