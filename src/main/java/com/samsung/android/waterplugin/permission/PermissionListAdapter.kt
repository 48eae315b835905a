/*
 * Adapts a list of PermissionItem rows to list views. It inflates one row layout and reuses
 * recycled rows through a ViewHolder stored in the view's tag. getView looks up the child views
 * once at inflation, then on each call only rebinds the icon, text and subtext for the position.
 */
package com.samsung.android.waterplugin.permission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.heartplugin.R
import java.util.ArrayList

class PermissionListAdapter(
    private val mContext: Context,
    private val mList: ArrayList<PermissionItem>
) : BaseAdapter() {
    override fun getCount(): Int {
        return mList.size
    }

    override fun getItem(i: Int): Any {
        return mList[i]
    }

    /**
     * The position doubles as the id, so ids shift if the list changes.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        val viewHolder: ViewHolder
        var convertView: View
        // A null view means no recycled row is available. Otherwise the tag set at inflation is
        // reused, which requires every recycled view to come from this adapter.
        if (view == null) {
            val layoutInflater = LayoutInflater.from(mContext)
            viewHolder = ViewHolder()
            convertView = layoutInflater.inflate(R.layout.template_item_list_permission, null)
            viewHolder.image = convertView.findViewById<View>(R.id.permission_image) as ImageView
            viewHolder.text = convertView.findViewById<View>(R.id.permission_text) as TextView
            viewHolder.subText = convertView.findViewById<View>(R.id.permission_sub_text) as TextView
            convertView.tag = viewHolder
        } else {
            convertView = view
            viewHolder = convertView.tag as ViewHolder
        }
        if (mList[i].image != null) {
            viewHolder.image!!.setImageDrawable(mList[i].image)
            viewHolder.image!!.visibility = View.VISIBLE
        } else {
            viewHolder.image!!.visibility = View.INVISIBLE
        }
        viewHolder.text!!.text = mList[i].text
        if (!mList[i].subtext.isNullOrEmpty()) {
            viewHolder.subText!!.text = mList[i].subtext
            viewHolder.subText!!.visibility = View.VISIBLE
        } else {
            viewHolder.subText!!.visibility = View.GONE
        }
        return convertView
    }

    class ViewHolder {
        var image: ImageView? = null
        var text: TextView? = null
        var subText: TextView? = null
    }
}
