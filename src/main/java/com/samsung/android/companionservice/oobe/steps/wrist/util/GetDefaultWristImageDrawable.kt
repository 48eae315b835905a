/*
 * Maps a wrist and button position to a bundled drawable resource, which the asset loader falls
 * back to.
 */
package com.samsung.android.companionservice.oobe.steps.wrist.util

import com.samsung.android.companionservice.R

// Pairs are (wristPosition, buttonPosition); wrist 1 is left, button 0 is right.
fun getDefaultWristImageResource(wristPosition: Int, buttonPosition: Int): Int {
    // Other pairs, such as (2, 0), get the left-wrist, right-key image.
    return when (wristPosition to buttonPosition) {
        1 to 0 -> R.drawable.wrist_left_key_right
        0 to 0 -> R.drawable.wrist_right_key_right
        1 to 1 -> R.drawable.wrist_left_key_left
        0 to 1 -> R.drawable.wrist_right_key_left
        else -> R.drawable.wrist_left_key_right
    }
}
