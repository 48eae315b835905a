/*
 * From version 4201 on: keeps V4107's answers and reports -8 for insufficient memory.
 */
package com.samsung.android.companionapps.softwareupdate.factory.appversion.version;

public class V4201 extends V4107 {

    @Override
    public int getInsufficientMemoryErrorCode() {
        return -8;
    }
}
