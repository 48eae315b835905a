// Stand-in for the wear companion SDK (not served): the watch's own network link.
package com.google.android.libraries.wear.companion.watch;

public enum NetworkConnectionType {
    UNKNOWN, WIFI, LTE
}
