// Stand-in for the wear companion SDK (not served): all the watch's licences as one text (the
// older, version 1 form).
package com.google.android.libraries.wear.companion.watchlicenses

class LicensesResult(val licensesText: String?)
