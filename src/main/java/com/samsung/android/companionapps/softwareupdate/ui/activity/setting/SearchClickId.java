/*
 * Maps search click ids, which are the lower-case constant names, to menu positions and back.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity.setting;

import java.util.Locale;

public enum SearchClickId {
    SOFTWAREUPDATE_NONE(-1),
    SOFTWAREUPDATE_DOWNLOAD_AND_INSTALL(0),
    SOFTWAREUPDATE_AUTO_INSTALL(1);

    private int menuPosition;
    SearchClickId(int position) {
        menuPosition = position;
    }

    /**
     * For example, -1 gives "softwareupdate_none", and a position with no constant gives null.
     */
    public static String getClickIdByPosition(int position) {
        for (SearchClickId clickId : values()) {
            if (clickId.getPosition() == position) {
                return clickId.getLowerCaseName();
            }
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive against the lower-case name. An unknown or null id
     * gives 0, the same position as SOFTWAREUPDATE_DOWNLOAD_AND_INSTALL.
     */
    public static int getMenuPosition(String clickId) {
        for (SearchClickId searchClickId : values()) {
            if (searchClickId.getLowerCaseName().equals(clickId)) {
                return searchClickId.getPosition();
            }
        }
        return 0;
    }

    public String getLowerCaseName() {
        // Locale.ROOT keeps the lower-casing independent of the device language.
        return name().toLowerCase(Locale.ROOT);
    }

    public int getPosition() {
        return menuPosition;
    }
}
