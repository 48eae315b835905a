/*
 * Holds one process-wide delegate for watch-app and watch-face operations and forwards every call
 * to it unchanged. The delegate is stored by create and is also exposed to BaseCompanionLinker
 * through the overridden listener property. Until create runs, each forwarding method does
 * nothing: Unit calls are skipped, nullable queries return null and Boolean queries return false.
 * No state other than the delegate reference is kept here, so each answer comes from whatever
 * implementation was last passed to create.
 */
package com.samsung.android.companionservice.linker

import android.content.Context

import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateCheckableInterface
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsServiceAgreementModel
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsEventListener
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsFinishUpdateCheckEventListener
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsInfoChangedEventListener
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsPermissionInfoEventListener
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsSyncEventListener
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchFaceEventListener
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsEventHandler
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsInfoChangedEventHandler
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsPermissionInfoEventHandler
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsUpdateCheckEventHandler
import com.samsung.android.companionservice.watchapps.eventhandler.WatchFaceEventHandler
import com.samsung.android.companionservice.watchapps.watchappsstore.common.interfaces.WatchAppsStoreUpdateCheckListener

import java.util.ArrayList

/**
 * Declared as an object, so every caller in the process shares the same mListener, and a create
 * call from one place changes the behaviour seen by all others.
 */
object WatchAppsCompanionLinker : BaseCompanionLinker() {
    /**
     * simpleName is nullable, and toString on a null String? yields the text "null", so TAG always
     * holds a non-null string for WALog.
     */
    private val TAG = WatchAppsCompanionLinker::class.simpleName.toString()

    /**
     * The single delegate behind every method below; it is null until create is called and is
     * replaced outright by each later create call.
     */
    private var mListener: IWatchAppsCompanionLinkerListener? = null

    /**
     * Extends IBaseCompanionLinkerListener, so one implementation object serves both the base
     * linker (through listener) and the watch-app calls forwarded here.
     */
    interface IWatchAppsCompanionLinkerListener : IBaseCompanionLinkerListener {
        fun getInstalledAppInfo(deviceId: String, packageName: String): WatchAppModel?
        fun getInstalledAppInfoList(deviceId: String): List<WatchAppModel>?
        fun getInstalledHiddenAppInfoList(deviceId: String): List<WatchAppModel>?
        fun getInstalledWatchfaceList(deviceId: String): List<WatchFaceItem>?
        fun getFeaturedWatchfaceList(deviceId: String): ArrayList<AppInfoPromotion>?
        fun getUpdatableAppsList(deviceId: String): List<WatchAppUpdateStatusModel>?
        fun getUpdatableWatchfaceList(deviceId: String): List<WatchAppUpdateStatusModel>?
        fun getAppIconByteArray(deviceId: String, watchAppModel: WatchAppModel): ByteArray?
        fun getAppPackageIconByteArray(deviceId: String, watchAppModel: WatchAppModel): ByteArray?
        fun requestRemoveApp(deviceId: String, packageName: String)
        fun requestRemoveWatchface(deviceId: String, packageName: String)
        fun sendAllWatchfacePermissionListRequest(deviceId: String)
        fun sendAppPermissionListRequest(deviceId: String, packageName: String)
        fun sendAppInstallRequest(deviceId: String?, downloadUri: String?)
        fun isWatchAppExecutable(deviceId: String, packageName: String): Boolean
        fun checkUpdateFromServer(context: Context, deviceId: String, itemList: List<WatchAppUpdateCheckableInterface>, listener: WatchAppsStoreUpdateCheckListener)
        fun registerWatchAppsEventListener(handler: WatchAppsEventHandler, listener: WatchAppsEventListener)
        fun unregisterWatchAppsEventListener(handler: WatchAppsEventHandler)
        fun registerWatchAppsUpdateCheckEventListener(handler: WatchAppsUpdateCheckEventHandler, listener: WatchAppsFinishUpdateCheckEventListener)
        fun unregisterWatchAppsUpdateCheckEventListener(handler: WatchAppsUpdateCheckEventHandler)
        fun registerWatchAppsPermissionInfoEventListener(handler: WatchAppsPermissionInfoEventHandler, listener: WatchAppsPermissionInfoEventListener)
        fun unregisterWatchAppsPermissionInfoEventListener(handler: WatchAppsPermissionInfoEventHandler)
        fun registerWatchFaceEventListener(handler: WatchFaceEventHandler, listener: WatchFaceEventListener)
        fun unregisterWatchFaceEventListener(handler: WatchFaceEventHandler)
        fun registerWatchAppsInfoChangedEventListener(handler: WatchAppsInfoChangedEventHandler, listener: WatchAppsInfoChangedEventListener)
        fun unregisterWatchAppsInfoChangedEventListener(handler: WatchAppsInfoChangedEventHandler)
        fun setServiceAccessNoticeAgreedValue(deviceId: String, packageName: String, status: Boolean)
        fun getServiceAccessNoticeAgreedValue(deviceId: String, packageName: String): Boolean
        fun setServiceAccessAgreementWatchAppsList(deviceId: String, watchAppsServiceAgreementList: MutableList<WatchAppsServiceAgreementModel>)
        fun prepareModuleBackup(deviceId: String)
        fun prepareModuleRestore(deviceId: String)
        fun onGalaxyStoreChange()
        fun unregisterWatchAppsSyncEventListener()
        /**
         * The default timeLimit here applies only to code calling the interface directly, because
         * the forwarding syncApps below declares its own DEFAULT and always passes the value
         * explicitly.
         */
        fun syncApps(deviceId: String, isOOBEonGoing: Boolean, eventListener: WatchAppsSyncEventListener?,
                     timeLimit: WatchAppsConstants.WatchAppsSyncTimeOut = WatchAppsConstants.WatchAppsSyncTimeOut.DEFAULT)
        fun isPackageHidden(deviceId: String, packageName: String): Boolean
        fun getOaid(): String?
    }

