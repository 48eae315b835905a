package com.samsung.android.waterplugin.watchapps.helper

import android.view.View
import android.widget.AdapterView
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity
import kotlin.reflect.full.a_2

class CustomPopupItemClickListener: AdapterView.OnItemClickListener {

    var activity: AppsScreenActivity ?= null
    var resId: Int = 0

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Nothing runs on the activity until activity is set. The notify and dismiss calls below
        // run either way.
        activity?.let { activity ->

            WALog.d("AppsScreenActivity", "[onClickCustomPopupWindowItem] resId: ${resId}, newIndex: $position")

            activity.selectItem(position)

            activity.handler?.updateViewType(activity.currentViewType,activity.enableFlag)

        }
        a_2.b_3?.notifyDataSetChanged()
        a_2.c_3?.dismiss()
    }
}
