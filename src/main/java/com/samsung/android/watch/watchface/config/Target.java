package com.samsung.android.watch.watchface.config;

/**
 * What a face instance is built for: the running face (NORMAL), the editor's customization
 * preview, a headless androidx face service, or a screenshot test.
 */
public enum Target {
    NORMAL,
    CUSTOMIZATION,
    ANDROIDX_HEADLESS,
    SCREENSHOT_TEST;

    /** The name an instance is tagged with in its logs, e.g. "normal". */
    public String getTag() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
