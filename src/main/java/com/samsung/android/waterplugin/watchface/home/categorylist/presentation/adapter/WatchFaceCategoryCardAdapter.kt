/*
 * Shows the watch face category screen as a vertical list of cards. From the top, the cards are
 * the recommended card and the manager card (each only while flagged), one card per category, and
 * a trailing browse-by-tag card. Each category card holds its own horizontal list of faces, with
 * one contents adapter per category name that lives until the categories are replaced. The watch
 * connection flag and the data sync flag together decide whether cards are drawn at 0.4 alpha and
 * whether taps reach onCardSelected. The static companion entries forward card clicks,
 * install-state pairs, flag changes and position refreshes to the adapter.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper.RecommendedWatchFaceInfo

private const val TAG = "WatchFaceCategoryCardAdapter"

/**
 * The cards of the watch face categories screen: the recommended card (its faces side by side in
 * [recommendedAdapter]) while it has any, the watch face manager card while it is to be shown,
 * one card per category (its title and its faces side by side) and the browse-by-tag card. A tap
 * on a face goes to [onItemClicked], a long press to [onItemLongClicked]; a tap on a card goes to
 * [onCardSelected] with the card's view type and its category (or null).
 */
class WatchFaceCategoryCardAdapter(
    private val categories: ArrayList<WatchFaceCategory>,
    private val onItemClicked: (WatchFaceCategoryItem) -> Unit,
    private val onCardSelected: (Int, Any?) -> Unit,
    private val onItemLongClicked: (WatchFaceCategoryItem) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Set on attach and cleared on detach. runDelayedRangeAction posts through it and
    // onCardPositionReady scrolls it, so both fall back or do nothing while it is null.
    private var recyclerView: RecyclerView? = null
    // Keyed by categoryName, so a rebind reuses the same inner adapter and its installing marks.
    // Two categories with the same name share the adapter built from whichever was bound first.
    private val contentAdapters = HashMap<String, WatchFaceCategoryContentsRecycleAdapter>()
    // Set only through onCardFlagChanged. Combined with dataSyncStatus in isEnabled.
    private var isDeviceConnected = true
    var dataSyncStatus = true
        private set
    // setRecommendations shows the card only when this is non-null, so it must be assigned before
    // recommendations arrive.
    var recommendedAdapter: WatchFaceRecommendedContentAdapter? = null
    private var isRecommendedCardShown = false
    private var isManagerCardShown = false

    private class CardViewHolder(val card: LinearLayout, val title: TextView, val contents: RecyclerView) :
        RecyclerView.ViewHolder(card)

    private class TagCardViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    private class RecommendedCardViewHolder(val contents: RecyclerView) : RecyclerView.ViewHolder(contents)

    /** Shows [list] as the category cards. */
    fun setCategories(list: List<WatchFaceCategory>) {
        /**
         * The content adapters are dropped along with the old categories, so the next bind builds
         * them from the new item lists. Any installing marks held by the old adapters are lost.
         */
        categories.clear()
        categories.addAll(list)
        contentAdapters.clear()
        notifyDataSetChanged()
    }

    /** Shows the recommended card with [list] (the featured tile first), or hides it when empty. */
    fun setRecommendations(list: ArrayList<RecommendedWatchFaceInfo>) {
        recommendedAdapter?.updateData(list)
        // With no recommendedAdapter the card stays hidden even for a non-empty list, and
        // getItemViewType never yields the recommended type.
        isRecommendedCardShown = recommendedAdapter != null && list.isNotEmpty()
        notifyDataSetChanged()
    }

    // A repeated value returns early and skips the full redraw.
    fun setManagerCardShown(shown: Boolean) {
        if (isManagerCardShown == shown) return
        isManagerCardShown = shown
        notifyDataSetChanged()
    }

    /** The cards above the categories. */
    private fun headerCount() = (if (isRecommendedCardShown) 1 else 0) + (if (isManagerCardShown) 1 else 0)

    // Both the watch connection and the data sync must hold. Either one false dims every card and
    // blocks card taps.
    private fun isEnabled() = isDeviceConnected && dataSyncStatus

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    // The last card is always browse-by-tag. For example, 2 header cards plus 3 categories gives 6
    // cards, with browse-by-tag at position 5.
    override fun getItemCount(): Int = headerCount() + categories.size + 1

    // The headers occupy positions below headerCount(): recommended at 0 when shown, and manager
    // at headerCount() - 1, which is 1 with both headers and 0 with only the manager. With 2
    // headers and 3 categories, positions 2 to 4 give 2 - 2 = 0 up to 2, which are all below 3
    // (category cards), while position 5 gives 3 (browse-by-tag).
    override fun getItemViewType(position: Int): Int = when {
        isRecommendedCardShown && position == 0 -> RECOMMENDED_CARD_VIEW_TYPE
        isManagerCardShown && position == headerCount() - 1 -> WATCH_FACES_MANAGER_VIEW_TYPE
        position - headerCount() < categories.size -> THEME_LIST_VIEW_TYPE
        else -> BROWSE_BY_TAG_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Converts 12 dp to pixels. For example, density 2.75 gives 33 px, truncated by toInt.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val title = TextView(context)
        title.setPadding(padding, padding, padding, padding)
        title.setTypeface(null, Typeface.BOLD)
        // The browse-by-tag and manager cards are a lone title view, with no list under it.
        if (viewType == BROWSE_BY_TAG_VIEW_TYPE || viewType == WATCH_FACES_MANAGER_VIEW_TYPE) {
            title.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            title.setOnClickListener(CardClickListener(this, if (viewType == BROWSE_BY_TAG_VIEW_TYPE) 1 else 3))
            return TagCardViewHolder(title)
        }
        // The recommended card is a bare horizontal list with no title. Its adapter is attached at
        // bind time, not here.
        if (viewType == RECOMMENDED_CARD_VIEW_TYPE) {
            val contents = RecyclerView(context)
            contents.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            contents.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            return RecommendedCardViewHolder(contents)
        }
        // A category card stacks its title above a horizontal list of its faces, and the title
        // receives the card tap.
        val card = LinearLayout(context)
        card.orientation = LinearLayout.VERTICAL
        card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val contents = RecyclerView(context)
        contents.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        card.addView(title)
        card.addView(contents, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        title.setOnClickListener(CardClickListener(this, 0))
        return CardViewHolder(card, title, contents)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A disabled state dims every kind of card to the same 0.4 alpha.
        val alpha = if (isEnabled()) 1.0f else 0.4f
        when (holder) {
            is CardViewHolder -> {
                // Category cards start after the header cards, so the header count is subtracted.
                // For example, position 2 with 2 headers reads categories[0].
                val category = categories[position - headerCount()]
                // An empty title falls back to categoryName.
                holder.title.text = category.categoryTitle.ifEmpty { category.categoryName }
                // The tag is what select hands to onCardSelected when this title is tapped.
                holder.title.tag = category
                holder.card.alpha = alpha
                val adapter = contentAdapters.getOrPut(category.categoryName) {
                    WatchFaceCategoryContentsRecycleAdapter(ArrayList(category.categoryContentList), onItemClicked, onItemLongClicked)
                }
                // The dimmed flag is refreshed on every bind, so a connection or sync change
                // reaches the inner list through the full redraw that follows it.
                adapter.isDimmed = !isEnabled()
                holder.contents.adapter = adapter
            }
            is TagCardViewHolder -> {
                // The same holder type serves two cards, so the view type picks the text: the
                // platform search string for browse-by-tag, and the manager card string otherwise.
                holder.title.text = holder.title.context.getString(
                    if (holder.itemViewType == BROWSE_BY_TAG_VIEW_TYPE) android.R.string.search_go else R.string.wf_watchface_manager_card)
                holder.title.alpha = alpha
            }
            is RecommendedCardViewHolder -> {
                // set again, the card would lose its place
                if (holder.contents.adapter !== recommendedAdapter) holder.contents.adapter = recommendedAdapter
                holder.contents.alpha = alpha
            }
        }
    }

    // Every card tap passes through this gate. While disabled, it only logs both flags and does
    // not call onCardSelected.
    private fun select(viewType: Int, view: View?) {
        if (!isEnabled()) {
            WFLog.i(TAG, "card $viewType ignored, connected: $isDeviceConnected synced: $dataSyncStatus")
            return
        }
        // Category titles carry their category as the tag. The text-only cards have no tag, so
        // they pass null.
        onCardSelected(viewType, view?.tag)
    }

    companion object {
        @JvmStatic
        fun onCardClick(adapter: WatchFaceCategoryCardAdapter, view: View?) = adapter.select(THEME_LIST_VIEW_TYPE, view)

        @JvmStatic
        fun onCardViewClick(adapter: WatchFaceCategoryCardAdapter, view: View?) = adapter.select(BROWSE_BY_TAG_VIEW_TYPE, view)

        @JvmStatic
        fun onCardItemClick(adapter: WatchFaceCategoryCardAdapter, view: View?) = adapter.select(MORE_WATCH_FACES_VIEW_TYPE, view)

        @JvmStatic
        fun onCardButtonClick(adapter: WatchFaceCategoryCardAdapter, view: View?) = adapter.select(WATCH_FACES_MANAGER_VIEW_TYPE, view)

        @JvmStatic
        fun onCardActionClick(adapter: WatchFaceCategoryCardAdapter, view: View?) = adapter.select(FEATURE_CARD_VIEW_TYPE, view)

        @JvmStatic
        fun onCardIconClick(adapter: WatchFaceCategoryCardAdapter, view: View?) = adapter.select(RECOMMENDED_CARD_VIEW_TYPE, view)

        /** Posted: the cards from [position] on ([count] of them) are drawn again. */
        @JvmStatic
        fun runDelayedRangeAction(adapter: WatchFaceCategoryCardAdapter, position: Int, count: Int) {
            // When attached, the notify is posted to the list's queue so it runs after the current
            // pass instead of inside it. When detached, it runs at once.
            val list = adapter.recyclerView
            if (list == null) runRangeAction(adapter, position, count) else list.post { runRangeAction(adapter, position, count) }
        }

        @JvmStatic
        fun runRangeAction(adapter: WatchFaceCategoryCardAdapter, position: Int, count: Int) {
            adapter.notifyItemRangeChanged(position, count)
        }

        /** A face's install state: (package name, installing). */
        @JvmStatic
        fun onCardPairChanged(adapter: WatchFaceCategoryCardAdapter, pair: Pair<*, *>?): Any {
            // A pair whose first value is not a String is ignored. A second value that is not a
            // Boolean counts as finished installing.
            val packageName = pair?.first as? String ?: return Unit
            val isInstalling = pair.second as? Boolean ?: false
            // Every category's adapter is told, since the same package can appear in several
            // cards. Each adapter redraws only its matching faces, and only on a real change.
            adapter.contentAdapters.values.forEach { it.setInstalling(packageName, isInstalling) }
            return Unit
        }

        /** The watch's connection: without it the cards are dimmed and take no taps. */
        @JvmStatic
        fun onCardFlagChanged(adapter: WatchFaceCategoryCardAdapter, connected: Boolean?): Any {
            // A null flag leaves the state unchanged. A changed value redraws all cards, so both
            // dimming and click gating update.
            val value = connected ?: return Unit
            if (adapter.isDeviceConnected != value) {
                adapter.isDeviceConnected = value
                adapter.notifyDataSetChanged()
            }
            return Unit
        }

        /** A recommended face was tapped: (package name, class name, index). */
        @JvmStatic
        fun onCardTripleChanged(adapter: WatchFaceCategoryCardAdapter, triple: Triple<*, *, *>?): Any {
            // The triple itself is passed as the payload instead of a view tag. The triple is
            // dropped while the cards are disabled.
            if (triple != null && adapter.isEnabled()) adapter.onCardSelected(RECOMMENDED_CARD_VIEW_TYPE, triple)
            return Unit
        }

        /** A featured face was tapped: (package name, class name, index). */
        @JvmStatic
        fun onCardTripleUpdated(adapter: WatchFaceCategoryCardAdapter, triple: Triple<*, *, *>?): Any {
            if (triple != null && adapter.isEnabled()) adapter.onCardSelected(FEATURE_CARD_VIEW_TYPE, triple)
            return Unit
        }

        @JvmStatic
        fun onCardPositionReady(adapter: WatchFaceCategoryCardAdapter, position: Int) {
            // Out-of-range positions are ignored. For example, with 6 cards, position 6 neither
            // scrolls nor fails.
            if (position in 0 until adapter.itemCount) adapter.recyclerView?.scrollToPosition(position)
        }

        @JvmStatic
        fun onCardPositionChanged(adapter: WatchFaceCategoryCardAdapter, position: Int) {
            if (position in 0 until adapter.itemCount) adapter.notifyItemChanged(position)
        }

        @JvmStatic
        fun onCardPositionUpdated(adapter: WatchFaceCategoryCardAdapter, position: Int) {
            // Redraws from position to the end. For example, position 2 of 6 redraws 4 cards.
            if (position in 0 until adapter.itemCount) adapter.notifyItemRangeChanged(position, adapter.itemCount - position)
        }

        /** Posted after the cards changed: all are drawn again. */
        @JvmStatic
        fun runPostedAction(adapter: WatchFaceCategoryCardAdapter) {
            adapter.notifyDataSetChanged()
        }

        /** The data sync state from the list screen: without it the cards are dimmed. */
        @JvmStatic
        fun setDataSyncStatus(adapter: WatchFaceCategoryCardAdapter, synced: Boolean) {
            // Unlike the private setter, this path writes the flag from outside the instance. Only
            // a change triggers the full redraw.
            if (adapter.dataSyncStatus != synced) {
                adapter.dataSyncStatus = synced
                adapter.notifyDataSetChanged()
            }
        }
    }
}
