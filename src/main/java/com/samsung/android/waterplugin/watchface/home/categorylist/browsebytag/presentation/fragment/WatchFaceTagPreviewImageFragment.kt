package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.DeferredTaskRunnable
import com.samsung.android.waterplugin.watchface.helper.tag.WatchFaceTagMap
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.adapter.WatchFaceTagImageAdapter
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel.WatchFaceTagImageViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel.WatchFaceTagItemSelectViewModel
import java.util.TreeSet

private const val TAG = "WatchFaceTagPreviewImageFragment"
private const val GRID_COLUMNS = 3

/**
 * The previews of the watch faces that carry all chosen tags (browse by tag), in a grid. The faces
 * come from the activity's image view model (each by its tag map key: package and flavor), whose
 * preview file the tag map names; a change of the chosen tags searches them again. Kinds of
 * WatchFaceTagPreviewImageCallback: 3 the chosen tags, 4 the faces found; the responses (0, 1, 5,
 * 6) show the faces found again when they succeed; 2 and the others log a tag added or removed.
 */
class WatchFaceTagPreviewImageFragment : Fragment() {

    private lateinit var imageViewModel: WatchFaceTagImageViewModel
    private lateinit var selectViewModel: WatchFaceTagItemSelectViewModel
    private var adapter: WatchFaceTagImageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider(requireActivity())
        imageViewModel = provider[WatchFaceTagImageViewModel::class.java]
        selectViewModel = provider[WatchFaceTagItemSelectViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val listAdapter = WatchFaceTagImageAdapter(context, LinkedHashMap()) { name -> WFLog.d(TAG, "face tapped : $name") }
        adapter = listAdapter
        return RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, GRID_COLUMNS)
            this.adapter = listAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val chosen = WatchFaceTagPreviewImageCallback(this, 3)
        val found = WatchFaceTagPreviewImageCallback(this, 4)
        selectViewModel.selectedItems.observe(viewLifecycleOwner) { chosen.invoke(it) }
        imageViewModel.tagImagesPkgFlavor.observe(viewLifecycleOwner) { found.invoke(it) }
        view.post(DeferredTaskRunnable(this, 8))
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    /** Each face found with its preview file; faces the tag map has no preview for are left out. */
    private fun showFaces(keys: Collection<*>) {
        val folder = WatchFaceSharedUtil.getWatchFaceFolderPath(context).trimEnd('/')
        val previews = LinkedHashMap<String, String>()
        keys.filterIsInstance<String>().forEach { key ->
            val path = WatchFaceTagMap.tagMap[key]?.get(WatchFaceTagMap.IMG_PATH) ?: return@forEach
            previews[key] = if (path.startsWith("/")) path else "$folder/$path"
        }
        adapter?.updateItems(previews)
    }

    companion object {
        @JvmStatic
        fun onPreviewResponse(fragment: WatchFaceTagPreviewImageFragment, response: Response<*>?): Any = onResponse(fragment, response)

        @JvmStatic
        fun onTagListResponse(fragment: WatchFaceTagPreviewImageFragment, response: Response<*>?): Any = onResponse(fragment, response)

        @JvmStatic
        fun onMoreResponse(fragment: WatchFaceTagPreviewImageFragment, response: Response<*>?): Any = onResponse(fragment, response)

        @JvmStatic
        fun onRefreshResponse(fragment: WatchFaceTagPreviewImageFragment, response: Response<*>?): Any = onResponse(fragment, response)

        private fun onResponse(fragment: WatchFaceTagPreviewImageFragment, response: Response<*>?): Any {
            when (response) {
                is Response.Success<*> -> runPostedAction(fragment)
                is Response.Error -> WFLog.w(TAG, "response error : ${response.message}")
                else -> Unit
            }
            return Unit
        }

        @JvmStatic
        fun onTagAdded(fragment: WatchFaceTagPreviewImageFragment, tag: String?): Any {
            WFLog.d(TAG, "onTagAdded : $tag")
            return Unit
        }

        @JvmStatic
        fun onTagRemoved(fragment: WatchFaceTagPreviewImageFragment, tag: String?): Any {
            WFLog.d(TAG, "onTagRemoved : $tag")
            return Unit
        }

        /** The chosen tags changed: the faces with all of them show. */
        @JvmStatic
        fun onSelectedTagsChanged(fragment: WatchFaceTagPreviewImageFragment, tags: TreeSet<*>?): Any {
            val chosen = TreeSet(tags.orEmpty().filterIsInstance<String>())
            fragment.showFaces(fragment.selectViewModel.searchByTags(chosen))
            return Unit
        }

        /** The faces found changed. */
        @JvmStatic
        fun onCandidateTagsChanged(fragment: WatchFaceTagPreviewImageFragment, faces: TreeSet<*>?): Any {
            fragment.showFaces(faces.orEmpty())
            return Unit
        }

        /** Posted once laid out (or after a response): the faces found show. */
        @JvmStatic
        fun runPostedAction(fragment: WatchFaceTagPreviewImageFragment) {
            if (fragment.view == null) return
            fragment.showFaces(fragment.imageViewModel.tagImagesPkgFlavor.value.orEmpty())
        }
    }
}
