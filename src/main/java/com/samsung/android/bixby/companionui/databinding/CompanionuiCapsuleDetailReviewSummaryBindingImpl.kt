/*
 * Binds a LayoutItem whose data is a ReviewSummary to the review summary layout. The layout shows
 * a header title, the average score as text and as stars, a rating bar chart and a create button.
 * It also shows the user's own review with edit, delete and confirm buttons, and the most recent
 * review. setItem stores the item, marks bit 0 and requests a rebind; executeBindings later drains
 * the dirty flags, derives every text and visibility from the summary, and writes them only when
 * bit 0 or 1 was set. Listeners and styling are applied only on a full rebind (bit 1), which init
 * starts through invalidateAll, and every button click reaches _internalCallbackOnClick, which
 * passes an action name to the item's V0.
 */
package com.samsung.android.bixby.companionui.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.hadoopz.MyDroidLib.orm.core.AppRoboTest
import com.samsung.android.bixby.companion.marketplace.capsule.Review
import com.samsung.android.bixby.companion.marketplace.capsule.ReviewSummary
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.CompanionUiPluralIds
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.extension.ExtensionRegistry
import com.samsung.android.bixby.companionui.extension.HeaderExtension
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback
import com.samsung.android.bixby.companionui.widget.StarRating
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2
import com.samsung.android.bixby.companionui.widget.marketplace.BarRating
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner
import com.samsung.android.sdk.accessory.j_2

/**
 * Slot 2 of the mapped views goes to the superclass as the header text view
 * (companionuiCapsuleDetailReview) and slot 12 as the edit button; the other slots become the
 * private fields set in init.
 */
