/*
 * Carries a set of accessibility settings across an Android Parcel boundary as one immutable
 * value. writeToParcel flattens the fields in a fixed order into ints, string lists, strings and
 * nested parcelables. Creator.createFromParcel reads them back in that same order to rebuild the
 * object. Many options come as a string list paired with a separate Int selection, and a few are
 * plain booleans or nested parcelable types. The stream carries no field names or tags, so the
 * write sequence and the read sequence are the whole format and must be changed together.
 */
package com.samsung.android.companionservice.aidl.settings.accessibility

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable, and each null survives a round trip as null rather than becoming a
 * default. Because this is a data class, equals and hashCode cover all constructor properties; the
 * ArrayList fields compare by content, so two parcels built from equal lists are equal.
 */
data class AccessibilityParcel(

    val isTalkBackOn: Boolean?,
    val isSoundFeedbackOn: Boolean?,
    val isAccessibilityVibrationFeedbackOn: Boolean?,

    val isMagnificationOn: Boolean?,
    val isGrayscaleOn: Boolean?,
    val isColorInversionOn: Boolean?,
    val colorLens: ColorLens?,
    val isMuteAllSoundsOn: Boolean?,
    val isMonoAudioOn: Boolean?,
    val vibrationWatch: VibrationWatch?,
    val twoFingerTripleTap: TwoFingerTripleTap?,
    val triplePress: TriplePress?,
    val colorCorrection: ColorCorrection?,
    val isRemoveAnimation: Boolean?,
    val reduceTransparencyAndBlur: Boolean?,
    val lrSoundBalance: Int?,

    val timeToTakeActionList: ArrayList<String>?,
    val selectedTimeToAction: Int?,
    val vibrationSpeedList: ArrayList<String>?,
    val selectedVibrationSpeed: Int?,
    val touchAndHoldDelayList: ArrayList<String>?,
    val selectedTouchAndHoldDelay: Int?,
    val activationList: ArrayList<String>?,
    val selectedActivation: Int?,
    val defaultScanMethodList: ArrayList<String>?,
    val selectedDefaultScanMethod: Int?,
    val isUniversalGestures: Boolean?,
    val pinchList: ArrayList<String>?,
    val selectedPinch: Int?,
    val doublePinchList: ArrayList<String>?,
    val selectedDoublePinch: Int?,
    val clenchList: ArrayList<String>?,
    val selectedClench: Int?,
    val doubleClenchList: ArrayList<String>?,
    val selectedDoubleClench: Int?,
    val inAndOutList: ArrayList<String>?,
    val selectedInAndOut: Int?,
    val autoScanning: Boolean?,
    val scanningSpeedList: ArrayList<String>?,
    val selectedScanningSpeed: Int?,
    val numberOfScanList: ArrayList<String>?,
    val selectedNumberOfScan: Int?,
    val focusIndicatorColorList: ArrayList<String>?,
    val selectedFocusIndicatorColor: Int?,
    val cursorSpeedList: ArrayList<String>?,
    val selectedCursorSpeed: Int?,
    val delayTimeBeforeActionList: ArrayList<String>?,
    val selectedDelayTimeBeforeAction: Int?,
    val topLeftList: ArrayList<String>?,
    val selectedTopLeft: Int?,
    val topRightList: ArrayList<String>?,
    val selectedTopRight: Int?,
    val bottomLeftList: ArrayList<String>?,
    val selectedBottomLeft: Int?,
    val bottomRightList: ArrayList<String>?,
    val selectedBottomRight: Int?,
    val cursorColorList: ArrayList<String>?,
    val selectedCursorColor: Int?,
    val autoActionAfterCursorStopsList: ArrayList<String>?,
    val selectedAutoActionAfterCursorStops: Int?,
    val isBoldFont: Boolean?,
    val favoriteActionsList: ArrayList<String>?,
    val selectedFavoriteActionsList: ArrayList<Int>?,
    val tapDuration: Boolean?,
    val tapDurationTime: String?,
    val ignoreRepeatedTouches: Boolean?,
    val ignoreRepeatedTouchesTime: String?,
    val highContrastFonts: Boolean?,
    val autoActivation: Boolean?,
    val autoActivationAvailability: Boolean?,
) : Parcelable {
    // Returns 0, which declares no special contents such as file descriptors in the flattened
    // form.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag: 0 for null, 1 followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A boolean goes out as two ints when set and one int when null: true writes 1, 1, false
        // writes 1, 0 and null writes a lone 0. The reader relies on this to know whether a second
        // int follows.
        if (isTalkBackOn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Inside the else branch the property is smart-cast to Boolean, so the if-expression
            // maps it straight to 1 or 0.
            dest.writeInt(if (isTalkBackOn) 1 else 0)
        }

        if (isSoundFeedbackOn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSoundFeedbackOn) 1 else 0)
        }

        if (isAccessibilityVibrationFeedbackOn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAccessibilityVibrationFeedbackOn) 1 else 0)
        }

        if (isMagnificationOn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isMagnificationOn) 1 else 0)
        }

        if (isGrayscaleOn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isGrayscaleOn) 1 else 0)
        }

        if (isColorInversionOn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isColorInversionOn) 1 else 0)
        }

        // For nested objects the flag is followed by whatever ColorLens.writeToParcel emits. The
        // reader hands the parcel to ColorLens.CREATOR at the same point, so both sides must
        // consume exactly the same number of values or every later field shifts.
        if (colorLens == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            colorLens.writeToParcel(dest, flags)
        }

        if (isMuteAllSoundsOn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isMuteAllSoundsOn) 1 else 0)
        }

        if (isMonoAudioOn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isMonoAudioOn) 1 else 0)
        }

        // Same nested pattern as colorLens: a 1 followed by the nested object's own data, or a
        // lone 0 when absent.
        if (vibrationWatch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            vibrationWatch.writeToParcel(dest, flags)
        }

        // Nested value written after vibrationWatch; its position relative to the neighbouring
        // fields must match the read order in createFromParcel.
        if (twoFingerTripleTap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            twoFingerTripleTap.writeToParcel(dest, flags)
        }

        // Nested value; the flag alone tells the reader whether to call TriplePress.CREATOR.
        if (triplePress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            triplePress.writeToParcel(dest, flags)
        }

        // Last nested parcelable in the stream; everything after it is ints, string lists or
        // strings.
        if (colorCorrection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            colorCorrection.writeToParcel(dest, flags)
        }

        if (isRemoveAnimation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isRemoveAnimation) 1 else 0)
        }

        if (reduceTransparencyAndBlur == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (reduceTransparencyAndBlur) 1 else 0)
        }

        // Int values use the same flag. A balance of -3 goes out as 1, -3 and a balance of 0 as 1,
        // 0, so a real zero never collides with the null marker. Negative values are written
        // unchanged.
        if (lrSoundBalance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lrSoundBalance)
        }

        //TimeToTakeAction
        dest.writeStringList(timeToTakeActionList)
        // The list written just above has no presence flag of its own. Parcel writes a null list
        // as length -1, and createStringArrayList turns that back into null, while an empty list
        // is written as length 0 and comes back empty. The selection Int after it carries its own
        // flag.
        if (selectedTimeToAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedTimeToAction)
        }

        //vibrationSpeed
        dest.writeStringList(vibrationSpeedList)
        // Same list-then-selection pair. The selection is written regardless of whether the list
        // is null or empty, so the two travel independently.
        if (selectedVibrationSpeed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedVibrationSpeed)
        }

        //touch and hold delay
        dest.writeStringList(touchAndHoldDelayList)
        // List-then-selection pair; it occupies one string list plus one or two ints in the
        // stream.
        if (selectedTouchAndHoldDelay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedTouchAndHoldDelay)
        }

        //Activation
        dest.writeStringList(activationList)
        // List-then-selection pair, written in the same position the reader expects it.
        if (selectedActivation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedActivation)
        }

        //defaultScanMethod
        dest.writeStringList(defaultScanMethodList)
        // Last pair before the universal gestures boolean, which has no list of its own.
        if (selectedDefaultScanMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedDefaultScanMethod)
        }

        //universal gestures
        if (isUniversalGestures == null) {
            // A plain boolean placed between two list pairs; the reader must read it between the
            // defaultScanMethod pair and the pinch pair, or the flag would be taken from a list
            // length.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isUniversalGestures) 1 else 0)
        }

        //pinch
        dest.writeStringList(pinchList)
        // The gesture pairs run in a fixed order: pinch, double pinch, clench, double clench, then
        // in and out.
        if (selectedPinch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedPinch)
        }

        //double pinch
        dest.writeStringList(doublePinchList)
        // List-then-selection pair, same encoding as pinch.
        if (selectedDoublePinch == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedDoublePinch)
        }

        //clench
        dest.writeStringList(clenchList)
        // List-then-selection pair, same encoding as pinch.
        if (selectedClench == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedClench)
        }

        //double clench
        dest.writeStringList(doubleClenchList)
        // List-then-selection pair, same encoding as pinch.
        if (selectedDoubleClench == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedDoubleClench)
        }

        //in and out
        dest.writeStringList(inAndOutList)
        // Last gesture pair; the auto scanning boolean follows it.
        if (selectedInAndOut == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedInAndOut)
        }

        //auto scanning
        if (autoScanning == null) {
            // Standalone boolean with flag, between the gesture pairs and the scanning pairs.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoScanning) 1 else 0)
        }

        //scanning speed
        dest.writeStringList(scanningSpeedList)
        // Scanning speed pair; the number-of-scan pair is written immediately after it.
        if (selectedScanningSpeed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedScanningSpeed)
        }
        //number of scan
        dest.writeStringList(numberOfScanList)
        // List-then-selection pair following the scanning speed pair.
        if (selectedNumberOfScan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedNumberOfScan)
        }

        //focus indicator color
        dest.writeStringList(focusIndicatorColorList)
        // List-then-selection pair; its selection uses the same flag encoding as every other Int
        // here.
        if (selectedFocusIndicatorColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedFocusIndicatorColor)
        }

        //cursor speed
        dest.writeStringList(cursorSpeedList)
        // Cursor speed pair, followed by the delay-before-action pair.
        if (selectedCursorSpeed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedCursorSpeed)
        }

        //delay time before action
        dest.writeStringList(delayTimeBeforeActionList)
        // List-then-selection pair.
        if (selectedDelayTimeBeforeAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedDelayTimeBeforeAction)
        }

        //Top left
        dest.writeStringList(topLeftList)
        // The four corner pairs follow in the order top left, top right, bottom left, bottom
        // right; the reader uses the same order.
        if (selectedTopLeft == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedTopLeft)
        }

        //Top right
        dest.writeStringList(topRightList)
        // Second corner pair.
        if (selectedTopRight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedTopRight)
        }

        //Bottom left
        dest.writeStringList(bottomLeftList)
        // Third corner pair.
        if (selectedBottomLeft == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedBottomLeft)
        }

        //Bottom right
        dest.writeStringList(bottomRightList)
        // Fourth corner pair.
        if (selectedBottomRight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedBottomRight)
        }

        //Cursor color
        dest.writeStringList(cursorColorList)
        // Cursor color pair, followed by the auto-action pair.
        if (selectedCursorColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedCursorColor)
        }

        //auto action after cursor stops
        dest.writeStringList(autoActionAfterCursorStopsList)
        // Last list-then-selection pair in the stream.
        if (selectedAutoActionAfterCursorStops == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedAutoActionAfterCursorStops)
        }

        // Standalone boolean that sits between the cursor pairs and the favorite actions lists.
        if (isBoldFont == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isBoldFont) 1 else 0)
        }

        //favorite actions
        dest.writeStringList(favoriteActionsList)
        //selected favorite actions list
        if (selectedFavoriteActionsList == null) {
            // An Int list is written by hand: a flag, then the size, then each element. [2, 5]
            // becomes 1, 2, 2, 5; an empty list becomes 1, 0; null becomes a lone 0. Empty and
            // null therefore stay distinct after a round trip.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements because the reader needs the count to know how
            // many ints belong to the list.
            dest.writeInt(selectedFavoriteActionsList.size)
            for (value in selectedFavoriteActionsList) {
                dest.writeInt(value)
            }
        }

        // The flag covers only the boolean. The time string after it is written by writeString,
        // which handles null on its own, so either value can be null while the other is set.
        if (tapDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (tapDuration) 1 else 0)
        }
        // Always written, even when tapDuration is null, so the reader reads this string
        // unconditionally.
        dest.writeString(tapDurationTime)

        // Same boolean-plus-string layout as tapDuration and tapDurationTime.
        if (ignoreRepeatedTouches == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (ignoreRepeatedTouches) 1 else 0)
        }
        // Written unconditionally, matching the unconditional readString on the reading side.
        dest.writeString(ignoreRepeatedTouchesTime)

        // Standalone boolean with flag.
        if (highContrastFonts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (highContrastFonts) 1 else 0)
        }

        // Standalone boolean with flag.
        if (autoActivation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoActivation) 1 else 0)
        }

        // Last value in the stream. A new field appended here must also be read after
        // autoActivationAvailability in createFromParcel.
        if (autoActivationAvailability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoActivationAvailability) 1 else 0)
        }
    }

    // A named class rather than an object expression, so a single instance can be stored in
    // CREATOR and reused for every unparcel.
    class Creator : Parcelable.Creator<AccessibilityParcel> {
        /**
         * Reads one value at a time from the parcel's current position, in exactly the order
         * writeToParcel wrote them. A mismatch does not fail where it is introduced; each later
         * read simply takes the wrong int. Only a flag of 0 means null, so any other flag value
         * counts as present.
         */
        override fun createFromParcel(parcel: Parcel): AccessibilityParcel {

            // The flag is read first, and the value only when the flag is non-zero. A stored 1, 1
            // gives true, 1, 0 gives false, and 0 gives null without using a second int. Any
            // non-zero value reads as true.
            val isTalkBackOn: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0
            val isSoundFeedbackOn: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0
            val isAccessibilityVibrationFeedbackOn: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0

            val isMagnificationOn: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0
            val isGrayscaleOn: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0
            val isColorInversionOn: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0
            // The flag decides whether ColorLens.CREATOR is called; when it is, that creator
            // consumes exactly what ColorLens.writeToParcel produced.
            val colorLens: ColorLens? =
                if (parcel.readInt() == 0) null
                else ColorLens.CREATOR.createFromParcel(parcel)
            val isMuteAllSoundsOn: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0
            val isMonoAudioOn: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0
            // Nested read, mirroring the vibrationWatch branch in writeToParcel.
            val vibrationWatch: VibrationWatch? =
                if (parcel.readInt() == 0) null
                else VibrationWatch.CREATOR.createFromParcel(parcel)

            // Nested read, mirroring the twoFingerTripleTap branch.
            val twoFingerTripleTap: TwoFingerTripleTap? =
                if (parcel.readInt() == 0) null
                else TwoFingerTripleTap.CREATOR.createFromParcel(parcel)

            // Nested read, mirroring the triplePress branch.
            val triplePress: TriplePress? =
                if (parcel.readInt() == 0) null
                else TriplePress.CREATOR.createFromParcel(parcel)

            // Nested read, mirroring the colorCorrection branch; it must come before the
            // remove-animation flag.
            val colorCorrection: ColorCorrection? =
                if (parcel.readInt() == 0) null
                else ColorCorrection.CREATOR.createFromParcel(parcel)

            // Standalone boolean read, same two-int layout as isTalkBackOn.
            val isRemoveAnimation: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0

            // Same flag-then-value read, written on one line.
            val reduceTransparencyAndBlur: Boolean? =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0

            // The int after a non-zero flag is returned as is, so a stored 1, -3 gives -3 and 1, 0
            // gives 0, not null.
            val lrSoundBalance: Int? =
                if (parcel.readInt() == 0) null else parcel.readInt()

            //TimeToTakeAction
            val timeToTakeActionList: ArrayList<String>? = parcel.createStringArrayList()
            // createStringArrayList consumes the list length and its strings, returning null for
            // length -1. The flagged selection follows directly.
            val selectedTimeToAction: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            //vibrationSpeed
            val vibrationSpeedList: ArrayList<String>? = parcel.createStringArrayList()
            // Pair read in the same position it was written.
            val selectedVibrationSpeed: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            //touch and hold delay
            val touchAndHoldDelayList: ArrayList<String>? = parcel.createStringArrayList()
            // Pair read in the same position it was written.
            val selectedTouchAndHoldDelay: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            //Activation
            val activationList: ArrayList<String>? = parcel.createStringArrayList()
            // Pair read in the same position it was written.
            val selectedActivation: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            //defaultScanMethod
            val defaultScanMethodList: ArrayList<String>? = parcel.createStringArrayList()
            // Last pair before the universal gestures flag.
            val selectedDefaultScanMethod: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            //universal gestures
            val isUniversalGestures: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0

            //pinch
            val pinchList: ArrayList<String>? = parcel.createStringArrayList()
            // Gesture pairs are read in the written order: pinch, double pinch, clench, double
            // clench, in and out.
            val selectedPinch: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            //double pinch
            val doublePinchList: ArrayList<String>? = parcel.createStringArrayList()
            // Second gesture pair.
            val selectedDoublePinch: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            //Clench
            val clenchList: ArrayList<String>? = parcel.createStringArrayList()
            // Third gesture pair.
            val selectedClench: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            //double clench
            val doubleClenchList: ArrayList<String>? = parcel.createStringArrayList()
            // Fourth gesture pair.
            val selectedDoubleClench: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            //In and out
            val inAndOutList: ArrayList<String>? = parcel.createStringArrayList()
            // Fifth gesture pair; the auto scanning flag follows.
            val selectedInAndOut: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            //autoScanning
            val autoScanning: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0
            //scanning speed
            val scanningSpeedList: ArrayList<String>? = parcel.createStringArrayList()
            // Scanning speed pair, read right after the auto scanning boolean.
            val selectedScanningSpeed: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            // Number-of-scan list and selection, in the slot after scanning speed.
            val numberOfScanList: ArrayList<String>? = parcel.createStringArrayList()
            val selectedNumberOfScan: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()
            // focus Indicator color
            val focusIndicatorColorList: ArrayList<String>? = parcel.createStringArrayList()
            // Pair read in the same position it was written.
            val selectedFocusIndicatorColor: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()
            //Cursor speed
            val cursorSpeedList: ArrayList<String>? = parcel.createStringArrayList()
            // Pair read in the same position it was written.
            val selectedCursorSpeed: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()
            //Delay time before action
            val delayTimeBeforeActionList: ArrayList<String>? = parcel.createStringArrayList()
            // Pair read in the same position it was written.
            val selectedDelayTimeBeforeAction: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()
            //Top left
            val topLeftList: ArrayList<String>? = parcel.createStringArrayList()
            // First of the four corner pairs, read in the written order.
            val selectedTopLeft: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()
            //Top right
            val topRightList: ArrayList<String>? = parcel.createStringArrayList()
            // Second corner pair.
            val selectedTopRight: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()
            //Bottom left
            val bottomLeftList: ArrayList<String>? = parcel.createStringArrayList()
            // Third corner pair.
            val selectedBottomLeft: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()
            //Bottom right
            val bottomRightList: ArrayList<String>? = parcel.createStringArrayList()
            // Fourth corner pair.
            val selectedBottomRight: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            //Cursor color
            val cursorColorList: ArrayList<String>? = parcel.createStringArrayList()
            // Pair read in the same position it was written.
            val selectedCursorColor: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            //auto action after cursor stops
            val autoActionAfterCursorStopsList: ArrayList<String>? = parcel.createStringArrayList()
            // Last list-then-selection pair in the stream.
            val selectedAutoActionAfterCursorStops: Int? =
                if (parcel.readInt() == 0) null
                else parcel.readInt()

            // Standalone boolean between the cursor pairs and the favorite actions lists.
            val isBoldFont: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0

            //favorite actions
            val favoriteActionsList: ArrayList<String>? = parcel.createStringArrayList()

            //selected favorite actions list
            val selectedFavoriteActionsList: ArrayList<Int>? =
                if (parcel.readInt() == 0) null
                else ArrayList<Int>().apply {
                    // The count is read only after a non-zero flag. For a stored 1, 2, 2, 5 this
                    // reads size 2, then adds 2 and 5. A size of 0 gives an empty list, and a
                    // negative size adds nothing because repeat runs zero times.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(parcel.readInt())
                    }
                }

            // Flagged boolean; the string read below is independent of its result.
            val tapDuration: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0
            // readString returns null when writeString was given null, so no separate flag is
            // needed.
            val tapDurationTime: String? = parcel.readString()

            // Same boolean-plus-string layout as tapDuration.
            val ignoreRepeatedTouches: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0
            // Read unconditionally, matching the unconditional writeString.
            val ignoreRepeatedTouchesTime: String? = parcel.readString()

            // Standalone flagged boolean.
            val highContrastFonts: Boolean? =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0

            // Standalone flagged boolean.
            val autoActivation: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0

            // Last value read; it must stay in step with the last write in writeToParcel.
            val autoActivationAvailability: Boolean? =
                if (parcel.readInt() == 0) null
                else parcel.readInt() != 0

            // Named arguments make the constructor call independent of parameter order. The order
            // that matters is the sequence of reads above.
            return AccessibilityParcel(
                isTalkBackOn = isTalkBackOn,
                isSoundFeedbackOn = isSoundFeedbackOn,
                isAccessibilityVibrationFeedbackOn = isAccessibilityVibrationFeedbackOn,
                isMagnificationOn = isMagnificationOn,
                isGrayscaleOn = isGrayscaleOn,
                isColorInversionOn = isColorInversionOn,
                colorLens = colorLens,
                isMuteAllSoundsOn = isMuteAllSoundsOn,
                isMonoAudioOn = isMonoAudioOn,
                vibrationWatch = vibrationWatch,
                twoFingerTripleTap = twoFingerTripleTap,
                triplePress = triplePress,
                colorCorrection = colorCorrection,
                isRemoveAnimation = isRemoveAnimation,
                reduceTransparencyAndBlur = reduceTransparencyAndBlur,
                lrSoundBalance = lrSoundBalance,
                timeToTakeActionList = timeToTakeActionList,
                selectedTimeToAction = selectedTimeToAction,
                vibrationSpeedList = vibrationSpeedList,
                selectedVibrationSpeed = selectedVibrationSpeed,
                touchAndHoldDelayList = touchAndHoldDelayList,
                selectedTouchAndHoldDelay = selectedTouchAndHoldDelay,
                activationList = activationList,
                selectedActivation = selectedActivation,
                defaultScanMethodList = defaultScanMethodList,
                selectedDefaultScanMethod = selectedDefaultScanMethod,
                isUniversalGestures = isUniversalGestures,
                pinchList = pinchList,
                selectedPinch = selectedPinch,
                doublePinchList = doublePinchList,
                selectedDoublePinch = selectedDoublePinch,
                clenchList = clenchList,
                selectedClench = selectedClench,
                doubleClenchList = doubleClenchList,
                selectedDoubleClench = selectedDoubleClench,
                inAndOutList = inAndOutList,
                selectedInAndOut = selectedInAndOut,
                autoScanning = autoScanning,
                scanningSpeedList = scanningSpeedList,
                selectedScanningSpeed = selectedScanningSpeed,
                numberOfScanList = numberOfScanList,
                selectedNumberOfScan = selectedNumberOfScan,
                focusIndicatorColorList = focusIndicatorColorList,
                selectedFocusIndicatorColor = selectedFocusIndicatorColor,
                cursorSpeedList = cursorSpeedList,
                selectedCursorSpeed = selectedCursorSpeed,
                delayTimeBeforeActionList = delayTimeBeforeActionList,
                selectedDelayTimeBeforeAction = selectedDelayTimeBeforeAction,
                topLeftList = topLeftList,
                selectedTopLeft = selectedTopLeft,
                topRightList = topRightList,
                selectedTopRight = selectedTopRight,
                bottomLeftList = bottomLeftList,
                selectedBottomLeft = selectedBottomLeft,
                bottomRightList = bottomRightList,
                selectedBottomRight = selectedBottomRight,
                cursorColorList = cursorColorList,
                selectedCursorColor = selectedCursorColor,
                autoActionAfterCursorStopsList = autoActionAfterCursorStopsList,
                selectedAutoActionAfterCursorStops = selectedAutoActionAfterCursorStops,
                isBoldFont = isBoldFont,
                favoriteActionsList = favoriteActionsList,
                selectedFavoriteActionsList = selectedFavoriteActionsList,
                tapDuration = tapDuration,
                tapDurationTime = tapDurationTime,
                ignoreRepeatedTouches = ignoreRepeatedTouches,
                ignoreRepeatedTouchesTime = ignoreRepeatedTouchesTime,
                highContrastFonts = highContrastFonts,
                autoActivation = autoActivation,
                autoActivationAvailability = autoActivationAvailability,
            )
        }

        /**
         * Lets the framework allocate typed arrays for parcelable arrays; every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<AccessibilityParcel?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a public static field on AccessibilityParcel, which is where
    // Android looks for a Parcelable's creator. Without it, Java would see only a getter on the
    // companion object.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccessibilityParcel> = Creator()
    }

}
