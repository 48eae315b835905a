/*
 * Reads the weather app's profile-feature flags from a content provider and maps the first row
 * into a ContentRuleDto. invoke builds a content URI for the profile_features path, queries every
 * column, and lets use close the cursor. The result is null when the query returns no cursor, when
 * the cursor has no rows, or when reading any column throws.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.util.Log
import com.samsung.android.companionapps.musictransfer.basics.ktx.database.getInt
import com.samsung.android.companionapps.musictransfer.basics.ktx.database.getString
import com.samsung.android.companionapps.weather.wear.service.model.ContentRuleDto

class GetRemoteFeature(private val application: Application) {

    companion object {
        private const val LOG_TAG = "GetRemoteFeature"
    }

    /**
     * Columns are read by name. An integer flag becomes true only when it equals exactly 1, so 0
     * or 2 both give false. The arguments are positional, so their order must match the
     * ContentRuleDto constructor: a column added or moved here must be added or moved there too.
     * Anything thrown while reading is caught in invoke.
     */
    private fun toContentRuleDto(cursor: Cursor) = ContentRuleDto(
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_CURRENT_WEATHER") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_ALERT") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_HOURLY_PRECIPITATION") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_PRECIPITATION") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_INSIGHT_CARD") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_DAILY_WEATHER") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_LIFE_STYLE") == 1,
        // Air Quality
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_AQI") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_PM10") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_PM25") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_HUMIDITY") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_UV") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_PRESS") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_VISIBILITY") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_DEW_POINT") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_WIND") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_SUN_CYCLE") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_MOON_CYCLE") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_RADAR") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_TODAY_STORIES") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_NEWS") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_VIDEO") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_SMART_THINGS") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_INSIGHT_TIPS") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_CP_LOGO") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_WEB_LINK") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_MAP_SEARCH") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_THEME_AREA") == 1,
        cursor.getString("COL_PROFILE_FEATURE_SINGLE_LINE_ORDER"),
        cursor.getString("COL_PROFILE_FEATURE_DOUBLE_LINE_ORDER"),
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_DNS") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_BREAKING_NEWS") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_PRECIPITATION") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_UV") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_AQI") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_HEAVY_SNOW") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_HEAVY_RAIN") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_HEAVY_THUNDERSTORM") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_HOT") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_FOG") == 1,
        cursor.getInt("COL_PROFILE_FEATURE_SUPPORT_NOTIFICATION_STRONG_WIND") == 1
    )

    operator fun invoke(): ContentRuleDto? {
        val uri = Uri.Builder()
            .authority("com.samsung.android.weather.content.provider.level.system")
            .scheme(ContentResolver.SCHEME_CONTENT)
            .appendPath("profile_features")
            .build()

        // Null projection, selection, arguments and sort order ask for all columns of all rows. If
        // the provider is missing and query returns null, the safe call skips the block and invoke
        // returns null.
        return application.contentResolver.query(uri, null, null, null, null)?.use { c ->
            var profileFeaturesDto: ContentRuleDto? = null

            try {
                // Only the first row is mapped, and any further rows are ignored. An empty cursor
                // leaves the result null.
                if (c.moveToFirst()) {
                    profileFeaturesDto = toContentRuleDto(c)
                }
            } catch (e: Throwable) {
                Log.e(LOG_TAG, e.localizedMessage)
            }

            profileFeaturesDto
        }
    }
}
