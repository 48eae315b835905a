/*
 * Wraps a ZipInputStream in a Kotlin Function0, so a caller can fetch the next entry just by
 * invoking it. The selector chosen at construction decides which static helper reads from that
 * stream.
 */
package com.samsung.android.companionapps.contacts.bnr.util;

import com.samsung.android.companionapps.rejectmsg.bnr.smartswitch.utils.RejectMsgBnRZipUtils;

import java.util.zip.ZipInputStream;

import kotlin.jvm.functions.Function0;

public final class ZipStreamInvoker implements Function0 {
    // Selects which call invoke() makes.
    public final int switching_field;
    public final ZipInputStream stream;

    public ZipStreamInvoker(ZipInputStream zipInputStream, int i) {
        this.switching_field = i;
        this.stream = zipInputStream;
    }

    @Override
    public final Object invoke() {
        // 0 uses the SmartSwitchUtil helper; any other value uses the RejectMsgBnRZipUtils one.
        // Both receive the same stream object stored at construction.
        switch (this.switching_field) {
            case 0:
                return SmartSwitchUtil.nextZipEntry(this.stream);
            default:
                return RejectMsgBnRZipUtils.nextZipEntry(this.stream);
        }
    }
}
