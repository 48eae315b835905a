/*
 * Base for FMW screens that fixes the order of the setup hooks and connects to the companion
 * service when the screen starts. onViewCreated sets the action bar when a title is given, then
 * calls onViewSetup and then onViewReady. onStart attaches the button listener when an id is given
 * and calls onBeforeConnect. It then either calls onAlreadyConnected at once or hides the view and
 * waits on connectionListener while the client initializes. onStop calls onTearDown before the
 * base stop, so subclasses override the hooks rather than the final lifecycle methods.
 */
package com.samsung.android.waterplugin.fmw.common

import android.os.Bundle
import android.view.View

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.fmw.log.FMWLog
import com.samsung.android.companionservice.common.TDExtendedArea
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient

abstract class FmwBaseFragment : BaseFragment() {

    /**
     * This callback is registered with the client only when onStart has to start a connection.
     */
    val connectionListener = ConnectionCallback(this, 0)

    abstract val mTag: String

    /** The tag the screen's guarded UI updates log under: the screen's own tag. */
    val logTag: String
        get() = mTag

    open fun onViewSetup() { }
    open fun onViewReady() { }
    open fun onAlreadyConnected() { }
    open fun onBeforeConnect() { }
    open fun onTearDown() { }
    open fun getActionBarTitle(): String? = null
    open fun getButtonId(): String? = null

    fun logError(msg: String) {
        FMWLog.e(mTag, msg)
    }

    fun logInfo(msg: String) {
        FMWLog.i(mTag, msg)
    }

    /** Widens target's touch area by the area's offsets (the delegate sits on target's parent). */
    fun applyTouchDelegate(parent: View, target: View, area: TDExtendedArea) {
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        SharedUIUtils.expandTouchArea(target, area.left, area.top, area.right, area.bottom, isRtl)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleText = getActionBarTitle()
        if (titleText != null) {
            initActionBar(titleText)
        }
        onViewSetup()
        onViewReady()
    }

    final override fun onStart() {
        super.onStart()
        val buttonId = getButtonId()
        if (buttonId != null) {
            setUpButtonListener(buttonId)
        }
        onBeforeConnect()
        val client = CompanionServiceClient.instance
        if (client.isAvailable) {
            logInfo("${mTag} connectToCompanionService: already available")
            onAlreadyConnected()
        } else {
            logInfo("${mTag} connectToCompanionService: connecting..")
            // The view is hidden while the connection is made, and nothing in this method shows it
            // again.
            view?.visibility = View.INVISIBLE
            client.addConnCallback(connectionListener)
            client.init2(AppResourcesHolder.getAppContext())
        }
    }

    /**
     * Unlike onViewCreated and onStart, this method is not final, so an override must call super
     * or onTearDown will not run.
     */
    override fun onStop() {
        onTearDown()
        super.onStop()
    }

}
