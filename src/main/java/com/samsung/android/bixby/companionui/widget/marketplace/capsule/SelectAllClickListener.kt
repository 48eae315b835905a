package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import com.samsung.android.bixby.companionui.widget.marketplace.ExpandWidget

class SelectAllClickListener(
    val checkBoxes: ArrayList<AppCompatCheckBox>,
    val selectAllCheckBox: AppCompatCheckBox,
    val expandWidget: ExpandWidget,
    val linear: CapsulePermissionRecyclerView,
    val nestedScrollView: View,
    val permissionsLayout: ViewGroup
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Iterate through each checkbox and make them all have the same checked state
        for (checkBox in checkBoxes) {
            // Setting isChecked on a CompoundButton fires that box's own change listener whenever
            // its state actually changes.
            checkBox.isChecked = selectAllCheckBox.isChecked
        }

        // Only toggle when the expand widget's open state no longer matches the select-all state
        if (selectAllCheckBox.isChecked && !expandWidget.isOpened() ||
            !selectAllCheckBox.isChecked && expandWidget.isOpened()) {

            // Update the expand widget
            val isOpened = expandWidget.toggle()
            // Both views follow the value toggle() returns rather than the checkbox, so they match
            // the widget's real open state.
            nestedScrollView.visibility = if (isOpened) View.VISIBLE else View.GONE
            permissionsLayout.visibility = if (isOpened) View.VISIBLE else View.GONE
        }
    }
}
