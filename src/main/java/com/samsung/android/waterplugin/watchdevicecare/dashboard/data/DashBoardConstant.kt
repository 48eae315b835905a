/*
 * Maps each dashboard face state to the JSON asset file name held in its smileType.
 */
package com.samsung.android.waterplugin.watchdevicecare.dashboard.data

object DashBoardConstant {
    enum class SmileStatus(val smileType: String) {
        CHECKING("DeviceCare_Checking_Face_Icon.json"),
        ISSUE_FOUND("DeviceCare_Issues_found_Face_Icon.json"),
        GREAT("DeviceCare_Great_Face_Icon.json")
    }
}
