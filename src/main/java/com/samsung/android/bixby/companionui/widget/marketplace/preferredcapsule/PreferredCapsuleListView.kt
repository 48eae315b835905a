/*
 * Shows one capsule category as a collapsible vertical list made of a header row, then either one
 * radio-button row per capsule (held in an inner vertical layout) or a footer row when collapsed.
 * setItem builds this once from the ContainerItem's CapsuleCategory. It adds a localized
 * always-ask entry and sorts so the default comes first. A header click toggles expanded, swaps
 * rows and footer, announces the state and reports it to the ContainerItem as "HEADER". A row
 * click sets the category's default and reports it as "CONTENT".
 */
package com.samsung.android.bixby.companionui.widget.marketplace.preferredcapsule

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.samsung.android.bixby.companion.preferredcapsule.Capsule
import com.samsung.android.bixby.companion.preferredcapsule.CapsuleCategory
import com.samsung.android.bixby.companion.preferredcapsule.PreferredCapsule
import com.samsung.android.bixby.companionui.R
import com.samsung.android.bixby.companionui.databinding.CompanionuiPreferredCapsuleListCapsuleItemBinding
import com.samsung.android.bixby.companionui.databinding.CompanionuiPreferredCapsuleListFooterItemBinding
import com.samsung.android.bixby.companionui.databinding.CompanionuiPreferredCapsuleListHeaderItemBinding
import com.samsung.android.bixby.companionui.widget.base.ContainerItem
import com.samsung.android.bixby.companionui.widget.marketplace.ExpandWidget
import java.text.Collator
import java.util.Locale

class PreferredCapsuleListView : LinearLayout {

    constructor(context: Context) : super(context) {
        // Set here because field initializers run before this body, so the view starts expanded
        // although expanded defaults to false.
        orientation = VERTICAL
        expanded = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        expanded = true
    }

    private var listItem: ContainerItem? = null
    private var category: CapsuleCategory? = null
    private var capsules: ArrayList<Capsule>? = null
    /**
     * Built anew on every read as a capsule with empty id and description, named with the
     * always-ask string; the empty id makes sortCapsules place it last.
     */
    private val alwaysAskItem: Capsule
        get() {
            val temp = Configuration()
            // Resolve the label in the category's display language.
            category?.displayLanguage?.let { language -> temp.setLocale(Locale.forLanguageTag(language)) }
            val res = context.createConfigurationContext(temp)
            val alwaysAsk = res.getString(R.string.companionui_always_ask)
            return Capsule("", alwaysAsk, "")
        }
    private val preferredCapsuleViewLazy = lazy { LinearLayout(context).apply { orientation = VERTICAL } }
    private val footerViewLazy = lazy {
        LayoutInflater.from(context).inflate(R.layout.companionui_preferred_capsule_list_footer_item, this, false)
    }
    private val bindingCapsules = HashMap<CompanionuiPreferredCapsuleListCapsuleItemBinding, Capsule>()
    @JvmField
    var expanded = false
    private val preferredCapsuleView by preferredCapsuleViewLazy
    /**
     * Inflated once and reused: each collapse rebinds and re-adds this same view.
     */
    private val footerView by footerViewLazy

