/*
 * Baseline behaviour for the oldest versions; later version classes override single answers.
 */
package com.samsung.android.companionapps.softwareupdate.factory.appversion.version;

public class Initial {

    public int getInsufficientMemoryErrorCode() {
        return -16;
    }

    public boolean needsPossibleAppendValue() {
        return true;
    }
}
