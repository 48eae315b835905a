// Stand-in for the wear companion SDK (not served): the licence texts the watch holds, by key.
package com.google.android.libraries.wear.companion.watchlicenses

class LicenseIndex(val licenseKeys: List<LicenseKey>)
