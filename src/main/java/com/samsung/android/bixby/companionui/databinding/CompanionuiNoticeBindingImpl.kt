/*
 * Binds one notice row: an importance icon, a title, a new badge and a start date. There is a
 * single variable, the item, and no observable slot, so the row rebinds only after setItem or
 * invalidateAll. executeBindings derives the whole display from the item's Notice data at once. A
 * click on the row passes "CONTENT" to the item's V0.
 */
package com.samsung.android.bixby.companionui.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.samsung.android.bixby.companion.notice.Notice
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback
import com.samsung.android.bixby.companionui.widget.base.DescriptionAccessibilityDelegate
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import java.text.DateFormat
import java.util.Date

class CompanionuiNoticeBindingImpl : CompanionuiNoticeBinding, ClickCallback {
    // Dirty bits: 0x1 item, 0x2 full rebind.
    private var mDirtyFlags: Long
    private val mboundView0: LinearLayout
    private val mboundView1: ImageView
    private val mCallback31: View.OnClickListener?
    private val mboundView4: TextView

    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds))

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<out Any?>
    ) : super(bindingComponent, root, 0, bindings[3] as ImageView?, bindings[2] as TextView?) {
        // All bits are set until invalidateAll below replaces them with the full-rebind bit 0x2.
        mDirtyFlags = -0x1
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as ImageView
        mboundView1.setTag(null)
        mboundView4 = bindings[4] as TextView
        mboundView4.setTag(null)
        noticeBadge.setTag(null)
        noticeTitle.setTag(null)
        setRootTag(root)
        mCallback31 = CallbackClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return if (mDirtyFlags != 0L) true else false }
    }

    override fun invalidateAll() {
        // 0x2 alone makes executeBindings refresh every view and attach the click listener.
        synchronized(this) { mDirtyFlags = 0x2 }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (BR.item == variableId) {
            setItem(variable as LayoutItem?)
        } else {
            return false
        }
        return true
    }

    override fun setItem(item: LayoutItem?) {
        mItem = item
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1 }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    /**
     * No field is observed, so no change ever schedules a rebind from here.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem
        // 0x3 means the item changed or a full rebind is pending; each view update is made under
        // this one mask.
        val itemFlags = dirtyFlags and 0x3L
        var title: String? = null
        var importantVisibility = 0
        val startTime: Long
        val readDescription: String?
        val titleColor: Int
        val newBadgeVisibility: Int
        if (itemFlags != 0L) {
            val notice: Notice?
            if (item != null) {
                // A null item gives a null notice, so every flag is false, the title is null and
                // startTime is 0.
                notice = item.data as Notice?
            } else {
                notice = null
            }
            val isNew: Boolean
            val important: Boolean
            val read: Boolean
            if (notice != null) {
                startTime = notice.startTime
                isNew = notice.isNew
                important = notice.isImportant
                read = notice.isRead
                title = notice.title
            } else {
                startTime = 0L
                title = null
                isNew = false
                important = false
                read = false
            }
            if (itemFlags != 0L) {
                if (isNew) {
                    // These derived bits are added to the local copy of the flags only.
                    dirtyFlags = dirtyFlags or 0x20
                } else {
                    dirtyFlags = dirtyFlags or 0x10
                }
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                if (important) {
                    dirtyFlags = dirtyFlags or 0x8
                } else {
                    dirtyFlags = dirtyFlags or 0x4
                }
            }
            if ((dirtyFlags and 0x3L) != 0L) {
                if (read) {
                    dirtyFlags = dirtyFlags or 0x280
                } else {
                    dirtyFlags = dirtyFlags or 0x140
                }
            }
            // The badge shows only for new notices.
            newBadgeVisibility = if (isNew) View.VISIBLE else View.GONE
            // importantVisibility starts at 0, View.VISIBLE, so only an unimportant notice hides
            // the icon.
            if (!important) {
                importantVisibility = View.GONE
            }
            // Picks the read or unread text that the accessibility delegate attaches to the title.
            readDescription = noticeTitle.getResources().getString(
                if (read) CompanionUiStringIds.companionui_read else CompanionUiStringIds.companionui_unread
            )
            // Read notices use the already-read text color; unread ones use the basic text color.
            titleColor = ViewDataBinding.getColorFromResource(
                noticeTitle,
                if (read) ColorResources.companionui_basic_text_already_read
                else ColorResources.companionui_basic_text_color
            )
        } else {
            // These defaults are never applied, since the views change only under the same 0x3
            // mask.
            startTime = 0L
            readDescription = null
            newBadgeVisibility = 0
            titleColor = 0
        }
        if ((0x2L and dirtyFlags) != 0L) {
            // The click listener does not depend on the item, so it is set once, on a full rebind.
            mboundView0.setOnClickListener(mCallback31)
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            mboundView1.setVisibility(importantVisibility)
            // Formats startTime as epoch milliseconds with the default locale's date style; 0
            // gives the date of the epoch.
            mboundView4.setText(DateFormat.getDateInstance().format(Date(startTime)))
            noticeBadge.setVisibility(newBadgeVisibility)
            TextViewBindingAdapter.setText(noticeTitle, title)
            noticeTitle.setTextColor(titleColor)
            // A new delegate is made on each bind so the read or unread description stays current.
            ViewCompat.setAccessibilityDelegate(noticeTitle, DescriptionAccessibilityDelegate(readDescription, 1))
        }
    }

    /**
     * There is only one callback, so the source id is ignored; with no item bound the click does
     * nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val item = mItem
        if (item != null) {
            item.V0(getRoot().getContext(), "CONTENT")
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray?

        init {
            sIncludes = null
            sViewsWithIds = null
        }
    }
}
