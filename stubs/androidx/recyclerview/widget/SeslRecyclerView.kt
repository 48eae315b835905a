// Stand-in for members of the vendor's fork of RecyclerView (not served by any registry; the
// stock RecyclerView is used). The fork adds a go-to-top button, a filled area below the last row,
// a recoil at the ends, its own fast scroller, drag/pen multi-selection and a jump before a long
// smooth scroll. The stock view has none of these: the settings are kept per view so that the
// getters read back what was set, the listeners are kept but no stock gesture calls them,
// seslFindNearChildViewUnder finds the nearest child and the jump hands on to scrollToPosition.
@file:JvmName("SeslRecyclerView")

package androidx.recyclerview.widget

import android.view.View
import androidx.annotation.ColorInt
import java.util.WeakHashMap

/** Told of a long-press-then-drag selection over the rows. */
interface SeslLongPressMultiSelectionListener {
    fun onItemSelected(view: RecyclerView, child: View, position: Int, id: Long)

    fun onLongPressMultiSelectionEnded(x: Int, y: Int)

    fun onLongPressMultiSelectionStarted(x: Int, y: Int)
}

/** Told when the go-to-top button is tapped; true when it handled the tap. */
fun interface SeslOnGoToTopClickListener {
    fun onGoToTopClick(view: RecyclerView): Boolean
}

/** Told of a pen drag selection over the rows. */
interface SeslOnMultiSelectedListener {
    fun onMultiSelectStart(x: Int, y: Int)

    fun onMultiSelectStop(endX: Int, endY: Int)

    fun onMultiSelected(recyclerView: RecyclerView, view: View, position: Int, id: Long)
}

private class SeslState {
    var goToTopEnabled = false
    var goToTopBottomPadding = 0
    var fillBottomEnabled = false
    var recoilEnabled = false
    var onGoToTopClickListener: SeslOnGoToTopClickListener? = null
    @ColorInt var fillBottomColor = 0
    var fastScrollerEnabled = false
    var longPressMultiSelectionListener: SeslLongPressMultiSelectionListener? = null
    var onMultiSelectedListener: SeslOnMultiSelectedListener? = null
}

private val states = WeakHashMap<RecyclerView, SeslState>()

private val RecyclerView.sesl: SeslState
    get() = synchronized(states) { states.getOrPut(this) { SeslState() } }

fun RecyclerView.seslSetGoToTopEnabled(enabled: Boolean) {
    sesl.goToTopEnabled = enabled
}

fun RecyclerView.seslGetGoToTopBottomPadding(): Int = sesl.goToTopBottomPadding

fun RecyclerView.seslSetGoToTopBottomPadding(padding: Int) {
    sesl.goToTopBottomPadding = padding
}

fun RecyclerView.seslSetFillBottomEnabled(enabled: Boolean) {
    sesl.fillBottomEnabled = enabled
}

fun RecyclerView.seslSetFillBottomColor(@ColorInt color: Int) {
    sesl.fillBottomColor = color
}

fun RecyclerView.seslIsFastScrollerEnabled(): Boolean = sesl.fastScrollerEnabled

fun RecyclerView.seslSetFastScrollerEnabled(enabled: Boolean) {
    sesl.fastScrollerEnabled = enabled
}

fun RecyclerView.seslSetLongPressMultiSelectionListener(listener: SeslLongPressMultiSelectionListener?) {
    sesl.longPressMultiSelectionListener = listener
}

fun RecyclerView.seslSetOnMultiSelectedListener(listener: SeslOnMultiSelectedListener?) {
    sesl.onMultiSelectedListener = listener
}

/** The stock view has no long-press drag selection, so there is nothing to start. */
fun RecyclerView.seslStartLongPressMultiSelection() {
}

/** The child whose vertical span is nearest to y (and, among those, nearest to x), or null. */
fun RecyclerView.seslFindNearChildViewUnder(x: Float, y: Float): View? {
    var best: View? = null
    var bestDistance = Float.MAX_VALUE
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        val dy = when {
            y < child.top -> child.top - y
            y > child.bottom -> y - child.bottom
            else -> 0f
        }
        val dx = when {
            x < child.left -> child.left - x
            x > child.right -> x - child.right
            else -> 0f
        }
        val distance = dy * 10000f + dx
        if (distance < bestDistance) {
            bestDistance = distance
            best = child
        }
    }
    return best
}

/** The fork's press recoil on a single row; the stock view has none, so the row is left as it is. */
@Suppress("UNUSED_PARAMETER")
fun RecyclerView.ViewHolder.seslSetViewHolderRecoilEffectEnabled(enabled: Boolean) {
}

fun RecyclerView.seslSetRecoilEnabled(enabled: Boolean) {
    sesl.recoilEnabled = enabled
}

fun RecyclerView.seslSetOnGoToTopClickListener(listener: SeslOnGoToTopClickListener?) {
    sesl.onGoToTopClickListener = listener
}

/** Jumps straight to the position, so a following smooth scroll covers only the last stretch. */
fun RecyclerView.smoothScrollToPositionJumpIfNeeded(position: Int) {
    scrollToPosition(position)
}
