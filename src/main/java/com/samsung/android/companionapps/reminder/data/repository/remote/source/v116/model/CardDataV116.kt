/*
 * A card tied to a reminder by uuid, holding an integer cardType and five nullable string slots
 * whose content is not typed here.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model

class CardDataV116(
    var id: Int?,
    var reminderUuid: String,
    var cardType: Int,
    var data1: String?,
    var data2: String?,
    var data3: String?,
    var data4: String?,
    var data5: String?,
) {
    companion object {
        /**
         * The codes run from 0 to 7, and 0 marks a card with no type set.
         */
        const val CARD_TYPE_NOT_SET = 0
        const val CARD_TYPE_VIDEO = 1
        const val CARD_TYPE_ALBUM = 2
        const val CARD_TYPE_MESSAGE = 3
        const val CARD_TYPE_CALL = 4
        const val CARD_TYPE_NOTES = 5
        const val CARD_TYPE_RADIO = 6
        const val CARD_TYPE_WEB = 7
    }
}
