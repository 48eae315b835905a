/*
 * Packs a group of display and font settings into an Android Parcel and rebuilds them from one, so
 * the values can be passed through Binder calls. writeToParcel writes the fields in constructor
 * order, and Creator.createFromParcel reads them back in exactly that order. The two methods
 * therefore share one implicit layout with no field tags. Most fields are nullable and travel as a
 * presence flag plus a value. The fontStyle list, selectedShowLastAppValue and
 * alwaysOnDisplayDisabled use Parcel's own encodings instead.
 */
package com.samsung.android.companionservice.aidl.settings.display

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals and hashCode compare all twenty-one properties, including list contents.
 * Any property added here must be written and read at the same position in both methods, or every
 * later field is misaligned.
 */
data class DisplaySettingsParcel(
    val brightness: Int?,
    val outdoorMode: Boolean?,
    val autoLowBrightness: Boolean?,
    val alwaysOnDisplay: Boolean?,
    val wakeOnWristRaised: Boolean?,
    val wakeOnTouchScreen: Boolean?,
    val wakeOnTurningBezel: Boolean?,
    val autoLaunchMediaControl: Boolean?,
    val selectedScreenTimeout: Int?,
    val screenTimeoutList: ArrayList<Int>?,
    val selectedShowLastApp: Int?,
    val showLastAppList: ArrayList<Int>?,
    val showChargingInfo: Boolean?,
    val touchSensitivity: Boolean?,
    val fontStyle: ArrayList<String>?,
    val selectedFontStyle: Int?,
    val boldFont: Boolean?,
    val fontSize: Int?,
    val fontSizeMax: Int?,
    val selectedShowLastAppValue: Int,
    val alwaysOnDisplayDisabled: String?
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor, so the parcel carries no special content
     * flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag: 0 for null, 1 followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For brightness = 80 this writes 1 then 80. For null it writes only 0, so a null field
        // takes one int and a set field takes two.
        if (brightness == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(brightness)
        }

        if (outdoorMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans become 1 or 0 after the flag. So outdoorMode = false writes 1, 0, while
            // null writes just 0; the reader tells them apart by the flag, not the value.
            dest.writeInt(if (outdoorMode) 1 else 0)
        }

        if (autoLowBrightness == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoLowBrightness) 1 else 0)
        }

        if (alwaysOnDisplay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (alwaysOnDisplay) 1 else 0)
        }

        if (wakeOnWristRaised == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (wakeOnWristRaised) 1 else 0)
        }

        if(wakeOnTouchScreen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (wakeOnTouchScreen) 1 else 0)
        }

        if(wakeOnTurningBezel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (wakeOnTurningBezel) 1 else 0)
        }

        if(autoLaunchMediaControl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoLaunchMediaControl) 1 else 0)
        }

        if (selectedScreenTimeout == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedScreenTimeout)
        }

        // Lists add a length before the elements: [15, 30] writes 1, 2, 15, 30. An empty list
        // writes 1, 0, so it stays distinct from null.
        if (screenTimeoutList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(screenTimeoutList.size)
            screenTimeoutList.forEach {
                dest.writeInt(it)
            }
        }

        if (selectedShowLastApp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedShowLastApp)
        }

        if (showLastAppList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(showLastAppList.size)
            showLastAppList.forEach {
                dest.writeInt(it)
            }
        }

        if (showChargingInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showChargingInfo) 1 else 0)
        }

        if(touchSensitivity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (touchSensitivity) 1 else 0)
        }

        // No presence flag here: writeStringList encodes a null list itself, and
        // createStringArrayList on the reading side turns that back into null.
        dest.writeStringList(fontStyle)

        if (selectedFontStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedFontStyle)
        }

        if (boldFont == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (boldFont) 1 else 0)
        }

        if (fontSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fontSize)
        }

        if (fontSizeMax == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fontSizeMax)
        }

        // This property is not nullable, so it is written bare with no flag, and the reader takes
        // the next int directly.
        dest.writeInt(selectedShowLastAppValue)
        // writeString carries null on its own, so no flag is needed. This is the last value
        // written and must stay last to match the read order.
        dest.writeString(alwaysOnDisplayDisabled)
    }

    /**
     * Mirrors writeToParcel field by field. Reading a different count or order of ints than was
     * written shifts every later value.
     */
    class Creator : Parcelable.Creator<DisplaySettingsParcel> {
        override fun createFromParcel(parcel: Parcel): DisplaySettingsParcel {
            // Only a flag of exactly 0 means null. Any other flag value counts as present, and the
            // next int is consumed as the value.
            val brightness: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val outdoorMode: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                // Any nonzero int becomes true, so the reader accepts more than the 1 and 0 the
                // writer produces.
                parcel.readInt() != 0
            }

            val autoLowBrightness: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val alwaysOnDisplay: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val wakeOnWristRaised: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val wakeOnTouchScreen: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val wakeOnTurningBezel: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val autoLaunchMediaControl: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val selectedScreenTimeout: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val screenTimeoutList: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                // The capacity is set from the written size, then exactly that many ints are read.
                // A size of 0 yields an empty list rather than null.
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    repeat(size) {
                        add(parcel.readInt())
                    }
                }
            }

            val selectedShowLastApp: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val showLastAppList: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    repeat(size) {
                        add(parcel.readInt())
                    }
                }
            }

            val showChargingInfo: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val touchSensitivity: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            // Counterpart of writeStringList; it yields null when the writer passed a null list.
            val fontStyle = parcel.createStringArrayList()

            val selectedFontStyle: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val boldFont: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val fontSize: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val fontSizeMax: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            // Read without a flag, matching the bare writeInt on the writing side.
            val selectedShowLastAppValue = parcel.readInt()
            val alwaysOnDisplayDisabled = parcel.readString()

            // Arguments are passed by position in constructor order, so reordering the constructor
            // parameters would silently swap values of the same type.
            return DisplaySettingsParcel(
                brightness, outdoorMode, autoLowBrightness, alwaysOnDisplay,
                wakeOnWristRaised, wakeOnTouchScreen, wakeOnTurningBezel,
                autoLaunchMediaControl, selectedScreenTimeout, screenTimeoutList,
                selectedShowLastApp, showLastAppList, showChargingInfo,
                touchSensitivity, fontStyle, selectedFontStyle, boldFont, fontSize,
                fontSizeMax, selectedShowLastAppValue, alwaysOnDisplayDisabled
            )
        }

        /**
         * Required by the Parcelable.Creator contract for typed arrays; it returns a slot for each
         * requested element, all null.
         */
        override fun newArray(size: Int): Array<DisplaySettingsParcel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DisplaySettingsParcel> = Creator()
    }
}
