// Stand-in for the wear companion SDK (not served): the software build a watch runs.
package com.google.android.libraries.wear.companion.watch.version

class VersionInfo(val buildFingerprint: String)
