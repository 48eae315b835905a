/*
 * Binds one tips row: the views are looked up once when the holder is built and the thumbnail's
 * corners are rounded, then setData fills the text and image, setOnClickAction stores a tip id and
 * wires the row's click listener, and showDivider shows or hides the separator. The row listener
 * and dispatchClick both read the stored tipsId at tap time, so neither does anything until
 * setOnClickAction has run.
 */
package com.samsung.android.waterplugin.tipsandusermanual.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.waterplugin.utils.UIUtils

class TipsRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val layout: ConstraintLayout = itemView.findViewById(R.id.tips_row_layout)
    private val title: TextView = itemView.findViewById(R.id.textview_title)
    private val description: TextView = itemView.findViewById(R.id.textview_description)
    private val image: ImageView = itemView.findViewById(R.id.tips_image)
    private val divider: View = itemView.findViewById(R.id.tips_row_divider)

    /**
     * Null until setOnClickAction runs; both click paths skip the action while it is null.
     */
    private var tipsId: TipsId? = null

    init {
        // Any exception from rounding is only printed, so the holder is still created.
        try {
            UIUtils.roundCorners(image,
                itemView.context.resources.getDimensionPixelSize(R.dimen.tips_row_thumbnail_corner_radius))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setData(titleStr: String, desc: String, img: Int) {
        title.text = titleStr
        description.text = desc
        image.setImageResource(img)
    }

    fun setOnClickAction(id: TipsId, action: (TipsId) -> Unit) {
        tipsId = id
        // The id is read at click time, so a later setOnClickAction call wins.
        layout.setOnClickListener { tipsId?.let { action(it) } }
    }

    fun showDivider(on: Boolean) {
        // GONE rather than INVISIBLE, so a hidden divider also takes up no space in the row.
        divider.visibility = if (on) View.VISIBLE else View.GONE
    }

    companion object {
        /** A tap on the row (view): the action gets the row's tip id; none runs before one is set. */
        @JvmStatic
        fun dispatchClick(holder: TipsRowViewHolder, action: (Any?) -> Unit, view: View) {
            holder.tipsId?.let { action(it) }
        }
    }
}
