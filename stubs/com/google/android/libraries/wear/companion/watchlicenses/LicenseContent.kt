// Stand-in for the wear companion SDK (not served): one licence text from the watch.
package com.google.android.libraries.wear.companion.watchlicenses

class LicenseContent(val text: String?)
