// Stand-in for a member of the vendor's fork of appcompat (not served by any registry): its
// AppCompatTextView has seslSetButtonShapeEnabled, which outlines a text button while the
// vendor's "show button shapes" accessibility setting is on. Stock Android has no such setting,
// so with it always off the outline never shows and the call leaves the view as it is.
@file:JvmName("SeslTextViewButtonShape")

package androidx.appcompat.widget

import android.widget.TextView

@Suppress("UNUSED_PARAMETER")
fun TextView.seslSetButtonShapeEnabled(enabled: Boolean) {
}
