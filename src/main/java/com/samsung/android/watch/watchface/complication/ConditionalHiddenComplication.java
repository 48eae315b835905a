/*
 * Enumerates a second set of complication kinds in the same key and value shape as
 * ConditionalComplication: getKey gives the constant name and getValue the lowercase string, e.g.
 * SLEEP_SCORE and "sleep_score".
 */
package com.samsung.android.watch.watchface.complication;

public enum ConditionalHiddenComplication {
    BREATHE("breathe"),
    CONSUMED("consumed"),
    CYCLE_TRACKING("cycle_tracking"),
    HEART_RATE("heart_rate"),
    MEDIA_CONTROLLER("media_controller"),
    SLEEP("sleep"),
    SLEEP_COACHING("sleep_coaching"),
    SLEEP_SCORE("sleep_score"),
    TOGETHER("together");

    private final String value;

    private ConditionalHiddenComplication(String value) {
        this.value = value;
    }

    public String getKey() {
        return name();
    }

    public String getValue() {
        return this.value;
    }
}
