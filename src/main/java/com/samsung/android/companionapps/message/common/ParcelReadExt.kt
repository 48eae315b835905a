package com.samsung.android.companionapps.message.common

import android.os.Parcel

/**
 * The extension form of MessageLog.readParcelString that the watch-apps parcelables call: reads
 * the next string, a null one as the text "null" (as MessageLog does).
 */
fun Parcel.readParcelString(): String = "${readString()}"

/** The form of MessageLog.readParcelString(name, parcel) called on the field's name; reads as above. */
fun String.readParcelString(parcel: Parcel): String = parcel.readParcelString()
