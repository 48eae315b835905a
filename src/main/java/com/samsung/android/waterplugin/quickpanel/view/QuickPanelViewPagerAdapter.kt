/*
 * Binds quick panel items to rows for a list-style adapter, inflating either a titled layout or an
 * icon-only one depending on isSupport2X3. getView reuses a recycled row when one is given, looks
 * up the row's child views once and stores them in the row's tag, then rebinds accessibility text,
 * the delete handler, the icon image and the title on every call. The shared viewHolder field
 * carries the holder from getConvertViewLayout into getView, so those two calls must stay paired
 * within one getView. Deletes are handed to the fragment by position, and added items go through
 * the ArrayAdapter's own insert.
 */
package com.samsung.android.waterplugin.quickpanel.view

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.samsung.android.companionservice.quickpanel.utils.QPLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.quickpanel.model.QuickPanelItem
import com.samsung.android.waterplugin.quickpanel.util.QuickPanelAccessibility
import com.samsung.android.waterplugin.quickpanel.util.QuickPanelUIUtils
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.utils.svg.SvgSoftwareLayerSetter

class QuickPanelViewPagerAdapter(private val contextValue: Context, private val deviceId: String, layoutResourceId: Int,
    itemList: List<QuickPanelItem>, private val isSupport2X3: Boolean, private val quickPanelFragment: QuickPanelFragment?) :
    ArrayAdapter<QuickPanelItem?>(contextValue, layoutResourceId, itemList) {

    var quickPanelItemlist: List<QuickPanelItem> = itemList
    private val layoutInflater: LayoutInflater = LayoutInflater.from(contextValue)
    /**
     * Set by getConvertViewLayout and read right after in getView; null means the row was just
     * inflated and still needs its child views looked up.
     */
    private var viewHolder : ViewHolder? = null
    /**
     * Built once and reused for every row, so each icon load decodes to a PictureDrawable and
     * passes through the SvgSoftwareLayerSetter listener.
     */
    private val requestBuilder: RequestBuilder<PictureDrawable> = Glide.with(contextValue.getApplicationContext())
        .`as`(PictureDrawable::class.java)
        .listener(SvgSoftwareLayerSetter())

    companion object {
        private const val TAG = "QuickPanelViewPagerAdapter"
    }

    class ViewHolder {
        var image: ImageView? = null
        var textView: TextView? = null
        var removeButton: ImageView? = null
    }

    private fun getConvertViewLayout(convertView: View?): View {
        val view: View
        if (convertView == null) {
            // Clearing the field makes getView build a fresh holder for the new row instead of
            // reusing the previous row's views.
            viewHolder = null
            view = layoutInflater.inflate(if (isSupport2X3) R.layout.quick_panel_item_list
            else R.layout.quick_panel_item_list_icon_only, null)
        } else {
            view = convertView
            // A recycled row already carries the holder stored in its tag by getView, so no
            // lookups are repeated.
            viewHolder = view.tag as ViewHolder?
        }
        return view
    }

    private fun getItemFromPosition(position: Int): QuickPanelItem? {
        // Guards both ends, so with three items position 3 or -1 yields null and getView returns
        // the row without binding it.
        return if (position < quickPanelItemlist.size && position >= 0) {
            quickPanelItemlist[position]
        } else {
            null
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = getConvertViewLayout(convertView)
        val item: QuickPanelItem = getItemFromPosition(position) ?: run {
            QPLog.E(TAG, "getView()", "quickPanelItem is null")
            return view
        }

        if (viewHolder == null) {
            viewHolder = ViewHolder()
            viewHolder!!.image = view.findViewById(R.id.iconApp)
            // Returning false leaves the touch unconsumed, so the event is only logged and still
            // reaches the view's other handlers.
            viewHolder!!.image?.setOnTouchListener { _, _ ->
                SALogUtil.insertSALog("QPE001", "QPE0004", "TapPanel")
                false
            }
            viewHolder!!.removeButton = view.findViewById(R.id.remove_icon)
            // Only the titled layout has a title view, so in icon-only mode textView stays null
            // and every later textView call is skipped.
            if(isSupport2X3) {
                viewHolder!!.textView = view.findViewById(R.id.title)
            }
            viewHolder!!.textView?.let{
                QuickPanelAccessibility.updateCommonViewLongClickTalkback(
                    it,
                    contextValue.resources.getString(R.string.quick_panel_move_button)
                )
            }
            view.tag = viewHolder
        }
        // Runs on every call, new or recycled row, so listeners and text always match the item at
        // this position.
        viewHolder?.apply {
            removeButton?.contentDescription = item.name + ","+ contextValue.resources.getString(R.string.delete)
            removeButton?.let {
                QuickPanelAccessibility.updateCommonViewClickTalkback(it,
                    contextValue.resources.getString(R.string.delete).toString())
            }
            // Rebinding here captures the current position, so a recycled row removes its new
            // item, not the one it showed before; with no fragment the tap is only logged.
            removeButton?.setOnClickListener {
                val map = hashMapOf("ButtonName" to item.name)
                SALogUtil.insertSALog("QPE001", "QPE0001", "DeleteButton", map)
                quickPanelFragment?.removeCurrentItem(position)
            }
            image?.contentDescription = item.name + ","+ contextValue.resources.getString(R.string.double_tap_and_hold_to_reorder_tile)
            image?.let { imageView ->
                val uri = QuickPanelUIUtils.getItemImageUri(contextValue, item.imageName, deviceId)
                // The uri goes on the image view's own tag, while the holder stays on the row's
                // tag.
                imageView.tag = uri
                requestBuilder.load(uri).into(imageView)
            }
            if(isSupport2X3) {
                textView?.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_FULL
                textView?.text = item.name
            }
        }

        return view
    }

    fun handleAddItem(draggableItemPosition: Int, draggableItem: QuickPanelItem?) {
        // A null item is ignored; otherwise it is inserted at the given index and the list
        // redraws.
        draggableItem?.let {
            this.insert(it, draggableItemPosition)
            this.notifyDataSetChanged()
        }
    }

    /**
     * getView reads items from this list, not from the ArrayAdapter's storage, so callers must
     * keep it in step with insertions.
     */
    fun setQuickPanelItemList(list: List<QuickPanelItem>) {
        this.quickPanelItemlist = list
    }
}
