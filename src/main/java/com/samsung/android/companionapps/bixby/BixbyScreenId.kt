/*
 * Screen ID strings passed as the first argument to BixbySaLogger.sendLog, grouping BixbyEventId
 * events by screen. QC_RECIPE_LIST and GUIDE_TUTORIAL share the value 552, so their events carry
 * the same screen ID in the logs.
 */
package com.samsung.android.companionapps.bixby

object BixbyScreenId {
    const val APP_SETTINGS = "500"
    const val SA_SIGN_IN = "501"
    const val DISCOVERY = "510"

    const val CAPSULES_DETAIL = "522"
    const val SEARCH = "520"
    const val QC_LIST = "600"
    const val QC_DETAIL = "610"
    const val QC_SELECT_MODE = "620"
    const val QC_EDIT = "630"
    const val QC_SELECT_COMMAND = "556"
    const val QC_SELECT_CAPSULE = "555"
    const val QC_NO_NETWORK = "562"
    const val QC_RECIPE_LIST = "552"

    const val BIXBY_SETTINGS = "540"
    const val VOICE_RESPONSE_AND_PERSONALIZATION = "544"
    const val PRIVACY = "543"
    const val ABOUT_BIXBY = "530"

    const val GUIDE_TUTORIAL = "552"
    const val HOW_TO_USE = "551"
    const val CONVERSATION_HISTORY = "550"
    const val MARKETPLACE = "553"
}
