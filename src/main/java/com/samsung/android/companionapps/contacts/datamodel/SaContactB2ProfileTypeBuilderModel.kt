/*
 * Assembles the profile payload: a profile object with the display name, display name id, photo id
 * and profile flag taken from ProfileData, placed next to the already-built row array under
 * data_list. toJson reads both constructor values as given, with no checks. When strDisplayData is
 * null, all four profile values are null.
 */
package com.samsung.android.companionapps.contacts.datamodel

import com.samsung.android.companionapps.contacts.sdk.datamodel.ProfileData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class SaContactB2ProfileTypeBuilderModel(
    private val strDisplayData: ProfileData?,
    private val contactListJSONArray: JSONArray
) : SaContactB2JsonSerializable {

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val displayInfoJSON = JSONObject()
        displayInfoJSON.put(DISPLAY_NAME, strDisplayData?.displayName)
        displayInfoJSON.put(DISPLAY_NAME_ID, strDisplayData?.displayNameId)
        displayInfoJSON.put(DISPLAY_PHOTO_ID, strDisplayData?.displayPhotoId)
        displayInfoJSON.put(IS_SAMSUNG_PROFILE, strDisplayData?.isSamsungProfile)
        val profileBuilderJSON = JSONObject()
        profileBuilderJSON.put(PROFILE, displayInfoJSON)
        profileBuilderJSON.put(DATA_LIST, contactListJSONArray)
        return profileBuilderJSON
    }

    companion object {
        private const val PROFILE = "profile"
        private const val DATA_LIST = "data_list"
        private const val DISPLAY_NAME = "display_name"
        private const val DISPLAY_NAME_ID = "diaplay_name_id"
        private const val DISPLAY_PHOTO_ID = "display_photo_id"
        private const val IS_SAMSUNG_PROFILE = "is_samsung_profile"
    }
}
