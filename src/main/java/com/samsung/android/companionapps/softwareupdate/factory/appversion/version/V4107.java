/*
 * Behaviour from version 4107 on: like Initial, but no append value is needed.
 */
package com.samsung.android.companionapps.softwareupdate.factory.appversion.version;

public class V4107 extends Initial {

    @Override
    public boolean needsPossibleAppendValue() {
        return false;
    }
}
