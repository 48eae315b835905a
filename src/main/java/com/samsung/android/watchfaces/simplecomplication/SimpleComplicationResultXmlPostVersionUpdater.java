/*
 * Upgrades a stored style result at version 1 or below to version 2, presetting the
 * complication-line selection to line_date.
 */
package com.samsung.android.watchfaces.simplecomplication;

import com.samsung.android.watch.watchface.stylize.ResultXmlPostVersionUpdater;

import java.util.Map;

public class SimpleComplicationResultXmlPostVersionUpdater extends ResultXmlPostVersionUpdater {
    @SuppressWarnings("unused")
    private static final String TAG = SimpleComplicationResultXmlPostVersionUpdater.class.getSimpleName();

    @Override
    public boolean onUpdate(int version, Map<String, String> attributeSelections) {
        // Version 0 or 1 takes this branch; version 2 or later returns false and leaves the result
        // as it is.
        if (version <= 1) {
            // do work to update to version 2
            setNewResultXmlVersion(2);
            updateSelectionCandidate("complication-line", "line_date");
            return true;
        }
        return false;
    }
}