    private fun populateCapsules() {
        // Rows are appended to preferredCapsuleView without clearing it, so it must be empty
        // first; the collapse branch of onHeaderClicked empties it.
        bindingCapsules.clear()
        capsules?.forEach { capsule ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.companionui_preferred_capsule_list_capsule_item, this, false)
            val binding = DataBindingUtil.bind<CompanionuiPreferredCapsuleListCapsuleItemBinding>(itemView)
            binding?.run {
                item = capsule
                // Flags the row whose capsule equals a freshly built always-ask item so the
                // binding can tell that row apart.
                isFooterItem = capsule == alwaysAskItem
                bindingCapsules[this] = capsule
                // The always-ask row is checked when the default is the always-ask fallback from
                // setItem, since both ids are empty.
                preferredCapsuleRadioBtn.isChecked = category?.defaultCapsule?.capsuleId == capsule.capsuleId
                // A click changes the default and hands the chosen capsule to listItem as
                // "CONTENT". The radio states here are not updated in place.
                itemView.setOnClickListener {
                    category?.setDefaultCapsule(capsule)
                    listItem?.bindItem("CONTENT", context, PreferredCapsule(expanded, capsule.capsuleId, capsule.name))
                }
                executePendingBindings()
            }
            preferredCapsuleView.addView(itemView)
        }
    }

    private fun sortCapsules() {
        val mCategory = category ?: return
        // PRIMARY strength compares base letters only, so case and accent differences do not
        // change the order.
        val collator = Collator.getInstance(Locale.forLanguageTag(mCategory.displayLanguage)).apply { strength = Collator.PRIMARY }
        val comparator: Comparator<Capsule> = Comparator { item1, item2 ->
            when {
                // Null or empty ids go last: for ids "a" and "", false.compareTo(true) is -1, so
                // "a" comes first; two empty ids compare equal.
                item1.capsuleId.isNullOrEmpty() || item2.capsuleId.isNullOrEmpty() ->
                    item1.capsuleId.isNullOrEmpty().compareTo(item2.capsuleId.isNullOrEmpty())
                (item1.capsuleId == mCategory.defaultCapsule?.capsuleId) != (item2.capsuleId == mCategory.defaultCapsule?.capsuleId) ->
                    if (item1.capsuleId == mCategory.defaultCapsule?.capsuleId) -1 else 1
                else ->collator.compare(item1.name, item2.name)
            }
        }
        capsules?.sortWith(comparator)
    }

    /**
     * The item's data must be a CapsuleCategory or null; null leaves the view unchanged.
     */
    fun setItem(item: ContainerItem) {
        listItem = item
        (item.data as CapsuleCategory?)?.let { mCategory ->
            category = mCategory
            // Ensures a default exists, falling back to always-ask so one row shows as checked.
            mCategory.setDefaultCapsule(mCategory.defaultCapsule ?: alwaysAskItem)

            // Views are built only on the first call; later calls replace listItem and category
            // but keep the existing rows.
            if (capsules == null) {
                capsules = ArrayList(mCategory.validCapsules).apply {
                    add(alwaysAskItem)
                }
                sortCapsules()

                removeAllViews()
                val headerView = LayoutInflater.from(context).inflate(R.layout.companionui_preferred_capsule_list_header_item, this, false)

                DataBindingUtil.bind<CompanionuiPreferredCapsuleListHeaderItemBinding>(headerView)?.run {
                    this.item = category
                    headerView.setOnClickListener { onHeaderClicked(this) }
                    // Posted so open or close runs from the widget's message queue, matching the
                    // initial expanded state.
                    expandWidget.post { if (expanded) expandWidget.open() else expandWidget.close() }
                    executePendingBindings()
                }
                addView(headerView)

                populateCapsules()

                DataBindingUtil.bind<CompanionuiPreferredCapsuleListFooterItemBinding>(footerView)?.run {
                    this.item = category
                    executePendingBindings()
                }
                addView(if (expanded) preferredCapsuleView else footerView)
            }
        }
    }

    private fun onHeaderClicked(binding: CompanionuiPreferredCapsuleListHeaderItemBinding) {
        val expandWidget = binding.expandWidget
        expanded = !expanded
        expandWidget.post { if (expanded) expandWidget.open() else expandWidget.close() }

        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.let { accessibilityManager ->
            if (!accessibilityManager.isEnabled) {
                return@let
            }
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            val contentDescription = context.getString(if (expanded) R.string.companionui_expanded else R.string.companionui_collapsed)
            event.text.add(contentDescription)
            accessibilityManager.sendAccessibilityEvent(event)
        }

        if (expanded) {
            // Re-sorting moves a default picked by a row click to the top before the rows are
            // rebuilt.
            sortCapsules()
            populateCapsules()
            removeView(footerView)
        } else {
            preferredCapsuleView.removeAllViews()

            DataBindingUtil.bind<CompanionuiPreferredCapsuleListFooterItemBinding>(footerView)?.run {
                item = category
                executePendingBindings()
            }
            addView(footerView)
        }
        // Sends empty capsule id and name, unlike row clicks, which send the chosen capsule.
        listItem?.bindItem("HEADER", context, PreferredCapsule(expanded, "" ,""))
    }

    companion object {
        private const val NO_VALUE = 0x00000000
    }
}
