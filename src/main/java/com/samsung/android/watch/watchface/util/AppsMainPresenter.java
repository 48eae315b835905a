package com.samsung.android.watch.watchface.util;

/**
 * The labels of the complication source in one slot, as SlotManager reads them: the app's and the
 * service's, localized and in English. All are null for an empty slot.
 */
public final class AppsMainPresenter {
    public final String appLabel;
    public final String label;
    public final String appLabelEng;
    public final String labelEng;

    public AppsMainPresenter(String appLabel, String label, String appLabelEng, String labelEng) {
        this.appLabel = appLabel;
        this.label = label;
        this.appLabelEng = appLabelEng;
        this.labelEng = labelEng;
    }

    /** The name logged for the slot: the service's label in English. */
    public String getName() {
        return this.labelEng;
    }
}