    /**
     * Hands the base class the same object as mListener, typed as the base interface, so
     * base-class code sees null before create and the current delegate afterwards.
     */
    override val listener: IBaseCompanionLinkerListener?
        get() = mListener

    /**
     * The previous delegate, if any, is dropped without any call to it, so the last create wins.
     */
    fun create(listener: IWatchAppsCompanionLinkerListener) {
        WALog.d(TAG, "create with IWatchAppsCompanionLinkerListener")
        mListener = listener
    }

    fun onGalaxyStoreChange() {
        mListener?.onGalaxyStoreChange()
    }

    /**
     * timeLimit is passed through explicitly, so an omitted argument reaches the implementation as
     * WatchAppsSyncTimeOut.DEFAULT; a null eventListener is forwarded as is.
     */
    fun syncApps(deviceId: String, isOOBEonGoing: Boolean, eventListener: WatchAppsSyncEventListener?,
                 timeLimit: WatchAppsConstants.WatchAppsSyncTimeOut = WatchAppsConstants.WatchAppsSyncTimeOut.DEFAULT) {
        mListener?.syncApps(deviceId, isOOBEonGoing, eventListener, timeLimit)
    }

    /**
     * Returns null both when no delegate is set and when the delegate finds nothing, and callers
     * cannot tell these two cases apart.
     */
    fun getInstalledAppInfo(deviceId: String, packageName: String): WatchAppModel? {
        return mListener?.getInstalledAppInfo(deviceId, packageName)
    }

    fun getInstalledAppInfoList(deviceId: String): List<WatchAppModel>? {
        return mListener?.getInstalledAppInfoList(deviceId)
    }

    fun getInstalledHiddenAppInfoList(deviceId: String): List<WatchAppModel>? {
        return mListener?.getInstalledHiddenAppInfoList(deviceId)
    }

    fun getInstalledWatchfaceList(deviceId: String): List<WatchFaceItem>? {
        return mListener?.getInstalledWatchfaceList(deviceId)
    }

