/*
 * Gives one Function0 type many lazy initializers or callbacks, picked by an integer switch ID and
 * applied to a single data object. Most cases hand data to a static factory or lazy-init helper,
 * or call cropImageAsync on a crop screen. Cases 5 and 6 register a companion-service listener
 * that feeds a fresh LiveData and then return that LiveData. Others return an iterator, the data
 * itself, or a serialization descriptor or hash. Each case casts data to the type its ID expects,
 * so a mismatched pair throws ClassCastException.
 */
package com.samsung.android.waterplugin.sos.v5.dfemergencycall

import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.v5.fdcountdown.SOSFDCountDownFragmentV5
import com.samsung.android.waterplugin.sos.v5.sscountdown.SSCountDownFragmentV5
import com.samsung.android.waterplugin.sos.v5.ssemergencycall.SSEmergencyCallFragmentV5
import com.samsung.android.waterplugin.sos.v5.whentodetectfalls.SOSDFWhenToDetectFallsFragmentV5
import com.samsung.android.waterplugin.watchface.common.presentation.uihelper.LayoutViewPool
import com.samsung.android.waterplugin.watchface.crop.WatchFaceColorCentricCropImageActivity
import com.samsung.android.waterplugin.watchface.crop.WatchFaceCropImageActivity
import com.samsung.android.waterplugin.watchface.crop.WatchFacePhotoStickerCropImageActivity
import com.samsung.android.waterplugin.watchstatus.fragments.LegalInformationFragment
import com.samsung.android.waterplugin.watchstatus.fragments.StorageListFragment
import com.samsung.android.waterplugin.watchstatus.utils.SamsungVoiceInputDialog
import com.samsung.android.waterplugin.watchstatus.viewmodels.LegalInformationViewModel
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel.BatterySettingChangeObserver
import com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel.BatterySettingViewModel
import com.samsung.android.waterplugin.watchdevicecare.memory.viewmodel.MemoryUsageListener
import com.samsung.android.waterplugin.watchdevicecare.memory.viewmodel.MemoryViewModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import java.util.ArrayList

/**
 * data and switchId are fixed at construction; every invoke repeats the same case on the same
 * object.
 */
class SwitchFunction0(
    val data: Any?,
    val switchId: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (switchId) {
        0 -> SOSDFEmergencyCallFragmentV5.createNumberViewModel(data as SOSDFEmergencyCallFragmentV5)
        1 -> SOSFDCountDownFragmentV5.createFactory(data as SOSFDCountDownFragmentV5)
        2 -> SSCountDownFragmentV5.createFactory(data as SSCountDownFragmentV5)
        3 -> SSEmergencyCallFragmentV5.createFactory(data as SSEmergencyCallFragmentV5)
        4 -> SOSDFWhenToDetectFallsFragmentV5.createFactory(data as SOSDFWhenToDetectFallsFragmentV5)
        // The observer writes battery setting changes into liveData. The LiveData is returned even
        // when the service is not bound or the call throws RemoteException, and it then never
        // receives values.
        5 -> {
            val liveData = MutableLiveData<Any?>()
            val batteryViewModel = data as BatterySettingViewModel
            Log.d(batteryViewModel.tag, "Battery setting live data created inside BatterySettingViewModel")
            val observer = BatterySettingChangeObserver(liveData)
            val client = CompanionServiceClient.instance
            val listenerIdentifierKey = batteryViewModel.listenerKey
            val tag = CompanionServiceClient.TAG
            try {
                val service: ICompanionServiceInterface? = client.mICompanionService
                if (service != null) {
                    service.registerBatterySettingChangeListener(listenerIdentifierKey, observer)
                } else {
                    Log.d(tag, "registerBatterySettingChangeListener: mICompanionService is null")
                }
            } catch (e: RemoteException) {
                LogUtils.logException(
                    "registerBatterySettingChangeListener: Caught exception : ",
                    e.localizedMessage,
                    tag,
                    e
                )
            }
            liveData
        }
        // A null service is skipped silently through the safe call, and any exception, not only
        // RemoteException, is caught and logged. The LiveData is returned in every case.
        6 -> {
            val liveData = MutableLiveData<Any?>()
            val listener = MemoryUsageListener(liveData)
            val memoryViewModel = data as MemoryViewModel
            val client = CompanionServiceClient.instance
            val listenerIdentifierKey = memoryViewModel.listenerKey
            // The service reference is logged before registering, so a null service shows up in
            // the log.
            val message = "registerMemoryUsageChangeListener mICompanionService " + client.mICompanionService
            val tag = CompanionServiceClient.TAG
            Log.d(tag, message)
            try {
                val service: ICompanionServiceInterface? = client.mICompanionService
                service?.registerMemoryUsageChangeListener(listenerIdentifierKey, listener)
            } catch (e: Exception) {
                androidx.browser.trusted.c.x(
                    "ERROR on registerMemoryUsageChangeListener e = : ",
                    e.message,
                    tag
                )
            }
            liveData
        }
        7 -> LayoutViewPool.lazyInit(data as LayoutViewPool)
        // The crop screens' idle-after-gesture callback (the color-centric screen's, 8; the
        // photo crop screen's, 9; the photo-sticker screen's, 10): the crop is redone for the new
        // position.
        8 -> (data as WatchFaceColorCentricCropImageActivity).cropImageAsync()
        9 -> (data as WatchFaceCropImageActivity).cropImageAsync()
        10 -> (data as WatchFacePhotoStickerCropImageActivity).cropImageAsync()
        11 -> LegalInformationFragment.createFactory(data as LegalInformationFragment)
        12 -> StorageListFragment.createFactory(data as StorageListFragment)
        13 -> SamsungVoiceInputDialog.lazyInit(data as SamsungVoiceInputDialog)
        14 -> LegalInformationViewModel.lazyInit(data as LegalInformationViewModel)
        // Cases 15 and 16 both return a fresh iterator over data; case 17 returns data unchanged.
        15 -> (data as Array<*>).iterator()
        16 -> (data as Iterable<*>).iterator()
        17 -> data
        // 18 to 20 and the fallback are kotlinx.serialization's and kotlin-reflect's own lazy
        // values: the polymorphic serializer's descriptor, the first type argument's classifier,
        // a generated descriptor's hash and an object serializer's descriptor.
        18 -> (data as kotlinx.serialization.PolymorphicSerializer<*>).descriptor
        19 -> ((data as ArrayList<*>)[0] as kotlin.reflect.KType).classifier
        // Returns the descriptor's hash boxed as an Int.
        20 -> (data as SerialDescriptor).hashCode()
        else -> (data as KSerializer<*>).descriptor
    }
}