@Suppress("SENSELESS_COMPARISON")
class CompanionuiCapsuleDetailReviewSummaryBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : CompanionuiCapsuleDetailReviewSummaryBinding(bindingComponent, root, 0, bindings[2] as TextView, bindings[12] as Button
), ClickCallback {

    /**
     * Maps the 17 tagged views under root into the bindings array; slots 15 and 16 receive the two
     * included review-item bindings declared in sIncludes.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds))

    // bit 0: item changed, bit 1: full rebind requested
    private var mDirtyFlags: Long = -1L
    private val mboundView0: LinearLayout

    /**
     * Row that sends VIEW_MORE when clicked; it is made focusable and clickable only when
     * isRobolectricRunning() returns false.
     */
    private val mboundView1: LinearLayout

    /**
     * Confirm button; its click sends CONFIRM, and it is visible only for a deleted own review
     * whose deletion is not yet confirmed.
     */
    private val mboundView10: Button

    /**
     * Delete button; it takes the same visibility as the edit button, so the two always show and
     * hide together.
     */
    private val mboundView11: Button

    private val mboundView13: TextView

    private val mboundView14: LinearLayout

    /**
     * Included review-item binding in slot 16, inside container mboundView14; it renders
     * recentReview.
     */
    private val mboundView141: CompanionuiCapsuleDetailReviewItemBinding

    private val mboundView3: ImageView

    private val mboundView4: LinearLayout

    private val mboundView5: TextView

    private val mboundView6: StarRating

    private val mboundView7: BarRating

    /**
     * Create button; its click sends CREATE, and it is visible only when the summary is
     * registrable.
     */
    private val mboundView8: Button

    private val mboundView9: LinearLayout

    /**
     * Included review-item binding in slot 15, inside container mboundView9; it renders myReview.
     */
    private val mboundView91: CompanionuiCapsuleDetailReviewItemBinding

    /**
     * Each listener carries the source id given in init (27 is 2, 30 is 5, 28 is 3, 29 is 4, 26 is
     * 1), and _internalCallbackOnClick maps that id to an action name.
     */
    private val mCallback27: View.OnClickListener

    private val mCallback30: View.OnClickListener

    private val mCallback28: View.OnClickListener

    private val mCallback29: View.OnClickListener

    private val mCallback26: View.OnClickListener
    /**
     * mItem is assigned before bit 0 is set under the lock, so whichever rebind follows the flag
     * reads this item; the views change only when that rebind runs, not inside this call.
     */
    override fun setItem(item: LayoutItem?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Reading and clearing the flags in one locked step means a setItem arriving during this
        // pass sets bit 0 again and schedules another pass instead of being lost.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val reviewSummary = mItem
        val itemFlags = dirtyFlags and 0x3L
        var myReview: Review? = null
        var ratingPercent: List<Float>? = null
        var headerTitle: String? = null
        var recentReviewVisibility = 0
        var createButtonVisibility = 0
        var myReviewVisibility = 0
        var isDeleted = false
        var score: String? = null
        var averageScore = 0f
        var ratingCount = 0
        var recentReviewItem: Review? = null
        var editDeleteButtonVisibility = 0
        // Whenever bit 0 or 1 is set, a null item or null data binds empty values.
        if (itemFlags != 0L) {
            // A null item gives a null summary; data of any other type throws on the cast.
            val reviewSummary2: ReviewSummary? = if (reviewSummary != null) {
                reviewSummary.data as ReviewSummary?
            } else {
                null
            }
            // Without a summary, averageScore and ratingCount stay 0 and ratingPercent, myReview
            // and recentReviewItem stay null.
            if (reviewSummary2 != null) {
                averageScore = reviewSummary2.averageScore
                ratingPercent = reviewSummary2.ratingCountRatios
                myReview = reviewSummary2.myReview
                ratingCount = reviewSummary2.count
                recentReviewItem = reviewSummary2.recentReview
            }
            // The recent-review, registrable and own-review flags are each forced to false when
            // isRobolectricRunning() returns true.
            val hasRecentReview = reviewSummary2?.recentReview != null && !AppRoboTest.isRobolectricRunning()
            val context: Context = root.context
            // A registered HeaderExtension builds the title from ratingCount and averageScore.
            // Otherwise the plural resource receives ratingCount as both quantity and format
            // argument, so 3 picks the plural form for 3 and fills in 3.
            val reviewViewHeaderUI = ExtensionRegistry.findExtension(HeaderExtension::class) as HeaderExtension?
            headerTitle = if (reviewViewHeaderUI != null) {
                reviewViewHeaderUI.getHeaderTitle(context, ratingCount, averageScore)
            } else {
                context.resources.getQuantityString(CompanionUiPluralIds.companionui_reviews, ratingCount, ratingCount)
            }
            val isRegistrable = reviewSummary2 != null && reviewSummary2.isRegistrable && !AppRoboTest.isRobolectricRunning()
            val hasMyReview = reviewSummary2?.myReview != null && !AppRoboTest.isRobolectricRunning()
            if (itemFlags != 0L) {
                dirtyFlags = dirtyFlags or if (hasRecentReview) 0x8L else 0x4L
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or if (isRegistrable) 0x8000L else 0x4000L
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or if (hasMyReview) 0x2000L else 0x1000L
            }

            // Only the text in mboundView5 uses the normalized score; the star view receives the
            // raw averageScore.
            val normalizedScore = StarRating.normalizeScore(averageScore)

            recentReviewVisibility = if (hasRecentReview) {
                // VISIBLE
                0
            } else {
                // GONE
                8
            }
            createButtonVisibility = if (isRegistrable) View.VISIBLE else View.GONE
            myReviewVisibility = if (hasMyReview) View.VISIBLE else View.GONE
            // A null own review counts as not deleted, so editDeleteButtonVisibility is VISIBLE
            // even when mboundView9 is hidden.
            isDeleted = myReview?.isDeleted ?: false
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or if (isDeleted) 0x20L else 0x10L
            }
            score = normalizedScore.toString()
            if ((dirtyFlags and 0x3L) != 0L) {
                dirtyFlags = dirtyFlags or if (!isDeleted) 0x200L else 0x100L
            }
            // Example: an own review that is present and not deleted makes mboundView9, edit and
            // delete VISIBLE and confirm GONE; once it is deleted, edit and delete become GONE.
            editDeleteButtonVisibility = if (!isDeleted) View.VISIBLE else View.GONE
        }
        val initialFlags = dirtyFlags and 0x2L
        if (initialFlags != 0L) {
            dirtyFlags = dirtyFlags or if (AppRoboTest.isRobolectricRunning()) 0x880L else 0x440L
        }
        // Confirm shows only for a deleted own review whose deletion is not yet confirmed. For
        // example, isDeleted true and isMyReviewDeletionConfirmed false give VISIBLE.
        var showDeleteConfirm = if ((dirtyFlags and 0x20L) != 0L) {
            !(myReview?.isMyReviewDeletionConfirmed ?: false)
        } else {
            false
        }
        val bindFlags = dirtyFlags and 0x3L
        val deleteConfirmButtonVisibility: Int
        if (bindFlags != 0L) {
            // This forces showDeleteConfirm to false whenever isDeleted is false, regardless of
            // what the 0x20 check gave.
            if (!isDeleted) {
                showDeleteConfirm = false
            }
            if (bindFlags != 0L) {
                dirtyFlags = dirtyFlags or if (showDeleteConfirm) 0x20000L else 0x10000L
            }
            deleteConfirmButtonVisibility = if (showDeleteConfirm) View.VISIBLE else View.GONE
        } else {
            deleteConfirmButtonVisibility = 0
        }
        // Every derived value is written in this one block, so a pass with neither bit 0 nor bit 1
        // leaves all texts and visibilities unchanged.
        if ((dirtyFlags and 0x3L) != 0L) {
            TextViewBindingAdapter.setText(companionuiCapsuleDetailReview, headerTitle)
            companionuiCapsuleDetailUserReviewEditButton.visibility = editDeleteButtonVisibility
            this.mboundView10.visibility = deleteConfirmButtonVisibility
            this.mboundView11.visibility = editDeleteButtonVisibility
            this.mboundView13.visibility = recentReviewVisibility
            this.mboundView14.visibility = recentReviewVisibility
            // The recent review here and the own review below are handed to the included bindings,
            // which render them in their own passes at the end of this method.
            mboundView141.setItem(recentReviewItem)
            TextViewBindingAdapter.setText(this.mboundView5, score)
            mboundView6.score = averageScore
            mboundView7.setTotalCount(ratingCount)
            // A null ratio list leaves the bar chart's earlier percentages in place, while its
            // total count is still updated.
            ratingPercent?.let { mboundView7.setPercent(it) }
            mboundView8.visibility = createButtonVisibility
            this.mboundView9.visibility = myReviewVisibility
            mboundView91.setItem(myReview)
        }
        // Listeners, focus, role description and backgrounds are set only when bit 1 is set, that
        // is after invalidateAll, and not on each item change.
        if ((dirtyFlags and 0x2L) != 0L) {
            companionuiCapsuleDetailUserReviewEditButton.setOnClickListener(mCallback30)
            mboundView1.isFocusable = !AppRoboTest.isRobolectricRunning()
            ViewBindingAdapter.setOnClick(this.mboundView1, mCallback26, !AppRoboTest.isRobolectricRunning())
            mboundView10.setOnClickListener(mCallback28)
            mboundView11.setOnClickListener(mCallback29)
            // Passes the header role string to ViewBindings2.setRoleDescription for mboundView13.
            ViewBindings2.setRoleDescription(mboundView13, mboundView13.resources.getString(CompanionUiStringIds.companionui_accessibility_role_header))
            val itemBgColor = ColorResources.companionui_item_bg_color
            // mboundView14 here and mboundView9 below both go through j_2.O with
            // RoundedCorner.Corner.All and the item background color, resolved against each view.
            j_2.O(mboundView14, RoundedCorner.Corner.All, ViewDataBinding.getColorFromResource(mboundView14, itemBgColor))
            mboundView3.visibility = if (AppRoboTest.isRobolectricRunning()) View.GONE else View.VISIBLE
            // When isRobolectricRunning() returns true the background uses the theme color,
            // otherwise the item background color; the rounded corners are then applied on top.
            ViewBindingAdapter.setBackground(this.mboundView4, Converters.convertColorToDrawable(if (AppRoboTest.isRobolectricRunning()) ViewDataBinding.getColorFromResource(mboundView4, ColorResources.companionui_theme_color) else ViewDataBinding.getColorFromResource(mboundView4, itemBgColor)))
            ViewBindings2.applyCornerWithThemeColor(mboundView4, RoundedCorner.Corner.All)
            mboundView8.setOnClickListener(mCallback27)
            j_2.O(mboundView9, RoundedCorner.Corner.All, ViewDataBinding.getColorFromResource(mboundView9, itemBgColor))
        }
        // This runs after the setItem calls above, so the included bindings pick up the reviews
        // just handed to them.
        ViewDataBinding.executeBindingsOn(mboundView91)
        ViewDataBinding.executeBindingsOn(mboundView141)
    }

    /**
     * Assigns 0x2 instead of ORing it, dropping any pending bits because a full pass recomputes
     * everything; the included bindings are invalidated as well so their views refresh too.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        mboundView91.invalidateAll()
        mboundView141.invalidateAll()
        super.requestRebind()
    }

    /**
     * Reports pending work when this binding or either included binding has changes that have not
     * been executed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mboundView91.hasPendingBindings()) {
            return true
        }
        return if (mboundView141.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Passes the owner down so both included bindings use the same lifecycle owner as this
     * binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        mboundView91.setLifecycleOwner(lifecycleOwner)
        mboundView141.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * No observable fields are tracked, so a field change never requests a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only BR.item is accepted; any other id returns false and changes nothing, and a value that
     * is not a LayoutItem throws on the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(variable as LayoutItem?)

        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Mapping: 1 is VIEW_MORE from mboundView1, 2 is CREATE from mboundView8, 3 is CONFIRM from
     * mboundView10, 4 is DELETE from mboundView11 and 5 is EDIT from the edit button; a null item
     * ignores the click.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // sourceId is the id given to the click listener when it was created
        when (sourceId) {
            1 -> {

                run {
                    // mItem is read at click time, so the action goes to the item bound at that
                    // moment, even before a pending rebind has run.
                    val item = mItem

                    item?.V0(root.context, "VIEW_MORE")
                }
                return
            }
            2 -> {
                val item = mItem

                item?.V0(root.context, "CREATE")

                return
            }
            3 -> {
                val item = mItem

                item?.V0(root.context, "CONFIRM")

                return
            }
            4 -> {
                val item = mItem

                item?.V0(root.context, "DELETE")

                return
            }
            5 -> {
                val item = mItem
                item?.V0(root.context, "EDIT")
                return
            }
            else -> return
        }
    }

    /**
     * Moves each slot into its field, clears the tag each mapped view carried, registers the
     * included bindings as children and creates the listeners, all before invalidateAll.
     */
    init {
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null as Any?)
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.setTag(null as Any?)
        mboundView10 = bindings[10] as Button
        mboundView10.setTag(null as Any?)
        mboundView11 = bindings[11] as Button
        mboundView11.setTag(null as Any?)
        mboundView13 = bindings[13] as TextView
        mboundView13.setTag(null as Any?)
        mboundView14 = bindings[14] as LinearLayout
        mboundView14.setTag(null as Any?)
        // Slot 16 is the include placed in container 14 (see sIncludes), which makes this the
        // recent-review binding.
        mboundView141 = bindings[16] as CompanionuiCapsuleDetailReviewItemBinding
        setContainedBinding(mboundView141)
        mboundView3 = bindings[3] as ImageView

        mboundView3.setTag(null as Any?)
        mboundView4 = bindings[4] as LinearLayout
        mboundView4.setTag(null as Any?)
        mboundView5 = bindings[5] as TextView
        mboundView5.setTag(null as Any?)
        mboundView6 = bindings[6] as StarRating
        mboundView6.setTag(null as Any?)
        mboundView7 = bindings[7] as BarRating
        mboundView7.setTag(null as Any?)
        mboundView8 = bindings[8] as Button
        mboundView8.setTag(null as Any?)
        mboundView9 = bindings[9] as LinearLayout
        mboundView9.setTag(null as Any?)
        // Slot 15 is the include placed in container 9, which makes this the own-review binding.
        mboundView91 = bindings[15] as CompanionuiCapsuleDetailReviewItemBinding
        setContainedBinding(mboundView91)

        companionuiCapsuleDetailReview.setTag(null as Any?)
        companionuiCapsuleDetailUserReviewEditButton.setTag(null as Any?)
        setRootTag(root)
        this.mCallback27 = CallbackClickListener(this, 2)
        this.mCallback30 = CallbackClickListener(this, 5)
        this.mCallback28 = CallbackClickListener(this, 3)
        this.mCallback29 = CallbackClickListener(this, 4)
        this.mCallback26 = CallbackClickListener(this, 1)
        // This must come last: it replaces the initial -1 in mDirtyFlags with 0x2, so the first
        // pass attaches the listeners created above.
        invalidateAll()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray?

        init {
            // Registers two includes of the review-item layout out of 17 slots: container 14 fills
            // slot 16 and container 9 fills slot 15. With sViewsWithIds null, no view is mapped by
            // its id.
            val includes = ViewDataBinding.IncludedLayouts(17)
            includes.setIncludes(14, arrayOf("companionui_capsule_detail_review_item"), intArrayOf(16), intArrayOf(CompanionUiLayoutIds.companionui_capsule_detail_review_item))
            includes.setIncludes(9, arrayOf("companionui_capsule_detail_review_item"), intArrayOf(15), intArrayOf(CompanionUiLayoutIds.companionui_capsule_detail_review_item))
            sIncludes = includes
            sViewsWithIds = null
        }
    }

}
