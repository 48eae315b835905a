/*
 * Binds ItemInfo records to storage rows, keeping a set of checked positions and an LRU cache of
 * thumbnails keyed by item id. The owner must call setItemClickListener before any click. It
 * supplies data through updateItems and updateSelectedItems, then calls notifyChanged, because
 * those setters do not refresh the view. Each bind shows a placeholder icon, decodes the real
 * thumbnail on a background coroutine and caches it. In type 1, a thumbnail tap hands the cached
 * bitmap to the listener.
 */
package com.samsung.android.waterplugin.watchstatus.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.ItemInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchstatus.utils.formatFileSize
import com.samsung.android.waterplugin.watchstatus.utils.loadBitmapFromAsset
import com.samsung.android.waterplugin.watchstatus.utils.makeTimeString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StorageListAdapter(private val mType: Int) : RecyclerView.Adapter<StorageListViewHolder>() {
  companion object {
    /**
     * The LruCache is built with this count and does not override sizeOf, so it holds at most 200
     * bitmaps whatever their byte size.
     */
    private const val MAX_CACHE_SIZE = 200
  }

  private var mData: List<ItemInfo> = ArrayList()
  private lateinit var mItemClickListener: ItemClickListener
  private lateinit var mContext: Context
  /**
   * Holds adapter positions, not item ids, so it has to be rebuilt through updateSelectedItems
   * whenever mData is replaced or reordered.
   */
  private var mCheckedPositionSet: HashSet<Int> = HashSet()
  internal val mCache: LruCache<Long, Bitmap> = LruCache(MAX_CACHE_SIZE)

  override fun getItemCount() = mData.size

  override fun getItemId(position: Int) = mData[position].mId

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StorageListViewHolder {
    mContext = viewGroup.context
    val inflater = LayoutInflater.from(mContext)
    val view = inflater.inflate(R.layout.storage_list_item, viewGroup, false)
    return StorageListViewHolder(view)
  }

  override fun onBindViewHolder(holder: StorageListViewHolder, position: Int) {
    val itemData = mData[position]
    holder.titleView!!.text = itemData.mName
    // mDate is multiplied by 1000 before formatting, so a stored 1,700,000,000 is passed as
    // 1,700,000,000,000.
    holder.date!!.text = makeTimeString(mContext, itemData.mDate * 1000)
    holder.size!!.text = formatFileSize(mContext.resources, itemData.mSize)
    loadThumbnail(itemData, holder)
    updateCheckBox(holder, position)

    // Rows are recycled, so the else branch must restore the divider that was hidden when this
    // holder last showed the final row.
    if (position == itemCount - 1) {
      holder.divider?.visibility = View.GONE
    } else {
      holder.divider?.visibility = View.VISIBLE
    }

    holder.itemView.setOnClickListener { itemClick(holder, position, it) }

    // Type 1 lists images, whose thumbnails can be opened; other types hide the expand icon
    if (mType == 1) {
      holder.thumbnailLayout!!.setOnClickListener {
        if (UIUtils.isValidClick(it.hashCode(), position)) {
          clickThumbnail(itemData)
        }
      }
    } else {
      holder.thumbnailLayout?.findViewById<ImageView>(R.id.expand_icon)?.let {
        it.visibility = View.GONE
      }
    }
  }

  private fun clickThumbnail(item: ItemInfo) {
    // Only thumbnails that finished decoding in loadThumbnail are cached; before that, or after
    // clearCache, the tap is logged and ignored.
    val bitmap = mCache.get(item.mId)
    if (bitmap == null) {
      Log.e("StorageListAdapter", "item: ${item.mThumbnail}, bitmap is null.")
      return
    }
    mItemClickListener.onThumbnailClick(item.mId, bitmap)
  }

  interface ItemClickListener {
    fun onClick(view: View, position: Int)
    fun onThumbnailClick(fileId: Long, bitmap: Bitmap)
  }

  fun selectAll(isSelectAll: Boolean) {
    if (isSelectAll) {
      mCheckedPositionSet.addAll(0 until itemCount)
    } else {
      mCheckedPositionSet.clear()
    }
    notifyDataSetChanged()
  }

  fun updateItems(items: List<ItemInfo>) {
    this.mData = items
  }

  /**
   * Maps each selected id to its index in the current mData; an id not present yields -1, which no
   * row position matches.
   */
  fun updateSelectedItems(selectedItemIds: List<Long>) {
    mCheckedPositionSet.clear()
    val dataIds = ArrayList<Long>(mData.size)
    for (item in mData) {
      dataIds.add(item.mId)
    }
    for (item in selectedItemIds) {
      mCheckedPositionSet.add(dataIds.indexOf(item))
    }
  }

  fun notifyChanged() {
    this.notifyDataSetChanged()
  }

  fun setItemClickListener(itemClickListener: ItemClickListener) {
    this.mItemClickListener = itemClickListener
  }

  private fun itemClick(holder: StorageListViewHolder, position: Int, view: View) {
    // remove returns false when the position was unchecked, so the position is added instead,
    // toggling its state.
    if (!mCheckedPositionSet.remove(position)) {
      mCheckedPositionSet.add(position)
    }
    // The checkbox is refreshed directly on this holder, so the toggle shows without waiting for a
    // rebind.
    updateCheckBox(holder, position)
    mItemClickListener.onClick(view, holder.adapterPosition)
  }

  private fun getDrawableId(): Int {
    return if (mType == 1) {
      R.drawable.file_type_image
    } else {
      R.drawable.file_type_audio
    }
  }

  private fun loadThumbnail(item: ItemInfo, holder: StorageListViewHolder) {
    val fileId = item.mId
    val cachedBitmap = mCache.get(fileId)
    if (cachedBitmap != null) {
      holder.imageView!!.setImageBitmap(cachedBitmap)
    } else {
      // The placeholder goes in first so a recycled row never keeps the previous item's image
      // while decoding runs.
      val drawable: Drawable? = mContext.getDrawable(getDrawableId())
      holder.imageView!!.setImageDrawable(drawable)
      GlobalScope.launch {
        val bitmap = loadBitmapFromAsset(mContext, item, mType)
        withContext(Dispatchers.Main) {
          if (bitmap != null) {
            // During decoding the holder may have been rebound to another item, so the image is
            // set only if it still shows fileId; the bitmap is cached either way.
            if (mData.getOrNull(holder.adapterPosition)?.mId == fileId) {
              holder.imageView!!.setImageBitmap(bitmap)
            }
            mCache.put(fileId, bitmap)
          }
        }
      }
    }
  }

  private fun updateCheckBox(holder: StorageListViewHolder, position: Int) {
    // isActivated mirrors the check so the row's activated-state styling follows the selection.
    val isChecked = mCheckedPositionSet.contains(position)
    holder.checkBox?.isChecked = isChecked
    holder.itemView.isActivated = isChecked
  }

  fun clearCache() {
    mCache.evictAll()
  }
}
