/*
 * Singleton description of the firmware package being downloaded: setDownloadDescriptor merges
 * JSON into the inherited fields, and MemoryChecker reads the image size from this instance.
 */
package com.samsung.android.companionapps.softwareupdate.fumo;

import org.json.JSONObject;

public class DownloadDescriptor extends DescriptionInfo {

    private DownloadDescriptor() {
    }

    public static DownloadDescriptor getInstance() {
        return InstanceLazyHolder.getInstance();
    }

    public void setDownloadDescriptor(final JSONObject jsonData) {
        super.setDescriptionInfo(jsonData);
    }

    public static class InstanceLazyHolder {
        /**
         * Created once, on the first getInstance call, through holder class initialization.
         */
        private static final DownloadDescriptor INSTANCE = new DownloadDescriptor();

        private InstanceLazyHolder() {
        }

        public static DownloadDescriptor getInstance() {
            return INSTANCE;
        }
    }
}
