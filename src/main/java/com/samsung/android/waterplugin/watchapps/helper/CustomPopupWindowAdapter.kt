package com.samsung.android.waterplugin.watchapps.helper

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity

/**
 * Popup row adapter that marks the row whose position equals screenActivity.currentViewType.
 * Inflation and colors use activity, while the selection is read from screenActivity.
 */
class CustomPopupWindowAdapter(val activity: AppsScreenActivity, private val screenActivity: AppsScreenActivity,  private val resId: Int, list: ArrayList<String>) :
    ArrayAdapter<String?>(activity, android.R.layout.simple_list_item_1,
        list as List<String?>) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call and convertView is not reused, so no bold font or
        // check mark carries over from another row.
        var view: View = LayoutInflater.from(activity).inflate(R.layout.common_drop_down_list_item, null)
        val txt = view.findViewById<View?>(R.id.title) as TextView
        val checkImage = view.findViewById<View?>(R.id.check_image) as ImageView
        txt.text = getItem(position)
        WALog.d("AppsScreenActivity", "[getSelectedPositionInCustomPopupWindow] resId: $resId, current position: currentViewType")
        if (position == screenActivity.currentViewType) {
            // If building the typeface fails, this only logs. The row still gets its color and
            // check-mark state.
            try {
                val fontFamilyRoboto: Typeface = Typeface.create("sec", Typeface.BOLD)
                txt.typeface = fontFamilyRoboto
            } catch (e: Exception) {
                WALog.d("CustomPopupWindow", "[PopupWindowAdapter] [getView] Exception: ${e.stackTrace}")
            }
            txt.setTextColor(activity.getColor(R.color.common_popup_selected_text_color))
            // Unselected rows use INVISIBLE instead of GONE, so the check keeps its space and the
            // text lines up in every row.
            checkImage.visibility = View.VISIBLE
        } else {
            try {
                val fontFamilyRoboto: Typeface = Typeface.create("sec", Typeface.NORMAL)
                txt.typeface = fontFamilyRoboto
            }catch (e: Exception){
                WALog.d("CustomPopupWindow", "[PopupWindowAdapter] [getView] Exception: ${e.stackTrace}")
            }
            txt.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.normal_text_color
                )
            )
            checkImage.visibility = View.INVISIBLE
        }

        return view
    }
}
