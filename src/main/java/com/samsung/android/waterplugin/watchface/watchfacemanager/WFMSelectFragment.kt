package com.samsung.android.waterplugin.watchface.watchfacemanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.CustomizedDataSyncInfo
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val TAG = "WFMSelectFragment"
private const val GRID_COLUMNS = 3

/**
 * The watch face manager's selection grid: the customised favourites kept by the watch face
 * manager; a tap on one not yet on the phone downloads it (its progress shows until its resources
 * arrived). WFMSelectCallback's kinds: 0 the favourites, 1 the resources of the picked face,
 * 2 the sync state of the face being downloaded.
 */
class WFMSelectFragment : Fragment(), WFMSelectInterface {

    lateinit var viewModel: WatchFaceManagerSyncViewModel
    private var adapter: WFMSelectManageRecyclerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[WatchFaceManagerSyncViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val itemWidth = context.resources.displayMetrics.widthPixels / GRID_COLUMNS
        val listAdapter = WFMSelectManageRecyclerAdapter(context, ArrayList(), itemWidth, false)
        listAdapter.setActionButtonListener(this)
        adapter = listAdapter
        return RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, GRID_COLUMNS)
            this.adapter = listAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val favourites = WFMSelectCallback(this, 0)
        val resources = WFMSelectCallback(this, 1)
        val syncInfo = WFMSelectCallback(this, 2)
        viewModel.getSyncFavoriteListData().observe(viewLifecycleOwner) { favourites.invoke(it) }
        viewModel.getSyncResourcesData().observe(viewLifecycleOwner) { resources.invoke(it) }
        viewModel.getSyncCustomizedDataSyncInfo().observe(viewLifecycleOwner) { syncInfo.invoke(it) }
        viewModel.getLatestSyncStatus()?.let { adapter?.setLastItemProgress(it) }
        viewModel.getCustomizedFavoriteListFromWFM()
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    /** A face was picked in the grid: it is downloaded. */
    override fun onItemSelected(watchFace: ExWatchFace) {
        WFLog.i(TAG, "onItemSelected ${watchFace.packageName} ${watchFace.favoriteId}")
        viewModel.selectedWatchFacesList(watchFace)
    }

    private fun updateDownloaded() {
        val downloaded = HashMap<String, Boolean>()
        viewModel.getDownloadWatchFaceList().forEach { (key, done) -> if (done == true) downloaded[key] = true }
        adapter?.updateDownloadedList(downloaded)
    }

    companion object {
        /** The favourites of the watch face manager; an error keeps the grid. */
        @JvmStatic
        fun onFirstResponse(fragment: WFMSelectFragment, response: Response<*>?): Any {
            if (response is Response.Success<*>) {
                fragment.updateDownloaded()
                fragment.adapter?.updateWatchFaceList(ArrayList((response.data as? List<*>).orEmpty().filterIsInstance<ExWatchFace>()))
            } else if (response is Response.Error) {
                WFLog.w(TAG, "favourites : ${response.message}")
            }
            return Unit
        }

        /** The picked face's resources arrived (or failed): its progress ends. */
        @JvmStatic
        fun onSecondResponse(fragment: WFMSelectFragment, response: Response<*>?): Any {
            if (response is Response.Success<*> || response is Response.Error) {
                fragment.updateDownloaded()
                fragment.adapter?.hideProgress()
            }
            return Unit
        }

        /** The sync state of the face being downloaded. */
        @JvmStatic
        fun onThirdResponse(fragment: WFMSelectFragment, response: Response<*>?): Any {
            val info = (response as? Response.Success<*>)?.data as? CustomizedDataSyncInfo ?: return Unit
            fragment.adapter?.setLastItemProgress(info)
            fragment.adapter?.notifyDataSetChanged()
            return Unit
        }
    }
}
