/*
 * An immutable value pairing a title string resource id with a result count; equals and hashCode
 * both use the two fields.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.search.data;

import unnamed.StringFormatter;

public final class SubheadData {
    public final int resultsCounter;
    public final int titleResId;

    public SubheadData(int titleResId, int resultsCounter) {
        this.titleResId = titleResId;
        this.resultsCounter = resultsCounter;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubheadData)) {
            return false;
        }
        SubheadData subheadData = (SubheadData) obj;
        if (this.titleResId == subheadData.titleResId && this.resultsCounter == subheadData.resultsCounter) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // The hash is titleResId*31 + resultsCounter, because Integer.hashCode of an int is the
        // int itself. For example, ids 2 and 5 give 2*31+5 = 67.
        return Integer.hashCode(this.resultsCounter) + (Integer.hashCode(this.titleResId) * 31);
    }

    /**
     * Produces Subhead(titleResId=…, resultsCounter=…). The count and the closing ")" are added by
     * StringFormatter.appendValueWithSuffix.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("Subhead(titleResId=");
        sb.append(this.titleResId);
        sb.append(", resultsCounter=");
        return StringFormatter.appendValueWithSuffix(sb, ")", this.resultsCounter);
    }
}
