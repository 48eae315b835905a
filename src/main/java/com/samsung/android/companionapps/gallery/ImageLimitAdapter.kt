/*
 * Shows the image-limit options as radio rows and checks the row whose numeric value equals the
 * limit held in ImageLimitViewModel. Labels come from one array, and the matching integer strings
 * come from a parallel array at the same index. Tapping a row's layout calls selectItem, which
 * parses that value and pushes it into the view model. The view model is the only shared state, so
 * the checked row follows its limit each time the rows are rebound.
 */
package com.samsung.android.companionapps.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.viewmodel.ImageLimitViewModel

class ImageLimitAdapter(context: Context?, resource: Int, var limitArray: Array<String>) :
    ArrayAdapter<String>(context!!, resource, limitArray) {
    private var mContext: Context? = null
    private var mInflater: LayoutInflater? = null
    private var mList: Array<String>? = null
    private var mImageLimitViewModel: ImageLimitViewModel? = null
    private var mValuesList: Array<String>? = null

    /**
     * Only this constructor sets the inflater, labels, view model and value list that getView and
     * selectItem dereference with !!, so the adapter has to be built through it, and valueList
     * must be at least as long as list.
     */
    constructor(context: Context?, resource: Int, list: Array<String>,
                imageLimitViewModel: ImageLimitViewModel?,
                valueList: Array<String>?) : this(context, resource, list) {
        mContext = context
        mInflater = LayoutInflater.from(mContext)
        mList = list
        mImageLimitViewModel = imageLimitViewModel
        mValuesList = valueList
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = mInflater!!.inflate(R.layout.image_limit_item, null)
            holder = ViewHolder()
            holder.layout = view.findViewById(R.id.layout_radiobutton)
            holder.button = view.findViewById(R.id.setting_radiobutton)
            holder.text = view.findViewById(R.id.text_setting)
            holder.divider = view.findViewById(R.id.setting_divider)
            view.tag = holder
        } else {
            view = convertView
            holder = view.getTag() as ViewHolder
        }
        // The listener is set again on every bind because a recycled view still holds the click
        // closure for its previous position.
        if (holder.layout != null) {
            holder.layout!!.setOnClickListener(
                    View.OnClickListener { selectItem(position) })
        }
        val selectedNumLimit = mImageLimitViewModel!!.limit.value
        // The label and the value share a position, so a row whose value is "20" is checked only
        // when the view model's limit is 20; a value that is not an integer string throws
        // NumberFormatException.
        val limit = mValuesList!![position].toInt()
        holder.button!!.isChecked = limit == selectedNumLimit
        holder.text!!.text = mList!![position]
        // The last row hides its divider so that no line shows below the list.
        if (position == mList!!.size - 1) {
            holder.divider!!.visibility = View.GONE
        } else {
            holder.divider!!.visibility = View.VISIBLE
        }
        return view
    }

    class ViewHolder {
        var layout: RelativeLayout? = null
        var button: RadioButton? = null
        var text: TextView? = null
        var divider: View? = null
    }

    fun selectItem(position: Int) {
        val limit = mValuesList!![position].toInt()
        mImageLimitViewModel!!.setLimit(limit)
    }
}
