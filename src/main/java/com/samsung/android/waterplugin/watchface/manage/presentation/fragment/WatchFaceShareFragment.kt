package com.samsung.android.waterplugin.watchface.manage.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.databinding.FragmentShareWatchfacesBinding
import com.samsung.android.waterplugin.watchdevicecare.battery.BatteryIssueClickListener
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.WatchDeviceConnectionViewModel
import com.samsung.android.waterplugin.watchface.manage.presentation.adapter.WatchFaceShareRecyclerAdapter

/**
 * Item-width limit; MAX_WIDTH_ITEM_SW523 below is the alternative value.
 */
private const val MAX_WIDTH_ITEM_NORMAL = 3

private const val MAX_WIDTH_ITEM_SW523 = 5

/**
 * Shares watch faces: the watch's favourite faces are listed with a check box each (the face the
 * watch shows, or the one picked before opening, starts checked); Share sends the checked faces'
 * names to an app the user picks. Share can be used while the watch is connected, not editing a
 * face, and at least one face is checked. The states come through WatchFaceShareFragmentCallback:
 * 0 the favourites (m), 1 the face the watch shows (o), 2 the picked face (j), 3 the watch's
 * editing state (l), 4 the connection state (n).
 */
class WatchFaceShareFragment : BaseFragment() {

    var binding: FragmentShareWatchfacesBinding? = null
    lateinit var myWatchFaceViewModel: MyWatchFaceViewModel
    var adapter: WatchFaceShareRecyclerAdapter? = null
    private var shareButton: Button? = null

    var isConnected: Boolean = true
    var isEditing: Boolean = false

    /** The faces to check once the list is there (package and class name). */
    private val wanted = HashSet<Pair<String, String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myWatchFaceViewModel = ViewModelProvider(requireActivity())[MyWatchFaceViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FragmentShareWatchfacesBinding.inflate(inflater, container, false)
        binding = view
        val root = view.root as ViewGroup
        val context = root.context
        val columns = if (resources.configuration.smallestScreenWidthDp >= 523) MAX_WIDTH_ITEM_SW523 else MAX_WIDTH_ITEM_NORMAL
        val listAdapter = WatchFaceShareRecyclerAdapter(this)
        adapter = listAdapter
        RecyclerView(context).also {
            it.layoutManager = GridLayoutManager(context, columns)
            it.adapter = listAdapter
            root.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        shareButton = Button(context).also {
            it.setText(R.string.wf_share_button_wp_kt2)
            it.setOnClickListener(BatteryIssueClickListener(this, 12))
            root.addView(it)
        }
        updateShareButton()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        val activity = requireActivity()
        val idleViewModel = ViewModelProvider(activity)[IdleWatchFaceViewModel::class.java]
        val connectionViewModel = ViewModelProvider(activity)[WatchDeviceConnectionViewModel::class.java]
        observe(owner, myWatchFaceViewModel.favoriteWatchFaceList, 0)
        observe(owner, idleViewModel.idleWatchFace, 1)
        observe(owner, myWatchFaceViewModel.selectedWatchFace, 2)
        observe(owner, myWatchFaceViewModel.watchfaceEditStatus.map { Response.Success(it) }, 3)
        observe(owner, connectionViewModel.getDeviceConnectionState(), 4)
        myWatchFaceViewModel.getFavoriteWatchFaceList()
        idleViewModel.getIdleWatchFace()
        connectionViewModel.getDeviceConnectionStatus()
    }

    override fun onDestroyView() {
        binding = null
        shareButton = null
        super.onDestroyView()
    }

    private fun observe(owner: LifecycleOwner, data: LiveData<*>, variant: Int) {
        val callback = WatchFaceShareFragmentCallback(this, variant)
        @Suppress("UNCHECKED_CAST")
        (data as LiveData<Any?>).observe(owner, WatchFaceManageFragmentObserver { callback.invoke(it) })
    }

    private fun want(watchFace: ExWatchFace?) {
        watchFace ?: return
        wanted.add(watchFace.packageName to watchFace.className)
        adapter?.check(wanted)
        updateShareButton()
    }

    fun updateShareButton() {
        shareButton?.isEnabled = isConnected && !isEditing && (adapter?.checkedWatchFaces()?.isNotEmpty() == true)
    }

    companion object {
        /** Share: the checked faces' names go to the app the user picks. */
        @JvmStatic
        fun onShareClick(fragment: WatchFaceShareFragment, view: View?) {
            val faces = fragment.adapter?.checkedWatchFaces().orEmpty()
            if (faces.isEmpty()) return
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, faces.joinToString("\n") { it.displayName })
            fragment.startActivity(Intent.createChooser(send, fragment.getString(R.string.wf_share_button_wp_kt2)))
        }

        /** The favourites; an error or a running request keeps the shown list. */
        @JvmStatic
        fun m(fragment: WatchFaceShareFragment, response: Response<*>?): Any {
            if (response is Response.Success<*>) {
                val list = (response.data as? List<*>).orEmpty().filterIsInstance<ExWatchFace>()
                fragment.adapter?.setWatchFaces(ArrayList(list), fragment.wanted)
                fragment.updateShareButton()
            }
            return Unit
        }

        /** The face the watch shows starts checked. */
        @JvmStatic
        fun o(fragment: WatchFaceShareFragment, response: Response<*>?): Any {
            fragment.want((response as? Response.Success<*>)?.data as? ExWatchFace)
            return Unit
        }

        /** The face picked before the screen opened starts checked. */
        @JvmStatic
        fun j(fragment: WatchFaceShareFragment, watchFace: ExWatchFace?): Any {
            fragment.want(watchFace)
            return Unit
        }

        /** While the watch edits a face, nothing is shared. */
        @JvmStatic
        fun l(fragment: WatchFaceShareFragment, response: Response<*>?): Any {
            val state = (response as? Response.Success<*>)?.data as? SECEditingState
            fragment.isEditing = state == SECEditingState.IS_EDITING || state == SECEditingState.PRE_IS_EDITING
            fragment.updateShareButton()
            return Unit
        }

        /** Sharing waits for the watch to be connected. */
        @JvmStatic
        fun n(fragment: WatchFaceShareFragment, response: Response<*>?): Any {
            val status = (response as? Response.Success<*>)?.data as? ConnectionStatus ?: return Unit
            fragment.isConnected = status.isConnected()
            fragment.updateShareButton()
            return Unit
        }
    }
}
