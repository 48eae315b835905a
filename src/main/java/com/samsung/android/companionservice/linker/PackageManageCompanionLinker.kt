/*
 * A process-wide singleton that passes package-management requests and responses to one registered
 * implementation of the nested IPackageManageCompanionLinker interface. These cover install,
 * install and uninstall state, app status, privilege info, store mode and message delivery. create
 * stores that implementation, and the listener override gives the same object to
 * BaseCompanionLinker. Each forwarding method checks isCreated() and then calls the matching
 * interface method through a null-safe call. If either step fails, command methods do nothing and
 * query methods return null or an empty list.
 */
package com.samsung.android.companionservice.linker

import android.os.RemoteException

import com.samsung.android.aidl.CheckAppInstallStateCallback
import com.samsung.android.aidl.MessageDeliveryCallback
import com.samsung.android.aidl.WearableDeviceInfo
import com.samsung.android.companionservice.pm.state.InstallStateHandler
import com.samsung.android.companionservice.pm.state.UninstallStateHandler

internal object PackageManageCompanionLinker : BaseCompanionLinker() {
    private val TAG = PackageManageCompanionLinker::class.simpleName
    /**
     * Set only by create; a later create replaces the earlier listener, so the last registration
     * wins.
     */
    private var mListener: IPackageManageCompanionLinker? = null

    /**
     * Gives BaseCompanionLinker the same object the forwarding methods call, typed as the common
     * listener interface.
     */
    override val listener: IBaseCompanionLinkerListener?
        get() = mListener

    /**
     * Stores the implementation without checking for one already registered.
     */
    fun create(listener: IPackageManageCompanionLinker) {
        mListener = listener
    }

    fun installApp(
        deviceId: String,
        packageName: String,
        requestInfo: ByteArray,
        observer: CheckAppInstallStateCallback
    ) {
        // The request goes out only if isCreated() is true and a listener is set; otherwise the
        // observer receives nothing from this path.
        if (isCreated()) {
            mListener?.installApp(deviceId, packageName, requestInfo, observer)
        }
    }

    fun updateInstalledAppVersion(deviceId: String, packageName: String, version: String) {
        if (isCreated()) {
            mListener?.updateInstalledAppVersion(deviceId, packageName, version)
        }
    }

    /**
     * Returns null in three cases: isCreated() is false, no listener is set, or the listener
     * itself returns null. Callers cannot tell these cases apart.
     */
    fun getUninstallStateHandler(deviceId: String, packageName: String): UninstallStateHandler? {
        return if (isCreated()) {
            mListener?.getUninstallStateHandler(deviceId, packageName)
        } else null
    }

    fun getInstallStateHandler(deviceId: String, packageName: String): InstallStateHandler? {
        return if (isCreated()) {
            mListener?.getInstallStateHandler(deviceId, packageName)
        } else null
    }

    /**
     * Never returns null. A false isCreated(), a missing listener or a null list from the listener
     * each yield a new empty mutable list that no one else holds.
     */
    fun getWearableInfo(): MutableList<WearableDeviceInfo> {
        return if (isCreated()) {
            mListener?.getWearableInfo() ?: mutableListOf<WearableDeviceInfo>()
        } else mutableListOf<WearableDeviceInfo>()
    }

    @Throws(RemoteException::class)
    fun onAppStatusCheckResponse(
        deviceId: String,
        packageName: String,
        returnCode: Int,
        result: ByteArray
    ) {
        if (isCreated()) {
            mListener?.onAppStatusCheckResponse(deviceId, packageName, returnCode, result)
        }
    }

    @Throws(RemoteException::class)
    fun onCancelInstall(deviceId: String, packageName: String, returnCode: Int, result: ByteArray) {
        if (isCreated()) {
            mListener?.onCancelInstall(deviceId, packageName, returnCode, result)
        }
    }

    fun openWatchGalaxyStoreAppDetailPage(
        deviceId: String,
        packageName: String,
        observer: MessageDeliveryCallback
    ) {
        if (isCreated()) {
            mListener?.openWatchGalaxyStoreAppDetailPage(deviceId, packageName, observer)
        }
    }

