// Stand-in for the wear companion SDK (not served): the name of one app's open source licence
// text on the watch.
package com.google.android.libraries.wear.companion.watchlicenses

data class LicenseKey(val name: String)
