/*
 * Shows a list of SAGalleryLocalImage entries being transferred, where each row has a rounded
 * thumbnail, a title, a status line and a divider. setImageList stores the list, and getItemCount
 * and onBindViewHolder both read it. onCreateViewHolder inflates each row and ViewHolder caches
 * its views. Binding loads the thumbnail through GlideImageLoader with a default bitmap and the
 * radius read at construction, turns sendState into a status string, and sends row taps to the
 * optional mOnItemClick callback.
 */
package com.samsung.android.companionapps.gallery.data

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.ui.GlideImageLoader
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures

class SAGalleryTransferImageDataAdapter
    (var context: Context, var mOnItemClick: ((SAGalleryLocalImage) -> Unit)? = null) :
    RecyclerView.Adapter<SAGalleryTransferImageDataAdapter.ViewHolder>() {
    // The corner size is read once, in pixels, when the adapter is built, and every thumbnail load
    // reuses it.
    private var radius: Int = context.resources.getDimensionPixelSize(R.dimen.transfer_album_item_radius)
    private var mImageList: List<SAGalleryLocalImage>? = null
    private var mDefaultThumbnailImage: Bitmap? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dividerView: View = itemView.findViewById(R.id.image_list_divider)
        val imageThumbnail: ImageView = itemView.findViewById(R.id.imageview_image_thumbnail)
        val imageName: TextView = itemView.findViewById(R.id.textview_image_name)
        val imageStatus: TextView = itemView.findViewById(R.id.textview_image_status)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This returns early when no list is set, though getItemCount reports 0 in that case, so
        // no rows should be bound then.
        val image = mImageList?.get(position) ?: return
        val itemView = holder.itemView
        // The default album bitmap is rebuilt on every bind and passed to the loader. The non-null
        // assertion below depends on this call having returned a bitmap.
        mDefaultThumbnailImage = SAGalleryAppFeatures.drawableToBitmap(
            itemView.context,
            itemView.context.getDrawable(R.drawable.gallery_album_default_thumbnail)
        )
        // Only the last row hides its divider; with 5 items, position 4 hides it and positions 0
        // to 3 show it. The else branch matters because holders are recycled and may still carry
        // GONE from an earlier last row.
        if (position == itemCount - 1) {
            holder.dividerView.visibility = View.GONE
        } else {
            holder.dividerView.visibility = View.VISIBLE
        }
        GlideImageLoader.imageLoader(
            itemView.context, image.path,
            holder.imageThumbnail, mDefaultThumbnailImage!!, radius
        )
        // The bound image is stored on the name view under the data_payload id, so code holding
        // that view can recover the item.
        holder.imageName.setTag(R.id.data_payload, image)
        holder.imageName.text = image.title
        // sendState: 0 waiting, 1 adding, 2 added, 3 failed, 4 corrupt
        when (image.sendState) {
            0 -> holder.imageStatus.text =
                itemView.context.getString(R.string.music_transfer_waiting)

            1 -> holder.imageStatus.text =
                itemView.context.getString(R.string.sagallery_image_adding_status)

            2 -> holder.imageStatus.text =
                itemView.context.getString(R.string.sagallery_image_added_status)

            3 -> holder.imageStatus.text =
                itemView.context.getString(R.string.sagallery_image_sending_failed)

            4 -> holder.imageStatus.text =
                itemView.context.getString(R.string.sagallery_image_sending_corrupt)

            else -> holder.imageStatus.text = ""
        }
        // The listener is replaced on every bind so that a recycled holder reports its current
        // image. Taps do nothing when no callback is set.
        holder.itemView.setOnClickListener {
            mOnItemClick?.invoke(image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val view: View =
            LayoutInflater.from(parent.context).inflate(
                R.layout.gallery_transfer_image_list_item,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (mImageList != null) mImageList!!.size else 0
    }

    // This only swaps the list reference and sends no change notification itself.
    fun setImageList(imageList: List<SAGalleryLocalImage>) {
        mImageList = imageList
    }
}
