/*
 * Binds one RecyclerView row to a BaseAdapter. It looks up the row's child views lazily by id,
 * sets click listeners only for the actions the adapter defines, and draws the checked and
 * selected states. Each listener goes through a companion function that drops the event unless the
 * holder still has a position, the weakly held adapter and its fragment still exist, and the
 * fragment is resumed. The adapter's action then gets the item view, the position and the item id.
 * The thumbnail checker is inflated from a ViewStub the first time requireThumbnailChecker is
 * read, which also fills thumbnailChecker.
 */
package com.samsung.android.companionapps.musictransfer.basics.list

import android.view.View
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

open class BaseViewHolder(
    adapter: BaseAdapter<*, *>,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Held weakly so the holder does not keep the adapter alive; once the adapter is collected,
     * every handler returns without acting.
     */
    private val adapterRef: WeakReference<BaseAdapter<*, *>> = WeakReference(adapter)

    /**
     * Each lazy lookup runs once, on first read, with no locking because of NONE mode, so these
     * properties must be read from one thread; an id missing from the layout leaves the property
     * null for the holder's life.
     */
    val thumbnail: ImageView? by lazy(LazyThreadSafetyMode.NONE) { findThumbnail(itemView) }
    val text1: TextView? by lazy(LazyThreadSafetyMode.NONE) { findText1(itemView) }
    val text2: TextView? by lazy(LazyThreadSafetyMode.NONE) { findText2(itemView) }
    val text3: TextView? by lazy(LazyThreadSafetyMode.NONE) { findText3(itemView) }
    val checkbox: CheckBox? by lazy(LazyThreadSafetyMode.NONE) { findCheckbox(itemView) }
    val hintTextAudio: TextView? by lazy(LazyThreadSafetyMode.NONE) { findHintTextAudio(itemView) }
    val hintTextImage: TextView? by lazy(LazyThreadSafetyMode.NONE) { findHintTextImage(itemView) }
    /**
     * Reading this inflates the stub and sets thumbnailChecker as a side effect.
     */
    val requireThumbnailChecker: View? by lazy(LazyThreadSafetyMode.NONE) { findRequireThumbnailChecker(this, itemView) }
    val more: View? by lazy(LazyThreadSafetyMode.NONE) { findMore(itemView) }
    /**
     * Stays null until requireThumbnailChecker is first read, so code that only hides the checker
     * does nothing before then.
     */
    var thumbnailChecker: View? = null

    /**
     * Listeners are set only here, so an action the adapter gains after this holder is created
     * gets no listener on it.
     */
    init {
        if (adapter.itemClickAction != null) {
            initClickableView()
            // The long-click listener depends on itemClickAction; if itemLongClickAction is null,
            // the handler returns false and the long press is not consumed.
            initLongClickableView()
        }
        if (adapter.itemMoreClickAction != null) {
            initMore()
        }
        if (adapter.thumbnailClickAction != null) {
            initThumbnail()
        }
    }

    private fun initClickableView() {
        // A row whose root is not a OneUiConstraintLayout gets no click listener at all.
        val cl = itemView as? OneUiConstraintLayout
        cl?.getClickableView()?.setOnClickListener { view -> onClickableViewClick(this, view) }
    }

    private fun initLongClickableView() {
        val cl = itemView as? OneUiConstraintLayout
        cl?.getClickableView()?.setOnLongClickListener { view -> onClickableViewLongClick(this, view) }
    }

    private fun initMore() {
        more?.setOnClickListener { view -> onMoreClick(this, view) }
    }

    private fun initThumbnail() {
        thumbnail?.setOnClickListener { view -> onThumbnailClick(this, view) }
    }

    /**
     * Update the ui according to selection mode
     */
    fun updateCheckUi(isChecked: Boolean) {
        if (isChecked) {
            checkbox?.isChecked = true
            // Reading requireThumbnailChecker inflates the checker the first time a row is
            // checked.
            requireThumbnailChecker?.visibility = View.VISIBLE
        } else {
            checkbox?.isChecked = false
            // Uses the plain field, so unchecking never inflates the checker, and this is a no-op
            // if the checker was never inflated.
            thumbnailChecker?.visibility = View.GONE
        }
    }

    /**
     * Highlights the item background when selected, clears it otherwise
     */
    fun updateSelector(isSelected: Boolean) {
        if (isSelected) {
            // Resolves colorControlHighlight from the item view's theme.
            val highlightColor = MaterialColors.getColor(
                itemView,
                R.attr.colorControlHighlight
            )
            itemView.setBackgroundColor(highlightColor)
        } else {
            // Clears the whole background drawable, so any background from the layout is removed
            // too.
            itemView.background = null
        }
    }

    companion object {
        @JvmStatic
        fun onClickableViewClick(holder: BaseViewHolder, view: View) {
            val adapterPosition = holder.adapterPosition
            // A negative position (NO_POSITION) means the row was removed or is not laid out yet,
            // so the click is ignored.
            if (adapterPosition < 0) {
                return
            }
            val adapter = holder.adapterRef.get() ?: return
            val fragment = adapter.fragmentRef?.get() ?: return
            // Clicks that arrive while the fragment is paused or stopped are dropped.
            if (!fragment.isResumed) {
                return
            }
            holder.adapterRef.get()?.itemClickAction?.invoke(
                holder.itemView,
                adapterPosition,
                holder.itemId
            )
        }

        @JvmStatic
        fun onClickableViewLongClick(holder: BaseViewHolder, view: View): Boolean {
            val adapterPosition = holder.adapterPosition
            if (adapterPosition < 0) {
                return false
            }
            val adapter = holder.adapterRef.get() ?: return false
            val fragment = adapter.fragmentRef?.get() ?: return false
            if (!fragment.isResumed) {
                return false
            }
            // Returns false, leaving the long press unconsumed, when the adapter is gone or has no
            // long-click action.
            return holder.adapterRef.get()?.itemLongClickAction?.invoke(
                holder.itemView,
                adapterPosition,
                holder.itemId
            ) ?: false
        }

        @JvmStatic
        fun onMoreClick(holder: BaseViewHolder, view: View) {
            val adapterPosition = holder.adapterPosition
            val adapter = holder.adapterRef.get() ?: return
            val fragment = adapter.fragmentRef?.get() ?: return
            // Runs the same checks as the click handler, but resolves the adapter and fragment
            // before testing the position.
            if (adapterPosition < 0 || !fragment.isResumed) {
                return
            }
            holder.adapterRef.get()?.itemMoreClickAction?.invoke(
                holder.itemView,
                adapterPosition,
                holder.itemId
            )
        }

        @JvmStatic
        fun onThumbnailClick(holder: BaseViewHolder, view: View) {
            val adapterPosition = holder.adapterPosition
            val adapter = holder.adapterRef.get() ?: return
            val fragment = adapter.fragmentRef?.get() ?: return
            if (adapterPosition < 0 || !fragment.isResumed) {
                return
            }
            holder.adapterRef.get()?.thumbnailClickAction?.invoke(
                holder.itemView,
                adapterPosition,
                holder.itemId
            )
        }

        // Inflates the checker stub on first use and remembers the inflated view in the holder
        @JvmStatic
        fun findRequireThumbnailChecker(holder: BaseViewHolder, view: View): View? {
            val stub = view.findViewById<ViewStub>(R.id.stub_thumbnail_checker)
            // ViewStub.inflate removes the stub from the hierarchy and can run only once; the lazy
            // property calls this once per holder.
            val inflate = stub?.inflate()
            return (if (stub != null && inflate != null) {
                inflate.findViewById<View>(R.id.thumbnail_checker)
            } else {
                null
            }).also {
                // Stored even when null, so a layout without the stub leaves thumbnailChecker
                // null.
                holder.thumbnailChecker = it
            }
        }

        @JvmStatic
        fun findThumbnail(view: View): ImageView? = view.findViewById(R.id.thumbnail)
        @JvmStatic
        fun findText1(view: View): TextView? = view.findViewById(R.id.text1)
        @JvmStatic
        fun findText2(view: View): TextView? = view.findViewById(R.id.text2)
        @JvmStatic
        fun findText3(view: View): TextView? = view.findViewById(R.id.text3)
        @JvmStatic
        fun findCheckbox(view: View): CheckBox? = view.findViewById(R.id.checkbox)
        @JvmStatic
        fun findHintTextAudio(view: View): TextView? = view.findViewById(R.id.hint_text)
        /**
         * Uses the same id as findHintTextAudio, so both properties resolve to the same view.
         */
        @JvmStatic
        fun findHintTextImage(view: View): TextView? = view.findViewById(R.id.hint_text)
        @JvmStatic
        fun findMore(view: View): View? = view.findViewById(R.id.more)
    }
}
