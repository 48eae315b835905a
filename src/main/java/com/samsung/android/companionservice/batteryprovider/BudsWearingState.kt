/*
 * Lists earbud placement states with integer codes; match codes on state, because ordinal differs.
 */
package com.samsung.android.companionservice.batteryprovider

enum class BudsWearingState(val state: Int) {

    OUTSIDE_WEARING(0x01),
    OUTSIDE_NOT_WEARING(0x02),
    INSIDE_OPEN_BOX(0x03),
    /**
     * Declared last but coded 0x00, so its ordinal (3) never equals its state.
     */
    INSIDE_CLOSE_BOX(0x00);
}
