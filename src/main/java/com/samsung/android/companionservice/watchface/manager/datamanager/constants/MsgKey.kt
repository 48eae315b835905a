/*
 * Key names for the fields of a watch face DataMap message, covering routing, the target watch
 * face, the result code, the XML payloads, a favorite id, generic data and channel file details.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager.constants

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
object MsgKey {

    const val MSG_ID = "msgId"

    const val CLASS_NAME = "className"
    const val PACKAGE_NAME = "packageName"

    const val RESULT = "result"
    const val SETTING_XML = "settingXml"
    const val RESULT_XML = "resultXml"

    const val FAVORITE_ID = "favoriteId"

    const val DATA = "data"


    const val CHANNEL_PATH = "channelPath"
    const val FILE_NAME = "fileName"

}
