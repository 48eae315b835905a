/*
 * Binds one row of a radio-button list. The holder looks up its child views once, `init` picks
 * which optional parts a row type shows, and the setters fill in text, checked state, enabled look
 * and click callbacks. Callers must call `init` before `showVerticalDivider` or
 * `showBottomDivider`, because `init` hides both dividers and would undo them. Each callback is
 * wrapped in a new listener, so binding a recycled holder replaces the listener left by its
 * previous row.
 */
package com.samsung.android.waterplugin.quicklaunch.dynamiclist.radiolist

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.quicklaunch.enums.QuickLaunchListRadioItemType

class QuickLaunchListRadioItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val listRadioItem: ConstraintLayout = view.findViewById(R.id.list_radio_item)
    private val topGap = view.findViewById<View>(R.id.top_gap)
    private val bottomGap = view.findViewById<View>(R.id.bottom_gap)
    private val title: TextView = view.findViewById(androidx.media.R.id.title)
    private val subTitle: TextView = view.findViewById(R.id.sub_title)
    private val buttonContainer: ConstraintLayout = view.findViewById(R.id.button_container)
    private val verticalDivider = view.findViewById<View>(R.id.vertical_divider)
    private val bottomDivider = view.findViewById<View>(R.id.bottom_divider)
    private val radioButton: RadioButton = view.findViewById(R.id.radio_button)
    private val actionButton: ImageView = view.findViewById(R.id.action_button)

    /**
     * First resets every visibility-managed part to the single-text look, so a recycled holder
     * does not keep the subtitle, button container or dividers of its previous row. DOUBLE_TEXT
     * then swaps the top and bottom gaps for the subtitle, and DOUBLE_TEXT_WITH_ICON also shows
     * the button container.
     */
    fun init(type: QuickLaunchListRadioItemType) {
        topGap.visibility = View.VISIBLE
        bottomGap.visibility = View.VISIBLE
        subTitle.visibility = View.GONE
        buttonContainer.visibility = View.GONE
        verticalDivider.visibility = View.GONE
        bottomDivider.visibility = View.GONE

        when (type) {
            // Single-text rows keep the current enabled state
            QuickLaunchListRadioItemType.SINGLE_TEXT -> return
            QuickLaunchListRadioItemType.DOUBLE_TEXT -> {
                topGap.visibility = View.GONE
                bottomGap.visibility = View.GONE
                subTitle.visibility = View.VISIBLE
            }
            QuickLaunchListRadioItemType.DOUBLE_TEXT_WITH_ICON -> {
                topGap.visibility = View.GONE
                bottomGap.visibility = View.GONE
                subTitle.visibility = View.VISIBLE
                buttonContainer.visibility = View.VISIBLE
            }
        }

        // Only the double-text types reach this line. For rows bound by the adapter,
        // `setEnable(mEnabled)` overrides it right afterwards.
        setEnable(true)
    }

    /**
     * Disabled text and action button fade to alpha 0.4, and enabled ones return to 1.0. The radio
     * button and the row container change only their enabled flag, not their alpha.
     */
    fun setEnable(enable: Boolean) {
        listRadioItem.isEnabled = enable
        radioButton.isEnabled = enable

        title.isEnabled = enable
        title.alpha = if (enable) 1.0f else 0.4f

        subTitle.isEnabled = enable
        subTitle.alpha = if (enable) 1.0f else 0.4f

        actionButton.isEnabled = enable
        actionButton.alpha = if (enable) 1.0f else 0.4f
    }

    fun showVerticalDivider(show: Boolean) {
        verticalDivider.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showBottomDivider(show: Boolean) {
        bottomDivider.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setTitle(str: String) {
        title.text = str
    }

    fun setSubTitle(str: String) {
        subTitle.text = str
    }

    fun setChecked(checked: Boolean) {
        radioButton.isChecked = checked
    }

    fun setActionCallback(onActionCallback: (() -> Unit)?) {
        actionButton.setOnClickListener(RadioItemHolderClickListener(onActionCallback, 0))
    }

    fun setClickCallback(onClickCallback: (() -> Unit)?) {
        listRadioItem.setOnClickListener(RadioItemHolderClickListener(onClickCallback, 1))
    }

    /**
     * Both helpers ignore the view argument and run the callback only when it is non-null, so a
     * null callback makes them do nothing.
     */
    companion object {
        /** The row's action button and the row itself (RadioItemHolderClickListener's modes 0 and 1). */
        @JvmStatic
        fun invokeActionCallback(callback: (() -> Any?)?, view: View?) {
            callback?.invoke()
        }

        @JvmStatic
        fun invokeClickCallback(callback: (() -> Any?)?, view: View?) {
            callback?.invoke()
        }
    }
}
