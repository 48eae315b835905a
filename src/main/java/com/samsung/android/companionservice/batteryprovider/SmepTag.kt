/*
 * Maps each metadata field to a numeric tag and a text label equal to the constant's name. Feature
 * tags sit in the 0x01xx range, and left, right and cradle state tags sit in the 0x02xx range.
 */
package com.samsung.android.companionservice.batteryprovider

enum class SmepTag(val tag: Int, val desc: String) {

    SUPPORTED_FEATURES(
        tag = 0x0100,
        desc = "SUPPORTED_FEATURES"
    ),

    FEATURE_BATTERY(
        tag = 0x0101,
        desc = "FEATURE_BATTERY"
    ),
    FEATURE_RECHARGE(
        tag = 0x011a,
        desc = "FEATURE_RECHARGE"
    ),

    STATE_WEARING_L(
        tag = 0x0206,
        desc = "STATE_WEARING_L"
    ),
    STATE_WEARING_R(
        tag = 0x0207,
        desc = "STATE_WEARING_R"
    ),
    STATE_BATTERY_L(
        tag = 0x0208,
        desc = "STATE_BATTERY_L"
    ),
    STATE_BATTERY_R(
        tag = 0x0209,
        desc = "STATE_BATTERY_R"
    ),
    STATE_BATTERY_CRADLE(
        tag = 0x020a,
        desc = "STATE_BATTERY_CRADLE"
    ),

    /**
     * Each recharge state tag is 0x20 above its battery counterpart, for example 0x0208 to 0x0228.
     */
    STATE_RECHARGE_L(
        tag = 0x0228,
        desc = "STATE_RECHARGE_L"
    ),
    STATE_RECHARGE_R(
        tag = 0x0229,
        desc = "STATE_RECHARGE_R"
    ),
    STATE_RECHARGE_CRADLE(
        tag = 0x022a,
        desc = "STATE_RECHARGE_CRADLE"
    ),
}
