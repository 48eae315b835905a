package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId

/**
 * The tips of one category (the "tips_type" extra), one row each; a row opens the tips pager at
 * that tip (TipsIdFunction 0), or, in the tablet's contents list, hands the tip to that list
 * (TipsIdFunction 1). The screen's tasks go through TipsSelectionRunnable: 0 shows the category as
 * the title, 1 brings the list back where it was left (or to the tip last read in the category),
 * 2 keeps where the list is, 3 draws the rows again when the screen comes back.
 */
class TipsAndUserManualTipsSelectionFragment : TipsAndUserManualBaseFragment() {

    private var list: RecyclerView? = null
    private var category: TipsCategory = TipsCategory.UNKNOWN
    private var fromOOBE = false
    private var tipsDeviceId = ""
    private var tips: ArrayList<TipsId> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Opened inside the tablet's contents list, the category comes in the arguments.
        val extras = arguments ?: activity?.intent?.extras
        category = runCatching { TipsCategory.valueOf(extras?.getString("tips_type").orEmpty()) }
            .getOrDefault(TipsCategory.UNKNOWN)
        fromOOBE = extras?.getBoolean("tips_from_oobe", false) ?: false
        tipsDeviceId = extras?.getString("tips_device_id") ?: mDeviceId.orEmpty()
        tips = ArrayList(TipsAndUserManualUtilities.getTipsPageList(context, category, tipsDeviceId))
        val rowClick = TipsIdFunction(this, if (parentFragment is ITipsListEventListener) 1 else 0)
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = TipsSelectionAdapter(context, tipsDeviceId, fromOOBE, tips) { tipsId -> rowClick.invoke(tipsId) }
            list = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post(TipsSelectionRunnable(this, 0))
        view.post(TipsSelectionRunnable(this, 1))
    }

    override fun onResume() {
        super.onResume()
        list?.post(TipsSelectionRunnable(this, 3))
    }

    override fun onPause() {
        TipsSelectionRunnable(this, 2).run()
        super.onPause()
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }

    companion object {
        private fun categoryTitle(category: TipsCategory): String =
            category.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

        /** The category's name as the screen's title. */
        @JvmStatic
        fun runFirstSelectionTask(fragment: TipsAndUserManualTipsSelectionFragment) {
            if (fragment.parentFragment is ITipsListEventListener) return
            fragment.initActionBar(categoryTitle(fragment.category))
        }

        /** The list shows the row it was left at, or else the tip last read in the category. */
        @JvmStatic
        fun runSecondSelectionTask(fragment: TipsAndUserManualTipsSelectionFragment) {
            val list = fragment.list ?: return
            val context = fragment.context ?: return
            val position = TipsAndUserManualUtilities.savedPageIndex
                ?: fragment.tips.indexOf(TipsAndUserManualActionHelper.getLastTipsVisited(context, fragment.tipsDeviceId, fragment.category))
            if (position in fragment.tips.indices) list.scrollToPosition(position)
        }

        /** The row the list is at is kept, so the list comes back there. */
        @JvmStatic
        fun runThirdSelectionTask(fragment: TipsAndUserManualTipsSelectionFragment) {
            val manager = fragment.list?.layoutManager as? LinearLayoutManager ?: return
            val position = manager.findFirstVisibleItemPosition()
            if (position != RecyclerView.NO_POSITION) TipsAndUserManualUtilities.savedPageIndex = position
        }

        /** The screen came back: the rows are drawn again with the tips as they are now. */
        @JvmStatic
        fun runFourthSelectionTask(fragment: TipsAndUserManualTipsSelectionFragment) {
            fragment.list?.adapter?.notifyDataSetChanged()
        }

        /** A row was tapped: the tips pager opens at that tip. */
        @JvmStatic
        fun onFirstTipsIdEvent(fragment: TipsAndUserManualTipsSelectionFragment, tipsId: TipsId): Any {
            val context = fragment.context ?: return Unit
            TipsAndUserManualActionHelper.showTipsPage(
                context, fragment.tipsDeviceId, fragment.fromOOBE, fragment.category, fragment.tips.indexOf(tipsId)
            )
            return Unit
        }

        /** A row was tapped in the tablet's contents list: the list opens the tip. */
        @JvmStatic
        fun onSecondTipsIdEvent(fragment: TipsAndUserManualTipsSelectionFragment, tipsId: TipsId): Any {
            val listener = fragment.parentFragment as? ITipsListEventListener ?: return Unit
            listener.onTipsListItemClick(
                tipsId, fragment.tipsDeviceId, fragment.fromOOBE, fragment.category, fragment.tips.indexOf(tipsId)
            )
            return Unit
        }
    }
}
