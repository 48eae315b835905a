/*
 * Runs one fixed callback when posted, chosen by kind, and passes it the held target and argument
 * after casting them to the types that callback expects. The creator must pair kind, target and
 * argument correctly. Both values are typed Any?, so a wrong pairing shows only at run time, as a
 * failed cast inside run.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel

import android.view.View
import com.samsung.android.companionservice.aidl.watchstatus.ram.models.RamInfo
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo
import com.samsung.android.waterplugin.watchstatus.fragments.LegalInformationFragment
import com.samsung.android.waterplugin.watchstatus.viewmodels.RamInfoListener
import com.samsung.android.waterplugin.watchstatus.viewmodels.RamViewModel
import com.samsung.android.waterplugin.watchstatus.viewmodels.StorageInfoListener
import com.samsung.android.waterplugin.watchstatus.viewmodels.StorageInfoViewModel
import com.samsung.scsp.framework.core.ScspException
import com.samsung.scsp.framework.core.network.okhttp.OkHttpNetworkImpl
import com.samsung.wearable.cloudhelper.scsp.odm.configuration.ConfigurationRequest
import com.samsung.wearable.cloudhelper.scsp.odm.configuration.ContentInfo
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceInfo
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceRequest
import java.util.function.Predicate
import kotlin.jvm.internal.Ref

// Shared Runnable that dispatches to one of several callbacks, selected by kind. Kinds 12, 13 and
// the rest were gRPC's name-resolver callbacks, which nothing here posts; they stand in
// DispatchRunnablePieces.kt, out of the build, so other kinds do nothing.
class DispatchRunnable(val target: Any?, val argument: Any?, val kind: Int) : Runnable {
    /**
     * The branch is picked again on each run, so one instance can be posted more than once and
     * calls the same callback every time.
     */
    override fun run() {
        when (kind) {
            // Kind 0 reverses the roles: the argument holds the view model and the target holds
            // the String. The casts here and in kinds 1 and 2 are non-null, so a null target or
            // argument fails before the callback runs.
            0 -> WatchFaceUserImagePickerSharedViewModel.handleResult(argument as WatchFaceUserImagePickerSharedViewModel, target as String)
            1 -> LegalInformationFragment.handleView(target as LegalInformationFragment, argument as View)
            2 -> LegalInformationFragment.handleResultRef(target as LegalInformationFragment, argument as Ref.ObjectRef<*>)
            // From kind 3 on, the argument cast is nullable, so a null argument reaches the
            // callback as null.
            3 -> RamInfoListener.notifyRamInfo(target as RamViewModel, argument as RamInfo?)
            4 -> StorageInfoListener.notifyStorageInfo(target as StorageInfoViewModel, argument as StorageInfo?)
            // Kind 5 passes the Predicate through with a wildcard type, so its element type is not
            // checked here.
            5 -> OkHttpNetworkImpl.closeMatching(target as OkHttpNetworkImpl, argument as Predicate<*>?)
            6 -> ConfigurationRequest.notifyComplete(target as ConfigurationRequest, argument as ContentInfo?)
            7 -> ConfigurationRequest.notifyScspError(target as ConfigurationRequest, argument as ScspException?)
            8 -> ConfigurationRequest.notifyException(target as ConfigurationRequest, argument as Exception?)
            9 -> ResourceRequest.notifyComplete(target as ResourceRequest, argument as ResourceInfo?)
            10 -> ResourceRequest.notifyScspError(target as ResourceRequest, argument as ScspException?)
            11 -> ResourceRequest.notifyException(target as ResourceRequest, argument as Exception?)
        }

    }
}
