// Stand-in for members of the vendor's fork of androidx.preference (not served by any registry;
// the stock preference library is used). The fork draws rows and sub-headers on rounded cards and
// lets a row colour its summary. Stock rows have no such drawing, so these calls leave the row as
// the stock library draws it.
@file:JvmName("SeslPreference")
@file:Suppress("UNUSED_PARAMETER", "UnusedReceiverParameter")

package androidx.preference

/** Which corners of the row's card are rounded (a bit set of corners; 0 for none). */
fun Preference.seslSetRoundedBg(roundedCorners: Int) {
}

/** Which corners of the sub-header's card are rounded (a bit set of corners). */
fun Preference.seslSetSubheaderRoundedBackground(roundedCorners: Int) {
}

/** Colour of the summary text. */
fun Preference.seslSetSummaryColor(color: Int) {
}
