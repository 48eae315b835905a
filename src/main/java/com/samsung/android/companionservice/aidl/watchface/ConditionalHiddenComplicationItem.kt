/*
 * Holds nine hide flags, one per named condition, which can be read by string key through get and
 * are carried through a Parcel as nine ints. writeToParcel and createFromParcel both follow
 * constructor declaration order, because the reader passes values positionally. Adding, removing
 * or reordering a flag needs the same change in get, toString, writeToParcel and the reader.
 */
package com.samsung.android.companionservice.aidl.watchface

import android.os.Parcel
import android.os.Parcelable

data class ConditionalHiddenComplicationItem(
    var breathe: Boolean = false,
    var consumed: Boolean = false,
    var cycle_tracking: Boolean = false,
    var heart_rate: Boolean = false,
    var sleep: Boolean = false,
    var sleep_coaching: Boolean = false,
    var sleep_score: Boolean = false,
    var together: Boolean = false,
    var media_controller: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    operator fun get(condition: String): Boolean? {
        // Keys must match the property names exactly and are case-sensitive; anything else, such
        // as "Sleep", yields null rather than false.
        return when (condition) {
            "breathe" -> breathe
            "consumed" -> consumed
            "cycle_tracking" -> cycle_tracking
            "heart_rate" -> heart_rate
            "sleep" -> sleep
            "sleep_coaching" -> sleep_coaching
            "sleep_score" -> sleep_score
            "together" -> together
            "media_controller" -> media_controller
            else -> null
        }
    }

    override fun toString(): String {
        // Lists all nine flags in the same name=value form as a generated data class toString.
        return "ConditionalHiddenComplicationItem(breathe=$breathe, consumed=$consumed, cycle_tracking=$cycle_tracking, heart_rate=$heart_rate, sleep=$sleep, sleep_coaching=$sleep_coaching, sleep_score=$sleep_score, together=$together, media_controller=$media_controller)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each boolean becomes 1 or 0, one int per flag, in declaration order.
        dest.writeInt(if (breathe) 1 else 0)
        dest.writeInt(if (consumed) 1 else 0)
        dest.writeInt(if (cycle_tracking) 1 else 0)
        dest.writeInt(if (heart_rate) 1 else 0)
        dest.writeInt(if (sleep) 1 else 0)
        dest.writeInt(if (sleep_coaching) 1 else 0)
        dest.writeInt(if (sleep_score) 1 else 0)
        dest.writeInt(if (together) 1 else 0)
        dest.writeInt(if (media_controller) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ConditionalHiddenComplicationItem> {
        override fun createFromParcel(parcel: Parcel): ConditionalHiddenComplicationItem {
            return ConditionalHiddenComplicationItem(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(i: Int): Array<ConditionalHiddenComplicationItem?> {
            return arrayOfNulls(i)
        }
    }
}
