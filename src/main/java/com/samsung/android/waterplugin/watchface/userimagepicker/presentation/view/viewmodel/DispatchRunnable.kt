package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel

import android.view.View
import com.google.android.material.navigation.i_2
import com.google.common.base.y
import com.google.common.reflect.x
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
import io.grpc.b0
import io.grpc.g_2
import io.grpc.h0
import io.grpc.i0
import io.grpc.internal.G
import java.io.IOException
import java.util.function.Predicate
import kotlin.jvm.internal.Ref

// Shared Runnable that dispatches to one of several callbacks, selected by kind.
class DispatchRunnable(val target: Any?, val argument: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Unlike the other kinds, kind 0 takes the view model from argument and a String from
            // target.
            0 -> WatchFaceUserImagePickerSharedViewModel.handleResult(argument as WatchFaceUserImagePickerSharedViewModel, target as String)
            1 -> LegalInformationFragment.handleView(target as LegalInformationFragment, argument as View)
            2 -> LegalInformationFragment.handleResultRef(target as LegalInformationFragment, argument as Ref.ObjectRef<*>)
            3 -> RamInfoListener.notifyRamInfo(target as RamViewModel, argument as RamInfo?)
            4 -> StorageInfoListener.notifyStorageInfo(target as StorageInfoViewModel, argument as StorageInfo?)
            5 -> OkHttpNetworkImpl.closeMatching(target as OkHttpNetworkImpl, argument as Predicate<*>?)
            6 -> ConfigurationRequest.notifyComplete(target as ConfigurationRequest, argument as ContentInfo?)
            7 -> ConfigurationRequest.notifyScspError(target as ConfigurationRequest, argument as ScspException?)
            8 -> ConfigurationRequest.notifyException(target as ConfigurationRequest, argument as Exception?)
            9 -> ResourceRequest.notifyComplete(target as ResourceRequest, argument as ResourceInfo?)
            10 -> ResourceRequest.notifyScspError(target as ResourceRequest, argument as ScspException?)
            11 -> ResourceRequest.notifyException(target as ResourceRequest, argument as Exception?)
            // Kinds 12, 13 and the fallback all need target to be an i_2 whose b field is a g_2,
            // and all end by passing the built value to its v method.
            12 -> {
                val okHttpResponse = target as i_2
                val builder = b0.a()
                val statuscode =
                    (argument as com.google.android.libraries.wear.protogen.manager.local.i_2).b_3 as h0
                y.m(statuscode, "status")
                val build1 = i0(statuscode, null)
                y.h(statuscode, "cannot use OK status: %s", !statuscode.d())
                builder.b_3 = build1
                val build = builder.j()
                (okHttpResponse.b as g_2).v(build)
            }
            13 -> {
                val okHttpResponse = target as i_2
                val build = (argument as x).j()
                (okHttpResponse.b as g_2).v(build)
            }
            else -> {
                val okHttpResponse = target as i_2
                val builder = b0.a()
                val status =
                    h0.p.f("Unable to resolve host " + (okHttpResponse.c_3 as G).h).e((argument as IOException))
                val build1 = i0(status, null)
                y.h(status, "cannot use OK status: %s", !status.d())
                builder.b_3 = build1
                val build = builder.j()
                (okHttpResponse.b as g_2).v(build)
            }
        }

    }
}
