/*
 * Binds a tutorial card layout to a LayoutItem whose data is a Feature. The card has a root row,
 * an image, a lower panel and two text views. setItem or setVariable marks the item as changed and
 * requests a rebind. executeBindings then takes the pending flags and applies fixed view setup and
 * the item's image, title and text. Clicks on the root go through a CallbackClickListener back
 * into this class. The flag word is the only shared mutable state, and every read or write of it
 * holds the lock on this.
 */
package com.samsung.android.bixby.companionui.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.airbnb.lottie.model.animatable.g_2
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.Feature
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.base.DeeplinkBase
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.DrawableResources
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener
import com.samsung.android.bixby.companionui.widget.RatioImageView
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner

class CompanionuiTutorialBindingImpl : CompanionuiTutorialBinding, ClickCallback {

    /**
     * Taken by index from the mapped bindings array: 0 is the clickable root, 1 the image, 2 the
     * lower panel, 3 the title view and 4 the text view.
     */
    private val mboundView0: LinearLayout
    private val mboundView1: RatioImageView
    private val mboundView2: LinearLayout
    private val mboundView3: TextView
    private val mboundView4: TextView
    /**
     * Callback id 1; attached to the root only during a full-invalidation pass, and every click
     * ends in _internalCallbackOnClick.
     */
    private val mCallback2: View.OnClickListener?
    private var mDirtyFlags: Long = -1L

    /**
     * mapBindings collects the 5 bound views from root; both lookup tables are null, so no
     * included layouts or extra id'd views are resolved.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    ) {
    }

    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
        bindingComponent, root, 0
    ) {
        // Each view's binding tag is cleared once it is captured, and the root receives this
        // binding's tag instead.
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as RatioImageView
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as LinearLayout
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as TextView
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as TextView
        mboundView4.setTag(null)
        setRootTag(root)
        // Built before invalidateAll so the first binding pass has a listener to attach.
        mCallback2 = CallbackClickListener(this, 1)
        invalidateAll()
    }

    /**
     * The id and view are ignored; with no item set, a click does nothing.
     */
    override fun _internalCallbackOnClick(i: Int, view: View?) {
        val searchItemClickHandler: g_2? =
            mItem
        searchItemClickHandler?.V0(root.context, "CONTENT")
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        var text: String?
        var imageUrl: String?
        var title: String?
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setItem that arrives mid-pass sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val layoutItem = this.mItem
        // Bit 1 means a new item and bit 2 a full invalidation; masking with 3 lets either bit
        // rebind the item fields. After invalidateAll (2) both blocks run, after setItem alone (1)
        // only the item block runs.
        val itemFlags = dirtyFlags and 3
        if (itemFlags != 0L) {
            // The item's data must be a Feature or null, since any other type throws
            // ClassCastException here; a null item or null data clears all three values.
            val deeplinkBase: DeeplinkBase? = layoutItem?.data as Feature?
            if (deeplinkBase != null) {
                title = deeplinkBase.title
                imageUrl = deeplinkBase.imageUrl
                text = deeplinkBase.text
            } else {
                title = null
                imageUrl = null
                text = null
            }
        } else {
            title = null
            imageUrl = null
            text = null
        }
        // Setup that does not depend on the item, so it runs only on a full invalidation: the
        // root's click listener, the image ratio and rounded top and bottom corners.
        if (dirtyFlags and 2 != 0L) {
            mboundView0.setOnClickListener(mCallback2)
            mboundView1.setRatio(0.56f)
            ViewBindings2.applyCornerWithThemeColor(
                mboundView1,
                RoundedCorner.Corner.Top
            )
            ViewBindings2.applyCornerWithThemeColor(
                mboundView2, RoundedCorner.Corner.Bottom
            )
        }
        if (itemFlags != 0L) {
            val asyncCircleImageView = mboundView1
            val drawable = AppCompatResources.getDrawable(
                asyncCircleImageView.getContext(),
                DrawableResources.companionui_img_loading_error
            )
            val scaleType = ImageView.ScaleType.CENTER
            // An item with a null or empty imageUrl shows the error image; the title and text below
            // are still set.
            if (drawable == null || scaleType == null) {
                throw IllegalArgumentException("All of imageUrl, errorImage, errorScaleType should be specified")
            }
            asyncCircleImageView.setImageUrl(imageUrl, null, drawable, scaleType)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                mboundView3, title
            )
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                mboundView4, text
            )
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value.
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping a pending item bit; the mask in executeBindings
            // still rebinds the item when bit 2 is set.
            mDirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * The super call registers 0 observable fields, so no field change ever triggers a rebind
     * here.
     */
    override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
        return false
    }

    override fun setItem(item: LayoutItem?) {
        mItem = item
        synchronized(this) {
            // Only the item bit is added, so the fixed setup is not redone.
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(BR.item)
        super.requestRebind()
    }

    override fun setVariable(i: Int, obj: Any?): Boolean {
        // Only BR.item is accepted; any other id returns false to report that this layout has no
        // such variable.
        if (BR.item != i) {
            return false
        }
        setItem(obj as LayoutItem?)
        return true
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        private val sViewsWithIds: SparseIntArray? = null
    }
}
