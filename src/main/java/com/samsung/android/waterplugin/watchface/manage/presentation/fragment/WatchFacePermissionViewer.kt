/*
 * Lists the favourite watch faces whose package has an entry in the permission map, and opens a
 * detail screen with a face's required and optional permission groups. Two LiveData observers on
 * the activity-scoped MyWatchFaceViewModel feed the companion handlers. k stores the permission
 * map and j stores the favourites, and both rebuild the rows through showList, so the list
 * reflects whichever answers have arrived so far. The RecyclerView is made in code and shares the
 * items list with its adapter. The observers are registered before the two requests are sent.
 */
package com.samsung.android.waterplugin.watchface.manage.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchapps.CustomPermissionModel
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.WatchfacePermissionViewerBinding
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.util.PermissionUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.manage.presentation.adapter.WatchFacePermissionViewerAdapter
import com.samsung.android.waterplugin.watchface.manage.presentation.data.WatchFacePermissionData

private const val TAG = "WatchFacePermissionViewer"

/**
 * The watch faces on the watch that ask for phone permissions: the watch's favourites whose
 * package needs permissions are listed (name and preview); a tap opens the face's permission
 * detail (the groups it needs and those it can do without). The permissions come from the
 * companion service (variant 0 of WatchFacePermissionViewerCallback, k), the favourites from the
 * watch (variant 1, j).
 */
class WatchFacePermissionViewer : BaseFragment(), WatchFacePermissionViewerAdapter.OnPermissionWatchFaceItemSelectedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    var binding: WatchfacePermissionViewerBinding? = null
    lateinit var myWatchFaceViewModel: MyWatchFaceViewModel
    private var listView: RecyclerView? = null
    /**
     * The same list object the adapter was given; showList refills it in place, so the adapter
     * sees the new rows once it is notified.
     */
    private val items = ArrayList<WatchFacePermissionData>()
    /**
     * The last successful favourites answer; it is empty until one arrives, and errors leave it
     * unchanged.
     */
    private var favourites: List<ExWatchFace> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-scoped, so it is shared with the activity's other fragments and outlives this
        // fragment's view.
        myWatchFaceViewModel = ViewModelProvider(requireActivity())[MyWatchFaceViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WatchfacePermissionViewerBinding.inflate(inflater, container, false)
        binding = view
        val root = view.root as ViewGroup
        val context = root.context
        // The list is built in code and added to the inflated root, which the cast requires to be
        // a ViewGroup.
        listView = RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = WatchFacePermissionViewerAdapter(context, items, this)
            root.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.wf_permission_viewer_title_wp_kt2))
        val permissions = WatchFacePermissionViewerCallback(this, 0)
        val favouriteList = WatchFacePermissionViewerCallback(this, 1)
        // Tied to the view's lifecycle, so both observers stop with the view and a recreated view
        // registers fresh ones.
        myWatchFaceViewModel.watchfacePermissionDataStatus.observe(viewLifecycleOwner) { permissions.invoke(it) }
        myWatchFaceViewModel.favoriteWatchFaceList.observe(viewLifecycleOwner) { favouriteList.invoke(it) }
        // Only the packages that getPermissionRequiredPackages returns are asked about.
        myWatchFaceViewModel.getWatchFacePermission(myWatchFaceViewModel.getPermissionRequiredPackages())
        myWatchFaceViewModel.getFavoriteWatchFaceList()
    }

    override fun onDestroyView() {
        binding = null
        // Without a list view, a later showList still refills items but notifies nothing, because
        // listView?. skips the call.
        listView = null
        super.onDestroyView()
    }

    /** The favourites whose package asks for permissions, each once. */
    private fun showList() {
        // A map that is not yet set counts as empty, which leaves the list empty. Example: if the
        // favourites arrive first they show nothing; when k later sets the map, the same
        // favourites are filtered again and appear.
        val map = PermissionUtil.permissionMap.orEmpty()
        val folder = WatchFaceSharedUtil.getWatchFaceFolderPath(context)
        items.clear()
        // distinctBy keeps the first favourite of each package: two favourites of one package give
        // one row, with the name and class of the one listed first.
        favourites.filter { map.containsKey(it.packageName) }
            .distinctBy { it.packageName }
            .mapTo(items) { WatchFacePermissionData(it.displayName, it.packageName, it.className, folder) }
        listView?.adapter?.notifyDataSetChanged()
    }

    /** A face: its permission detail opens. */
    override fun onPermissionWatchFaceItemSelected(name: String, packageName: String) {
        // A package missing from the map, or a map that is not yet set, opens nothing.
        val permissions = PermissionUtil.permissionMap?.get(packageName) ?: return
        // Entries without a group name are dropped. Example: [A mandatory, B optional, null
        // mandatory] gives required [A] and optional [B].
        val required = permissions.filter { it.mandatory }.mapNotNull { it.permissionGroupName }.toTypedArray()
        val optional = permissions.filter { !it.mandatory }.mapNotNull { it.permissionGroupName }.toTypedArray()
        // A fragment detached from its activity has no context and opens nothing.
        val context = context ?: return
        Navigator.startSecondLvlFragment(context, WatchFacePermissionDetail::class.java, { intent ->
            intent?.putExtra("required", required)
            intent?.putExtra("optional", optional)
            intent?.putExtra("package", packageName)
        })
    }

    companion object {
        /** The permissions of the watch faces' packages, as the companion service answered. */
        @JvmStatic
        fun k(viewer: WatchFacePermissionViewer, list: List<*>?): Any {
            // Entries of any other type are dropped, and a null list stores an empty one, before
            // the rows are rebuilt.
            PermissionUtil.setWatchFacePermissionMap(list.orEmpty().filterIsInstance<CustomPermissionModel>())
            viewer.showList()
            return Unit
        }

        /** The favourites; an error or a running request keeps the shown list. */
        @JvmStatic
        fun j(viewer: WatchFacePermissionViewer, response: Response<*>?): Any {
            // Only a Success replaces the favourites. Its data must be a List and entries that are
            // not ExWatchFace are dropped, so data of another type clears the rows.
            if (response is Response.Success<*>) {
                viewer.favourites = (response.data as? List<*>).orEmpty().filterIsInstance<ExWatchFace>()
                viewer.showList()
            } else if (response is Response.Error) {
                // An error is only logged; any other response type is ignored.
                WFLog.w(TAG, "favourite list : ${response.message}")
            }
            // Unit is returned to fill the callback's Any result.
            return Unit
        }
    }
}
