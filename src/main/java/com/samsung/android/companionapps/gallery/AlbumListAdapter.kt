/*
 * Backs a RecyclerView list of local albums, where each row shows a name, an image count, a
 * thumbnail and a checkbox that marks whether the album is picked. setAlbumData supplies the rows
 * and diffs them against the list it was given last time. Tapping a row flips its checkbox and
 * edits mCheckedAlbumListIds, a working copy of the enabled albums read from settings at
 * construction. Nothing reaches settings until saveSelectedAlbums is called, and it writes only
 * the albums named in the last valid-id set passed to setAlbumData.
 */
package com.samsung.android.companionapps.gallery

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.data.GalleryLocalAlbum.AlbumData
import com.samsung.android.companionapps.gallery.data.SAGallerySettings
import com.samsung.android.companionapps.gallery.ui.GlideImageLoader
import com.samsung.android.companionapps.gallery.utils.AlbumListDiffUtil
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures

class AlbumListAdapter(mContext: Context, preferences: SharedPreferences) :
    RecyclerView.Adapter<AlbumListAdapter.ViewHolder>() {
    private val mContext: Context
    private var mAlbumsList: List<AlbumData>? = null
    /**
     * Last list handed to setAlbumData, kept as the old side of the next diff; it starts empty, so
     * the first diff has nothing to match against.
     */
    private var mAlbumsOldList: List<AlbumData>
    /**
     * Ids that saveSelectedAlbums may write; it stays null until setAlbumData gives a set, and
     * while it is null saving does nothing.
     */
    private var mValidAlbumIds: HashSet<String>? = null
    private val mSettings: SAGallerySettings
    private val mListener: ItemClickListener
    private val mDefaultThumbnailImage: Bitmap?
    private val thumbnailSize: Int
    /**
     * Ids ticked on this screen; row clicks add and remove entries, and onBindViewHolder reads it
     * to set each checkbox.
     */
    private val mCheckedAlbumListIds: HashSet<String>
    /**
     * Both this and getItemCount return 0 before setAlbumData has supplied a list.
     */
    fun getCount(): Int {
        return if (mAlbumsList == null) 0 else mAlbumsList!!.size
    }

    /**
     * Throws if no list has been set or the position is out of range, so callers rely on
     * getItemCount to bound positions.
     */
    fun getItem(position: Int): AlbumData {
        return mAlbumsList!![position]
    }

    override fun getItemCount(): Int {
        return if (mAlbumsList == null) 0 else mAlbumsList!!.size
    }

    /**
     * The position serves as the id, so an item's id follows its place in the list rather than the
     * album itself.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * mAlbumsList must hold the new list before dispatchUpdatesTo, because the notifications it
     * sends can make the RecyclerView bind rows and call getItem at once. The new list then
     * becomes the old side for the next diff. validAlbumIds replaces the previous set, and passing
     * null makes saveSelectedAlbums a no-op.
     */
    fun setAlbumData(objects: List<AlbumData>, validAlbumIds: HashSet<String>?) {
        mAlbumsList = objects
        val diffUtil = AlbumListDiffUtil(mAlbumsOldList, objects)
        val diffResult = DiffUtil.calculateDiff(diffUtil)
        diffResult.dispatchUpdatesTo(this)
        mAlbumsOldList = objects
        mValidAlbumIds = validAlbumIds
    }

    /**
     * Reads the count stored in settings, so ticks not yet saved from mCheckedAlbumListIds are not
     * included.
     */
    val selectedAlbumCount: Int
        get() = mSettings.enabledAlbumCount

    /**
     * Each valid id is stored as enabled exactly when it is in the checked set. For example, with
     * valid ids {A, B} and checked {A, C}, A is enabled, B is disabled and C is not written.
     */
    fun saveSelectedAlbums() {
        Log.i(TAG, "saveSelectedAlbums")
        if (mValidAlbumIds != null) {
            for (albumId in mValidAlbumIds!!) {
                mSettings.setAlbumEnabled(albumId, mCheckedAlbumListIds.contains(albumId))
            }
        }
    }

    // Camera and screenshot albums get localized names; the album named after the SD card root, or one without a title, is shown as the SD card
    private fun setAlbumName(holder: ViewHolder, albumData: AlbumData) {
        val cameraAlbumName =
            "SAGalleryLocalAlbum:" + SAGalleryAppFeatures.getBucketId(SAGalleryAppFeatures.CAMERA_IMAGE_BUCKET_NAME)
        if (cameraAlbumName == albumData.id) {
            holder.nameView.text = mContext.resources.getString(R.string.dcim_name)
        } else if ("SAGalleryLocalAlbum:" + SAGalleryAppFeatures.getBucketId(SAGalleryAppFeatures.SCREENSHOT_IMAGE_BUCKET_NAME) == albumData.id) {
            holder.nameView.text = mContext.resources.getString(R.string.screenshot)
        } else {
            // The placeholder path is kept when the device check fails; its last path segment is
            // what the title is compared with.
            var sdCardPath = "/NoSdCard/"
            if (SAGalleryAppFeatures.isSamsungDevice()) {
                sdCardPath = SAGalleryAppFeatures.getSdCardPath(mContext)
            }
            // The text after the last slash is compared with the title, so a path like
            // /storage/XYZ matches an album titled XYZ.
            if (albumData.title == null || (albumData.title == sdCardPath.substring(
                    sdCardPath.lastIndexOf("/") + 1, sdCardPath.length
                ))
            ) {
                holder.nameView.text = mContext.getString(R.string.sd_card)
            } else {
                holder.nameView.text = albumData.title
            }
        }
    }

    /**
     * One instance is shared by every row. The row's checkbox is neither clickable nor focusable,
     * so this listener on the whole row is what flips it.
     */
    inner class ItemClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            Log.i(TAG, "onClick()")
            val findViewById = v.findViewById<View>(R.id.checkbox_album_autosync_on_off)
            if (findViewById != null && findViewById is CheckBox) {
                // state is the value before the flip. If the box was unchecked, the album id is
                // added; if it was checked, the id is removed and the log says "not enabled".
                val state = findViewById.isChecked
                findViewById.isChecked = !state
                // The album comes from the tag set in onBindViewHolder; with no tag or a null id,
                // only the checkbox changes.
                val data = findViewById.getTag(R.id.data_payload) as AlbumData?
                if (data != null) {
                    val albumId = data.id
                    if (albumId != null) {
                        if (!state) {
                            mCheckedAlbumListIds.add(albumId)
                        } else {
                            mCheckedAlbumListIds.remove(albumId)
                        }
                    }
                }
                Log.i(TAG, "${data?.title} is ${if (state)"not" else ""} enabled")
            } else {
                Log.i(TAG, "no checkbox found in settings row!")
            }
            v.isPressed = true
        }

    }

    /**
     * Adds to the current set without clearing it, so the result is the union with the ids that
     * were already checked.
     */
    fun setCheckedAlbumListIds(checkedAlbumListIds: Array<String>) {
        Log.i(TAG, "setCheckedAlbumListIds")
        for (checkedId in checkedAlbumListIds) {
            mCheckedAlbumListIds.add(checkedId)
        }
    }

    /**
     * Returns the live set rather than a copy, so changes made by the caller and later clicks show
     * through both ways.
     */
    fun getCheckedAlbumListIds(): HashSet<String> {
        Log.i(TAG, "mCheckedAlbumListIds : " + mCheckedAlbumListIds.toString())
        return mCheckedAlbumListIds
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById<TextView>(R.id.textview_album_name)
        val imageCountView: TextView = view.findViewById(R.id.textview_album_image_count)
        val thumbnailView: ImageView = view.findViewById(R.id.imageview_album_thumbnail)
        val albumDividerView: View =
            view.findViewById(R.id.album_divider)
        val checkBoxView: CheckBox =
            view.findViewById(R.id.checkbox_album_autosync_on_off)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val li = LayoutInflater.from(parent.context)
        val view = li.inflate(R.layout.album_list_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * The enabled state of the checkbox, name, count and whole row all follow readAutoSyncLocked.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = getItem(position)
        holder.nameView.text = mAlbumsList!![position].title
        holder.imageCountView.text = mAlbumsList!![position].count.toString()
        // The last row hides its divider and every other row shows it; both branches are needed
        // because a recycled holder may carry either state.
        if (position == getCount() - 1) {
            holder.albumDividerView.visibility = View.GONE
        } else {
            holder.albumDividerView.visibility = View.VISIBLE
        }
        val ids = data.thumbnailUrl
        val thumbnailId = data.thumbnailId
        GlideImageLoader.imageLoaderAlbum(mContext, ids, thumbnailId, holder, mDefaultThumbnailImage!!, position, thumbnailSize)
        val enabled = mSettings.readAutoSyncLocked()
        holder.checkBoxView.isClickable = false
        holder.checkBoxView.isFocusable = false
        // Checkbox state comes from mCheckedAlbumListIds rather than settings, so unsaved ticks
        // survive scrolling and rebinding.
        holder.checkBoxView.isChecked = mCheckedAlbumListIds.contains(data.id)
        holder.checkBoxView.setTag(R.id.data_payload, data)
        holder.checkBoxView.isEnabled = enabled
        // Runs after the plain title has been set, so camera, screenshot and SD card albums
        // replace it with their display name.
        setAlbumName(holder, data)
        holder.nameView.isEnabled = enabled
        // A shared album shows its count, a bullet string and a shared or family-shared label, for
        // example 12 followed by those two strings; other albums show only the count.
        if (data.isShared) {
            holder.imageCountView.text = String.format(
                "%d %s %s",
                data.count,
                mContext.resources.getString(R.string.text_with_bullet),
                if (data.isFamilyAlbum) mContext.resources.getString(R.string.shared_family_album_text) else mContext.resources.getString(
                    R.string.shared_album_text
                )
            )
        } else {
            holder.imageCountView.text = String.format("%d", data.count)
        }
        holder.imageCountView.isEnabled = enabled
        holder.itemView.setOnClickListener(mListener)
        holder.itemView.isEnabled = enabled
        holder.itemView.isClickable = true
        holder.itemView.isFocusable = true
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Clears the Glide request on the thumbnail so that a recycled row does not receive an
        // image loaded for its earlier position.
        Glide.with(holder.thumbnailView).clear(holder.thumbnailView)
    }

    companion object {
        private const val TAG = "AlbumListAdapter"
    }

    init {
        this.mContext = mContext
        mSettings = SAGallerySettings.getSettings(preferences)
        mListener = ItemClickListener()
        mDefaultThumbnailImage = SAGalleryAppFeatures.drawableToBitmap(mContext, mContext.resources.getDrawable(R.drawable.gallery_album_default_thumbnail,null))
        thumbnailSize =
            mContext.resources.getDimensionPixelSize(R.dimen.gallery_default_thumbnail_size)
        // Works on a copy of the enabled set, so ticks stay inside this adapter until
        // saveSelectedAlbums writes them.
        mCheckedAlbumListIds = mSettings.mEnabledAlbums.clone() as HashSet<String>
        mAlbumsOldList = emptyList()
    }
}
