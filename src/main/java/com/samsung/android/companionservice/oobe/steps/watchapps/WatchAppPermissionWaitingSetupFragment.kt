/*
 * Setup page that shows a loading animation while the watch's app list is synced, then moves on to
 * the watch app permission page. Once the view exists it sets up the header. Then, outside test
 * mode and with a known Bluetooth address, it starts a sync whose listener reacts to each result.
 * A result with icons, or a full success, moves forward with hasWatchAppIcons true. An app list
 * without icons and a timeout move forward with false once both have arrived, in either order, or
 * on the timeout alone in Korea; the listener is unregistered before leaving and again in
 * onDestroy.
 */
package com.samsung.android.companionservice.oobe.steps.watchapps

import android.os.Bundle
import android.view.View

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.WatchAppsSyncResult
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.WatchAppsSyncTimeOut
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsSyncEventListener

class WatchAppPermissionWaitingSetupFragment : SetupWizardBasicFragment() {
    val TAG = "OOB:" + WatchAppPermissionWaitingSetupFragment::class.simpleName

    /**
     * The loading animation is switched on here, and nothing in this page switches it off, so it
     * runs until the page changes.
     */
    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_permission)
        val headline = getString(R.string.setupwizard_watch_app_list_waitiing_title)
        setHeadline(headline)
        val description = getString(R.string.setupwizard_sync_description)
        setShortDescription(description)
        setOverscrollMode(View.OVER_SCROLL_NEVER)
        setContentType(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL)
        showLoadingAnimationView(true)
    }

    private fun launchSetupWizardWatchAppPermissionFragment(hasWatchAppIcons:Boolean) {
        // The listener is dropped before the page change, so this page stops reacting to sync
        // results once it moves on.
        WatchAppsCompanionLinker.unregisterWatchAppsSyncEventListener()
        HMLog.d(TAG,"launchSetupWizardWatchAppPermissionFragment hasWatchAppIcons: "+hasWatchAppIcons)
        // Reuses this page's arguments when it has them, so whatever they carry reaches the next
        // page along with the icon flag; a fresh Bundle is used only when there are none.
        val bundle = arguments ?: Bundle()
        bundle.putBoolean("hasWatchAppIcons", hasWatchAppIcons)
        changeFragment(WatchAppPermissionSetupFragment(), bundle)
    }

    private fun startWatchAppSync() {
        HMLog.i(TAG, "startWatchAppSync() starts... mBTAddress : $mBTAddress")
        // With no Bluetooth address no sync is started, and the page keeps showing its loading
        // view.
        if (mBTAddress != null) {
            WatchAppsCompanionLinker.syncApps(
                mBTAddress!!,
                true,
                object : WatchAppsSyncEventListener {
                    // These flags live in the listener object, so they belong to this one sync
                    // request; they hold back the no-icon outcome until both the list and the
                    // timeout have been seen.
                    var isAppListReceived: Boolean = false
                    var isTimeOutOccurred: Boolean = false
                    override fun onFinishWatchAppsSync(result: WatchAppsSyncResult?) {
                        HMLog.i(TAG, "onFinishWatchAppsSync() with result: [$result]")
                        when (result) {
                            // Worked order: a timeout arriving first outside Korea only sets
                            // isTimeOutOccurred, and this later list result then finds it set and
                            // moves on without icons. A list arriving first is only recorded and
                            // waits for the timeout.
                            WatchAppsSyncResult.APPS_LIST_ONLY -> {
                                isAppListReceived = true
                                if (isTimeOutOccurred) {
                                    launchSetupWizardWatchAppPermissionFragment(false)
                                }
                            }
                            WatchAppsSyncResult.SYNC_TIMEOUT -> {
                                isTimeOutOccurred = true
                                // On timeout, continue without icons if the list arrived, or always in Korea
                                if (isAppListReceived) {
                                    launchSetupWizardWatchAppPermissionFragment(false)
                                } else if (context?.let { SetupWizardUtils.isKorea(it) } == true) {
                                    launchSetupWizardWatchAppPermissionFragment(false)
                                }
                            }
                            // Icons arrived, so the page moves on at once with hasWatchAppIcons
                            // true, whatever the two flags hold.
                            WatchAppsSyncResult.APPS_WITH_ICON_ONLY,
                            WatchAppsSyncResult.SUCCESS -> {
                                launchSetupWizardWatchAppPermissionFragment(true)
                            }
                            else -> {}
                        }
                    }

                },
                WatchAppsSyncTimeOut.MAX
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        HMLog.i(TAG, "onDestroy() starts...")
        // Covers leaving the page before any result has caused a page change.
        WatchAppsCompanionLinker.unregisterWatchAppsSyncEventListener()
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBasicUI()
        // In test mode only the UI is built and no sync is requested.
        if (!isTestMode) {
            startWatchAppSync()
        }
    }

}
