package app.state.battery.sleep

/**
 * Whether the user has asked the watch to put the selected apps to sleep; the battery screens
 * raise it before they send the request and open PutAppToSleepFragment.
 */
object PutAppToSleepState {
    @Volatile
    var sleepRequested: Boolean = false
}
