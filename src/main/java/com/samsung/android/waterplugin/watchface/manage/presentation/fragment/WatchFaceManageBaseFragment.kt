package com.samsung.android.waterplugin.watchface.manage.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceOrderType
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.companionservice.constant.WatchFaceConstant
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.WatchDeviceConnectionViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog

/**
 * These are spinner indexes, so they must follow the entry order.
 */
const val SPINNER_ITEM_POSITION_RECENT = 0
const val SPINNER_ITEM_POSITION_CUSTOM = 1
const val SPINNER_ITEM_POSITION_ALPHABETIC = 2

/**
 * Base of the watch face list screens (manage and share): the watch's favourite watch faces from
 * the activity's MyWatchFaceViewModel, with the watch's connection, editing and resource-sync
 * state. The lists and states reach the screen through WatchFaceManageFragmentCallback's variants:
 * 0 whether the screen can be used (l), 1 the watch's editing state (m), 2 the favourite list (p),
 * 3 the order type (j), 4 a favourite added (k), 5 the installed watch faces (n), 6 the resource
 * sync status (o), 7 the connection state (r). The screen can be used while the watch is
 * connected, not editing a face and not syncing resources.
 */
abstract class WatchFaceManageBaseFragment : BaseFragment() {

    val TAG: String = javaClass.simpleName

    lateinit var myWatchFaceViewModel: MyWatchFaceViewModel
    lateinit var connectionViewModel: WatchDeviceConnectionViewModel

    /** The favourite watch faces in the watch's order. */
    var watchFaces: ArrayList<ExWatchFace> = ArrayList()

    /** The watch faces installed on the watch. */
    var installedWatchFaces: ArrayList<ExWatchFace> = ArrayList()

    /** The spinner position of the watch's order type (SPINNER_ITEM_POSITION_*). */
    var orderPosition: Int = SPINNER_ITEM_POSITION_CUSTOM

    var isConnected: Boolean = true
    var isEditing: Boolean = false
    var isSyncing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider(requireActivity())
        myWatchFaceViewModel = provider[MyWatchFaceViewModel::class.java]
        connectionViewModel = provider[WatchDeviceConnectionViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        observe(owner, connectionViewModel.getDeviceConnectionState(), 7)
        observe(owner, myWatchFaceViewModel.watchfaceEditStatus, 1)
        observe(owner, myWatchFaceViewModel.favoriteWatchFaceList, 2)
        observe(owner, myWatchFaceViewModel.watchFaceOrderType, 3)
        observe(owner, myWatchFaceViewModel.favoriteWatchFaceAdded, 4)
        observe(owner, myWatchFaceViewModel.availableWatchFaceList, 5)
        observe(owner, myWatchFaceViewModel.resourceSyncStatus, 6)
        connectionViewModel.getDeviceConnectionStatus()
        myWatchFaceViewModel.getWatchFaceOrderType()
        myWatchFaceViewModel.getFavoriteWatchFaceList()
        myWatchFaceViewModel.getAvailableWatchFaceList()
    }

    private fun observe(owner: LifecycleOwner, data: LiveData<*>, variant: Int) {
        val callback = WatchFaceManageFragmentCallback(this, variant)
        @Suppress("UNCHECKED_CAST")
        (data as LiveData<Any?>).observe(owner, WatchFaceManageBaseFragmentObserver { callback.invoke(it) })
    }

    /** The favourite list changed: the screen shows it. */
    abstract fun showWatchFaces()

    /** The screen's controls follow [isUsable]. */
    abstract fun updateUsable()

    /** Connected, not editing on the watch and not syncing resources. */
    val isUsable: Boolean
        get() = isConnected && !isEditing && !isSyncing

    companion object {
        /** Whether the watch is connected. */
        @JvmStatic
        fun l(fragment: WatchFaceManageBaseFragment, connected: Boolean?): Any {
            fragment.isConnected = connected == true
            fragment.updateUsable()
            return Unit
        }

        /** The watch's editing state: while a face is being edited there, the list waits. */
        @JvmStatic
        fun m(fragment: WatchFaceManageBaseFragment, state: SECEditingState?): Any {
            fragment.isEditing = state == SECEditingState.IS_EDITING || state == SECEditingState.PRE_IS_EDITING
            fragment.updateUsable()
            return Unit
        }

        /** The favourite watch faces; an error or a running request keeps the shown list. */
        @JvmStatic
        fun p(fragment: WatchFaceManageBaseFragment, response: Response<*>?): Any {
            if (response is Response.Success<*>) {
                fragment.watchFaces = ArrayList((response.data as? List<*>).orEmpty().filterIsInstance<ExWatchFace>())
                fragment.showWatchFaces()
            } else if (response is Response.Error) {
                WFLog.w(fragment.TAG, "favourite list : ${response.message}")
            }
            return Unit
        }

        /** The watch's order type, as the spinner's position. */
        @JvmStatic
        fun j(fragment: WatchFaceManageBaseFragment, response: Response<*>?): Any {
            val orderType = ((response as? Response.Success<*>)?.data as? WatchFaceOrderType) ?: return Unit
            fragment.orderPosition = when (orderType.orderType) {
                WatchFaceConstant.WATCHFACE_ORDER_TYPE_NEW_RECENT -> SPINNER_ITEM_POSITION_RECENT
                WatchFaceConstant.WATCHFACE_ORDER_TYPE_NEW_ALPHABETIC -> SPINNER_ITEM_POSITION_ALPHABETIC
                else -> SPINNER_ITEM_POSITION_CUSTOM
            }
            fragment.showWatchFaces()
            return Unit
        }

        /** A favourite was added on the watch: the list is asked for again. */
        @JvmStatic
        fun k(fragment: WatchFaceManageBaseFragment, response: Response<*>?): Any {
            if (response is Response.Success<*>) {
                fragment.myWatchFaceViewModel.getFavoriteWatchFaceList()
            }
            return Unit
        }

        /** The watch faces installed on the watch. */
        @JvmStatic
        fun n(fragment: WatchFaceManageBaseFragment, response: Response<*>?): Any {
            if (response is Response.Success<*>) {
                fragment.installedWatchFaces = ArrayList((response.data as? List<*>).orEmpty().filterIsInstance<ExWatchFace>())
                fragment.showWatchFaces()
            }
            return Unit
        }

        /** The resource sync status: 0 is done (or none), any other value is still syncing. */
        @JvmStatic
        fun o(fragment: WatchFaceManageBaseFragment, status: Int?): Any {
            fragment.isSyncing = status != null && status != 0
            fragment.updateUsable()
            return Unit
        }

        /** The connection state: the screen can be used while the watch is connected. */
        @JvmStatic
        fun r(fragment: WatchFaceManageBaseFragment, response: Response<*>?): Any {
            val status = (response as? Response.Success<*>)?.data as? ConnectionStatus ?: return Unit
            return l(fragment, status.isConnected())
        }
    }
}
