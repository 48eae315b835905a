// Stand-in for the wear companion SDK (not served): the build of one watch, as the watch last
// reported it through versionInfo.set.
package com.google.android.libraries.wear.companion.watch.version

import com.google.android.libraries.wear.companion.common.ObservableValue

class VersionInfoModel {
    val versionInfo = ObservableValue<VersionInfo>()
}
