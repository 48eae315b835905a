package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.DeferredTaskRunnable
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.adapter.WatchFaceTagCommonAdapter
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel.WatchFaceTagCandidateViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel.WatchFaceTagImageViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.viewmodel.WatchFaceTagItemSelectViewModel
import java.util.TreeSet

/**
 * Tag passed to log calls so this file's output can be told apart.
 */
private const val TAG = "WatchFaceTagCandidateFragment"

/**
 * The tags that can still be picked to browse watch faces, in their three groups (style, colour,
 * information), as chips. A tap on a chip picks the tag: it joins the chosen tags, leaves the
 * candidates, and the watch faces shown are those with all chosen tags. A tag taken out of the
 * chosen ones comes back here. The groups come from the activity's candidate view model; the
 * chosen tags from its selection view model (WatchFaceTagCandidateCallback's kinds).
 */
class WatchFaceTagCandidateFragment : Fragment() {

    private lateinit var candidateViewModel: WatchFaceTagCandidateViewModel
    private lateinit var imageViewModel: WatchFaceTagImageViewModel
    private lateinit var selectViewModel: WatchFaceTagItemSelectViewModel

    private val adapters = ArrayList<WatchFaceTagCommonAdapter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider(requireActivity())
        candidateViewModel = provider[WatchFaceTagCandidateViewModel::class.java]
        imageViewModel = provider[WatchFaceTagImageViewModel::class.java]
        selectViewModel = provider[WatchFaceTagItemSelectViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        adapters.clear()
        repeat(GROUP_COUNT) {
            val adapter = WatchFaceTagCommonAdapter(
                context, TYPE_CANDIDATE, arrayListOf(),
                { tag -> onTagClicked(this, tag) },
                { }
            )
            adapters.add(adapter)
            root.addView(RecyclerView(context).apply {
                layoutManager = FlexboxLayoutManager(context)
                this.adapter = adapter
            })
        }
        return ScrollView(context).apply { addView(root) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val candidates = WatchFaceTagCandidateCallback(this, 3)
        val selected = WatchFaceTagCandidateCallback(this, 1)
        candidateViewModel.styleItems.observe(viewLifecycleOwner) { candidates.invoke(it) }
        candidateViewModel.colorItems.observe(viewLifecycleOwner) { candidates.invoke(it) }
        candidateViewModel.infoItems.observe(viewLifecycleOwner) { candidates.invoke(it) }
        selectViewModel.selectedItems.observe(viewLifecycleOwner) { selected.invoke(it) }
        view.post(DeferredTaskRunnable(this, 7))
    }

    /** Each group shows its tags but those chosen already. */
    private fun showGroups() {
        val chosen = selectViewModel.selectedItems.value.orEmpty()
        val groups = listOf(candidateViewModel.styleItems, candidateViewModel.colorItems, candidateViewModel.infoItems)
        groups.forEachIndexed { index, data ->
            adapters.getOrNull(index)?.updateItems(TreeSet(data.value.orEmpty().filter { it !in chosen }))
        }
    }

    companion object {
        private const val TYPE_CANDIDATE = 1
        private const val GROUP_COUNT = 3

        /** A tag joined the chosen ones: it leaves the candidates. */
        @JvmStatic
        fun onTagAdded(fragment: WatchFaceTagCandidateFragment, tag: String?): Any {
            tag?.let { fragment.candidateViewModel.removeCandViewItem(it) }
            return Unit
        }

        /** The chosen tags changed: the candidates leave them out. */
        @JvmStatic
        fun onSelectedTagsChanged(fragment: WatchFaceTagCandidateFragment, tags: TreeSet<*>?): Any {
            fragment.showGroups()
            return Unit
        }

        /** A tag left the chosen ones: it is a candidate again. */
        @JvmStatic
        fun onTagRemoved(fragment: WatchFaceTagCandidateFragment, tag: String?): Any {
            tag?.let { fragment.candidateViewModel.addCandViewItem(it) }
            return Unit
        }

        /** A group's tags changed. */
        @JvmStatic
        fun onCandidateTagsChanged(fragment: WatchFaceTagCandidateFragment, tags: TreeSet<*>?): Any {
            fragment.showGroups()
            return Unit
        }

        /** A candidate was tapped: it is chosen and the watch faces with all chosen tags show. */
        @JvmStatic
        fun onTagClicked(fragment: WatchFaceTagCandidateFragment, tag: String?): Any {
            tag ?: return Unit
            val chosen = fragment.selectViewModel.addSelectedItem(tag)
            fragment.imageViewModel.changeTagImageViewItems(fragment.selectViewModel.searchByTags(chosen))
            return onTagAdded(fragment, tag)
        }

        /** Another set of tags for the groups (as a group's change). */
        @JvmStatic
        fun onRecentTagsChanged(fragment: WatchFaceTagCandidateFragment, tags: TreeSet<*>?): Any =
            onCandidateTagsChanged(fragment, tags)

        /** Posted once laid out: the groups show. */
        @JvmStatic
        fun runPostedAction(fragment: WatchFaceTagCandidateFragment) {
            if (fragment.view != null) fragment.showGroups()
        }
    }
}