    /**
     * Keeps ArrayList as the return type so the result matches the delegate's declared type
     * without conversion.
     */
    fun getFeaturedWatchfaceList(deviceId: String): ArrayList<AppInfoPromotion>? {
        return mListener?.getFeaturedWatchfaceList(deviceId)
    }

    fun getUpdatableAppsList(deviceId: String): List<WatchAppUpdateStatusModel>? {
        return mListener?.getUpdatableAppsList(deviceId)
    }

    /**
     * The capital-F name here maps onto the delegate's getUpdatableWatchfaceList; callers of the
     * object use this spelling.
     */
    fun getUpdatableWatchFaceList(deviceId: String): List<WatchAppUpdateStatusModel>? {
        return mListener?.getUpdatableWatchfaceList(deviceId)
    }

    fun getAppIconByteArray(deviceId: String, watchAppModel: WatchAppModel): ByteArray? {
        return mListener?.getAppIconByteArray(deviceId, watchAppModel)
    }

    fun getAppPackageIconByteArray(deviceId: String, watchAppModel: WatchAppModel): ByteArray? {
        return mListener?.getAppPackageIconByteArray(deviceId, watchAppModel)
    }

    fun requestRemoveApp(deviceId: String, packageName: String) {
        mListener?.requestRemoveApp(deviceId, packageName)
    }

    /**
     * Forwards to requestRemoveWatchface, which is spelled with a lowercase f on the interface.
     */
    fun requestRemoveWatchFace(deviceId: String, packageName: String) {
        mListener?.requestRemoveWatchface(deviceId, packageName)
    }

    fun sendAppPermissionListRequest(deviceId: String, packageName: String) {
        mListener?.sendAppPermissionListRequest(deviceId, packageName)
    }

    fun sendAllWatchfacePermissionListRequest(deviceId: String) {
        mListener?.sendAllWatchfacePermissionListRequest(deviceId)
    }

    /**
     * Both arguments are nullable and are forwarded without any check, so the delegate must handle
     * a null deviceId or downloadUri.
     */
    fun sendAppInstallRequest(deviceId: String?, downloadUri: String?) {
        mListener?.sendAppInstallRequest(deviceId, downloadUri)
    }

    /**
     * The elvis fallback means that, with no delegate set, every package counts as not executable.
     */
    fun isWatchAppExecutable(deviceId: String, packageName: String): Boolean {
        return mListener?.isWatchAppExecutable(deviceId, packageName) ?: false
    }

    /**
     * Without a delegate every package reads as not hidden, because the elvis operator turns the
     * missing result into false.
     */
    fun isPackageHidden(deviceId: String, packageName: String): Boolean {
        return mListener?.isPackageHidden(deviceId, packageName) ?: false
    }

    /**
     * When no delegate is set, the call is skipped and the given WatchAppsStoreUpdateCheckListener
     * is never invoked from here, so a caller waiting on that callback gets no result.
     */
    fun checkUpdateFromServer(context: Context, deviceId: String, itemList: List<WatchAppUpdateCheckableInterface>,
                              listener: WatchAppsStoreUpdateCheckListener) {
        mListener?.checkUpdateFromServer(context, deviceId, itemList, listener)
    }

    /**
     * The pairing of handler and listener is kept by the delegate; unregistering uses only the
     * handler, so the same handler instance must be passed to unregisterWatchAppsEventListener.
     */
    fun registerWatchAppsEventListener(handler: WatchAppsEventHandler, listener: WatchAppsEventListener) {
        mListener?.registerWatchAppsEventListener(handler, listener)
    }

    fun unregisterWatchAppsEventListener(handler: WatchAppsEventHandler) {
        mListener?.unregisterWatchAppsEventListener(handler)
    }

    /**
     * Takes no handler, unlike the other unregister calls, so which sync listener it drops is
     * decided entirely by the delegate.
     */
    fun unregisterWatchAppsSyncEventListener() {
        mListener?.unregisterWatchAppsSyncEventListener()
    }