    fun onAppInstallStatusUpdate(
        deviceId: String,
        packageName: String,
        returnCode: Int,
        result: ByteArray
    ) {
        if (isCreated()) {
            mListener?.onAppInstallStatusUpdate(deviceId, packageName, returnCode, result)
        }
    }

    @Throws(RemoteException::class)
    fun onPrivilegeInfoListResponse(
        deviceId: String,
        cId: String,
        permissionCode: String,
        permissionGroupLabel: String,
        permissionLabel: String
    ) {
        if (isCreated()) {
            mListener?.onPrivilegeInfoListResponse(
                deviceId,
                cId,
                permissionCode,
                permissionGroupLabel,
                permissionLabel
            )
        }
    }

    /**
     * The deepLink argument becomes the interface's uri parameter.
     */
    fun showOnPhone(deviceId: String, deepLink: String) {
        if (isCreated()) {
            mListener?.showOnPhone(deviceId, deepLink)
        }
    }

    fun clearInstalledPackageInfo(deviceId: String) {
        if (isCreated()) {
            mListener?.clearInstalledPackageInfo(deviceId)
        }
    }

    @Throws(RemoteException::class)
    fun onMessageDeliveryRes(deviceId: String, msgId: Int, result: ByteArray) {
        if (isCreated()) {
            mListener?.onMessageDeliveryRes(deviceId, msgId, result)
        }
    }

    fun onAppUnInstallFailure(deviceId: String, packageName: String, result: Int) {
        if (isCreated()) {
            mListener?.onAppUnInstallFailure(deviceId, packageName, result)
        }
    }

    @Throws(RemoteException::class)
    fun onGalaxyStoreModeRes(result: ByteArray) {
        if (isCreated()) {
            mListener?.onGalaxyStoreModeRes(result)
        }
    }

    /**
     * Contract the registering component implements. All its parameters are nullable, while the
     * facade above passes only non-null values. getWearableInfo may return null, which the facade
     * turns into an empty list.
     */
    interface IPackageManageCompanionLinker : IBaseCompanionLinkerListener {
        fun installApp(
            deviceId: String?,
            packageName: String?,
            requestInfo: ByteArray?,
            observer: CheckAppInstallStateCallback?
        )

        fun updateInstalledAppVersion(
            deviceId: String?,
            packageName: String?,
            version: String?
        )

        fun getUninstallStateHandler(deviceId: String?, packageName: String?): UninstallStateHandler?
        fun getInstallStateHandler(deviceId: String?, packageName: String?): InstallStateHandler?
        fun getWearableInfo(): MutableList<WearableDeviceInfo>?
        @Throws(RemoteException::class)
        fun onAppStatusCheckResponse(deviceId: String?, packageName: String?, returnCode: Int, result: ByteArray?)
        @Throws(RemoteException::class)
        fun onCancelInstall(deviceId: String?, packageName: String?, returnCode: Int, result: ByteArray?)
        fun openWatchGalaxyStoreAppDetailPage(
            deviceId: String?,
            packageName: String?,
            observer: MessageDeliveryCallback?
        )
        fun onAppInstallStatusUpdate(deviceId: String?, packageName: String?, returnCode: Int, result: ByteArray?)
        @Throws(RemoteException::class)
        fun onPrivilegeInfoListResponse(
            deviceId: String?, cId: String?, permissionCode: String?, permissionGroupLabel: String?, permissionLabel: String?
        )
        fun showOnPhone(deviceId: String?, uri: String?)
        fun clearInstalledPackageInfo(deviceId: String?)
        @Throws(RemoteException::class)
        fun onMessageDeliveryRes(deviceId: String?, msgId: Int, result: ByteArray?)
        fun onAppUnInstallFailure(deviceId: String?, packageName: String?, result: Int)
        @Throws(RemoteException::class)
        fun onGalaxyStoreModeRes(result: ByteArray?)
    }
}
