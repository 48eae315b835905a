/*
 * Binds a LayoutItem whose data is a PermissionGuide.Description to one TextView, turning tagged
 * runs in the description into styled and clickable spans. setItem stores the item, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll resets the flags to 0x2. executeBindings takes and
 * clears the flags under the object lock and rebuilds the text when either bit is set. The text
 * given to the view is the SpannableString built from what zt.f returns for the raw description,
 * with spans at ranges measured on the description after each run's tags are removed.
 */
package com.samsung.android.bixby.companionui.databinding

import android.graphics.Point
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.URLSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.bixby.companion.marketplace.capsule.PermissionGuide
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.CompanionUiStyleIds
import com.samsung.android.bixby.companionui.widget.base.LayoutItem

import java.util.regex.Pattern

/**
 * It owns no observable fields, so only setItem and invalidateAll schedule work.
 */
public class CompanionuiCapsulePermissionDescriptionBindingImpl private constructor(
    component: DataBindingComponent?, view: View, bindings: Array<Any?>
) : CompanionuiCapsulePermissionDescriptionBinding(
    component, view, 0, bindings[0] as TextView
) {
    /**
     * Bit 0x1 marks a new item and bit 0x2 a full rebind. It starts with every bit set, but
     * invalidateAll in init replaces that with 0x2 before any pass runs.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Clears the layout tag on the description view, tags the root with this binding, then
     * schedules the first full pass.
     */
    init {
        desciption.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Maps the inflated tree into a one-slot array, and slot 0 becomes the TextView the superclass
     * exposes as desciption.
     */
    public constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds)
    )


    public override fun executeBindings() {
        var dirtyFlags: Long
        // Reading and zeroing under the lock means a setItem that lands during this pass sets its
        // bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0.toLong()
        }
        val item: LayoutItem? = mItem
        val dirtyFlagsForItem = dirtyFlags and 3.toLong()
        var tempData: PermissionGuide.Description? = null
        var spannedDescription: SpannableString? = null
        if (dirtyFlagsForItem != 0L) {
            if (item !== null) {
                tempData = item.data as PermissionGuide.Description?
            }
            val root = root
            val context = root.context
            // With no item (or no data) the text is empty; other data than a Description throws.
            val descriptionString = tempData?.description ?: ""
            // The spans below are placed on this string using indices measured on the untagged
            // description, so both must share the same character positions.
            val spannedBoldText = SpannableString(zt.f("<[^>]*>", descriptionString, ""))

            val boldTextList = mutableListOf<Point>()
            // A linked map keeps anchors in the order they were found. Each anchor range also goes
            // into boldTextList, so links get the same text styling as bold runs.
            val anchorTextMap: MutableMap<Point, String> = linkedMapOf()

            var inputText: String = descriptionString

            // Each pass records one tagged run and strips its two tags, so the ranges match the untagged text
            val pattern = Pattern.compile("<[^>]*>[^>]*</[^>]*>")
            var matcher = pattern.matcher(inputText)

            while (matcher.find()) {
                val group = matcher.group();
                // Get the span info
                val startIndex = matcher.start()
                // Example: in "Tap <b>Allow</b> now" the match starts at 4 and the untagged run
                // "Allow" has length 5, giving Point(4, 9). After both tags are stripped, 4..9
                // covers "Allow" in "Tap Allow now".
                val length = group.replace(Regex("<[^>]*>"), "").length
                val endIndex = startIndex + length
                val spannedText = group
                // A run whose opening tag starts with neither "<b" nor "<a" gets no span, but its
                // tags are still stripped below.
                if (spannedText.startsWith("<b")) {
                    boldTextList.add(Point(startIndex, endIndex))
                } else if (spannedText.startsWith("<a")) {
                    var parseWebLink = ""
                    try {
                        // Keeps what follows "href" in the opening tag and drops quotes and the leading '='.
                        // Example: <a href="u">open</a> gives u.
                        parseWebLink = spannedText.replace(Regex("</a>"), "")
                            .split(">").toTypedArray()[0]
                            .split("href").toTypedArray()[1]
                            .replace(Regex("\""), "")
                            .replace(Regex("'"), "")
                            .replaceFirst(Regex("^\\s*=\\s*"), "")
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        // no href in the anchor: the link stays empty
                    }
                    anchorTextMap[Point(startIndex, endIndex)] = parseWebLink
                    boldTextList.add(Point(startIndex, endIndex))
                }
                inputText = inputText.replaceFirst(Regex("<[^>]*>"), "")
                inputText = inputText.replaceFirst(Regex("<[^>]*>"), "")
                // A fresh matcher is needed because inputText is now a new, shorter string. The
                // search restarts from its beginning, so the next start index already excludes the
                // removed tags.
                matcher = pattern.matcher(inputText)
            }

            // URL spans are set before the styling spans for the same ranges. An empty URL from a
            // tag without href still yields a span.
            anchorTextMap.forEach { (key, url) ->
                spannedBoldText.setSpan(URLSpan(url), key.x, key.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            boldTextList.forEach {
                // Every recorded range, links included, gets the medium text appearance and the
                // basic text color, both resolved through the root view's context.
                spannedBoldText.setSpan(TextAppearanceSpan(context, CompanionUiStyleIds.companionui_roboto_medium), it.x, it.y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannedBoldText.setSpan(
                    ForegroundColorSpan(context.getColor(ColorResources.companionui_basic_text_color)),
                    it.x,
                    it.y,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannedDescription = spannedBoldText
        }
        if ((dirtyFlagsForItem and 3L) != 0L) {
            // This runs on a new item and on a full rebind alike, so the view always gets the
            // freshly built text.
            TextViewBindingAdapter.setText(desciption, spannedDescription)
        }
        if ((dirtyFlags and 2L) != 0L) {
            // This runs only on a 0x2 pass, which the constructor's invalidateAll guarantees once.
            // A later setItem alone does not reset it, and the method stays on the view.
            desciption.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * This stays true from any setItem or invalidateAll until the next executeBindings clears the
     * flags.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0.toLong()) {
                return true
            } else {
                return false
            }
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * Nothing is observed, so field changes never trigger a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The item is stored before bit 0x1 is set, so the scheduled pass reads the new value.
     * notifyPropertyChanged then reports BR.item to listeners.
     */
    override fun setItem(item: LayoutItem?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Only BR.item is accepted. Any other id returns false and leaves the binding unchanged, and a
     * non-null value that is not a LayoutItem makes the cast throw.
     */
    public override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (BR.item == variableId) {
            setItem(value as LayoutItem?);
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Both are null because the layout has no included layouts and no views mapped by id alone.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
