/*
 * Lists utterance rows vertically, one inflated item per LabelItem, with the title as text and the
 * subtitle, when present, as an icon URL. Rows are reused by index across updates:
 * setUtteranceList trims surplus children, and bindItems inflates only the missing ones before
 * restyling every row. Changing executable rebinds the current list, switching row click handling
 * and content descriptions on or off. The two ContainerItem setters also replace actionOnClick
 * with the item's CONTENT binder.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.bixby.companion.marketplace.capsule.Hint
import com.samsung.android.bixby.companion.marketplace.capsule.HintGroup
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.IdResources
import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.ContainerItem

open class UtteranceListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var utteranceList: List<LabelItem> = ArrayList()
    /**
     * Setting this before any list is stored rebinds an empty list, which changes nothing.
     */
    var executable: Boolean = true
        set(executable) {
            field = executable
            bindItems(utteranceList)
        }

    var actionOnClick: BiConsumerCallback<Any?, Any?>? = null
    /**
     * Only the HintGroup setter sets this true, and only then does bindItems apply the container
     * style.
     */
    private var fromContainer: Boolean = false

    init {
        orientation = VERTICAL
    }

    fun setHint(containerItem: ContainerItem) {
        fromContainer = false
        // A null hint leaves the list and executable untouched, but actionOnClick is still
        // replaced.
        val hint = containerItem.data as Hint?
        hint?.run {
            // Assigning executable here already rebinds the previous list; setUtteranceList below
            // then binds the new one.
            executable = isHintExecutable

            val hintList = hints.map {
                LabelItem(it, null)
            }
            setUtteranceList(hintList)
        }

        actionOnClick = containerItem.getBinder("CONTENT")
    }

    fun setHints(containerItem: ContainerItem) {
        fromContainer = true
        (containerItem.data as HintGroup?)?.run {
            executable = isExecutable

            val hintList = hints.map {
                LabelItem(it, null)
            }
            setUtteranceList(hintList)
        }

        actionOnClick = containerItem.getBinder("CONTENT")
    }

    /**
     * Each pair supplies the title and then the icon URL. This overload leaves executable and
     * actionOnClick as they were.
     */
    fun setHints(hints: List<Pair<String, String>>) {
        fromContainer = false
        val hintList = hints.map {
            LabelItem(it.first, it.second)
        }
        setUtteranceList(hintList)
    }

    private fun setUtteranceList(utteranceList: List<LabelItem>?) {
        if (!utteranceList.isNullOrEmpty()) {
            // Surplus rows are removed from the end: 5 children and 3 items remove 2 views
            // starting at index 3, and bindItems reuses the first 3.
            if (utteranceList.size < childCount) {
                this.removeViews(utteranceList.size, childCount - utteranceList.size)
            }
            this.utteranceList = utteranceList
            bindItems(utteranceList)
        } else {
            this.utteranceList = ArrayList()
            this.removeAllViews()
        }
    }

    /**
     * Open so that a subclass can return its own ItemStyler for the executable state.
     */
    open fun createStyler(executable: Boolean): ItemStyler {
        return ItemStyler(executable)
    }

    /**
     * Does not remove extra children, so passing a list shorter than the current rows leaves the
     * extra rows as they were; setUtteranceList trims them before calling this.
     */
    fun bindItems(utteranceList: List<LabelItem>) {
        val count = utteranceList.size
        val styler = createStyler(executable)

        for (i in utteranceList.indices) {
            // Indices are visited in order, so when the child at i is missing, the inflated row is
            // appended at exactly position i.
            val item: View = when (getChildAt(i) == null) {
                true -> {
                    val inflater = LayoutInflater.from(context)
                    val view = inflater.inflate(CompanionUiLayoutIds.companionui_utterance_item, this, false)
                    view.isFocusable = true
                    addView(view)
                    view
                }
                false -> {
                    getChildAt(i)
                }
            }

            val info = utteranceList[i]
            val text = info.title

            val utteranceItemText = item.findViewById<TextView>(IdResources.utterance_item_text)
            utteranceItemText.text = text

            val utteranceItemIcon = item.findViewById<AsyncImageView>(IdResources.utterance_item_icon)
            val image = info.subtitle
            // An empty subtitle hides the icon with GONE, so it takes up no space.
            if (!image.isNullOrEmpty()) {
                utteranceItemIcon.setImageUrl(image)
                utteranceItemIcon.visibility = VISIBLE
            } else {
                utteranceItemIcon.visibility = GONE
            }

            val clickable = executable
            // Non-executable rows get no listener, are not focusable and have no content
            // description. Executable rows read as the text followed by the button label.
            item.setOnClickListener(if (clickable) UtteranceClickListener(this, text) else null)
            item.isFocusable = clickable
            if (clickable) {
                item.contentDescription = String.format("%s, %s", text, context.getString(CompanionUiStringIds.companionui_button))
            } else {
                item.contentDescription = null
            }

            // The first and last flags let the styler treat the ends of the list differently: a
            // single item is both, and with three items 0 is first and 2 is last.
            styler.applyItemStyle(item, IdResources.utterance_item_icon, IdResources.utterance_item_text, i == 0, i == count - 1)
        }

        if (fromContainer) {
            styler.applyContainerStyle(this)
        }
    }
}
