// Stand-in for members of the vendor's fork of RecyclerView (not served by any registry): its
// fill-bottom, recoil and go-to-top effects and the jump before a long smooth scroll. Stock
// RecyclerView draws none of these effects and shows no go-to-top button, so those switches leave
// the view as it is and a go-to-top listener is never called; the jump hands on to scrollToPosition.
@file:JvmName("SeslRecyclerView")

package androidx.recyclerview.widget

/** Told when the go-to-top button is tapped; true when it handled the tap. */
fun interface SeslOnGoToTopClickListener {
    fun onGoToTopClick(view: RecyclerView): Boolean
}

@Suppress("UNUSED_PARAMETER")
fun RecyclerView.seslSetFillBottomEnabled(enabled: Boolean) {
}

@Suppress("UNUSED_PARAMETER")
fun RecyclerView.seslSetRecoilEnabled(enabled: Boolean) {
}

@Suppress("UNUSED_PARAMETER")
fun RecyclerView.seslSetGoToTopEnabled(enabled: Boolean) {
}

@Suppress("UNUSED_PARAMETER")
fun RecyclerView.seslSetOnGoToTopClickListener(listener: SeslOnGoToTopClickListener?) {
}

/** Jumps straight to the position, so a following smooth scroll covers only the last stretch. */
fun RecyclerView.smoothScrollToPositionJumpIfNeeded(position: Int) {
    scrollToPosition(position)
}
