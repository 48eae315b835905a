package com.samsung.android.sdk.smp.common.network;

import com.android.volley.VolleyError;

/**
 * The push SDK's network side. CDNVolleyRequest holds the error of a resource download from the
 * content servers.
 */
public final class NetworkManager {
    private NetworkManager() {
    }

    public static final class CDNVolleyRequest {
        private CDNVolleyRequest() {
        }

        /** The device lacks the free space a downloaded resource needs (FileDownloadRequest). */
        public static final class DiscFullError extends VolleyError {
            public DiscFullError() {
                super("not enough free space for the download");
            }
        }
    }
}