    /**
     * Registration and the matching unregister below are both keyed on the
     * WatchAppsUpdateCheckEventHandler instance.
     */
    fun registerWatchAppsUpdateCheckEventListener(handler: WatchAppsUpdateCheckEventHandler, listener: WatchAppsFinishUpdateCheckEventListener) {
        mListener?.registerWatchAppsUpdateCheckEventListener(handler, listener)
    }

    fun unregisterWatchAppsUpdateCheckEventListener(handler: WatchAppsUpdateCheckEventHandler) {
        mListener?.unregisterWatchAppsUpdateCheckEventListener(handler)
    }

    /**
     * As with the other event types, removal later needs the same
     * WatchAppsPermissionInfoEventHandler instance given here.
     */
    fun registerWatchAppsPermissionInfoEventListener(handler: WatchAppsPermissionInfoEventHandler, listener: WatchAppsPermissionInfoEventListener) {
        mListener?.registerWatchAppsPermissionInfoEventListener(handler, listener)
    }

    fun unregisterWatchAppsPermissionInfoEventListener(handler: WatchAppsPermissionInfoEventHandler) {
        mListener?.unregisterWatchAppsPermissionInfoEventListener(handler)
    }

    /**
     * The watch-face handler passed here identifies the registration for
     * unregisterWatchFaceEventListener.
     */
    fun registerWatchFaceEventListener(handler: WatchFaceEventHandler, listener: WatchFaceEventListener) {
        mListener?.registerWatchFaceEventListener(handler, listener)
    }

    fun unregisterWatchFaceEventListener(handler: WatchFaceEventHandler) {
        mListener?.unregisterWatchFaceEventListener(handler)
    }

    /**
     * Pairs the info-changed handler with its listener;
     * unregisterWatchAppsInfoChangedEventListener removes it by the handler alone.
     */
    fun registerWatchAppsInfoChangedEventListener(handler: WatchAppsInfoChangedEventHandler, listener: WatchAppsInfoChangedEventListener) {
        mListener?.registerWatchAppsInfoChangedEventListener(handler, listener)
    }

    fun unregisterWatchAppsInfoChangedEventListener(handler: WatchAppsInfoChangedEventHandler) {
        mListener?.unregisterWatchAppsInfoChangedEventListener(handler)
    }

    /**
     * Null covers both the case with no delegate and a null result from the delegate.
     */
    fun getOaid(): String? = mListener?.getOaid()

    /**
     * The status is stored per deviceId and packageName pair by the delegate; with no delegate the
     * value is dropped.
     */
    fun setServiceAccessNoticeAgreedValue(deviceId: String, packageName: String, status: Boolean) {
        mListener?.setServiceAccessNoticeAgreedValue(deviceId, packageName, status)
    }

    /**
     * Falls back to false when no delegate is set, so the notice reads as not agreed.
     */
    fun getServiceAccessNoticeAgreedValue(deviceId: String, packageName: String): Boolean {
        return mListener?.getServiceAccessNoticeAgreedValue(deviceId, packageName) ?: false
    }

    /**
     * The MutableList is handed to the delegate as the same reference, with no copy made here.
     */
    fun setServiceAccessAgreementWatchAppsList(deviceId: String, watchAppsServiceAgreementList: MutableList<WatchAppsServiceAgreementModel>) {
        mListener?.setServiceAccessAgreementWatchAppsList(deviceId, watchAppsServiceAgreementList)
    }

    /**
     * Forwards the per-device backup preparation; before create this does nothing.
     */
    fun prepareModuleBackup(deviceId: String) {
        mListener?.prepareModuleBackup(deviceId)
    }

    /**
     * Forwards the per-device restore preparation; like the backup call, it does nothing when no
     * delegate has been registered.
     */
    fun prepareModuleRestore(deviceId: String) {
        mListener?.prepareModuleRestore(deviceId)
    }
}
