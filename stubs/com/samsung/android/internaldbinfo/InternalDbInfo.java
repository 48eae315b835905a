// Stand-in for the vendor platform's CMC internal-database contract (not served by any registry):
// only the content URI that the CMC settings observers query and watch.
package com.samsung.android.internaldbinfo;

import android.net.Uri;

public final class InternalDbInfo {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.cmc.internaldb/cmc_info");

    private InternalDbInfo() {
    }
}
