/*
 * Lists the closed set of launch destinations: Error carries no data, and every other target
 * carries a device address.
 */
package com.samsung.android.companionapps.bixby.data.launch

sealed class LaunchTarget {

    data object Error : LaunchTarget()

    /**
     * Only this target also carries a HandOverType, which supplies its finish delay.
     */
    class WearOnboarding(val deviceAddress: String, val type: HandOverType) : LaunchTarget()

    class DebugSettings(val deviceAddress: String) : LaunchTarget()

    class Settings(val deviceAddress: String) : LaunchTarget()

    class Discovery(val deviceAddress: String) : LaunchTarget()

    class QuickCommand(val deviceAddress: String) : LaunchTarget()

}
