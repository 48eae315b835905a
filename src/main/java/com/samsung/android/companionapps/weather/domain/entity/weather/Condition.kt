/*
 * Holds current weather readings with sentinel defaults (-1 for codes, 999 for temperatures) and
 * extension helpers that look up, add or filter Index entries by category and type.
 */
package com.samsung.android.companionapps.weather.domain.entity.weather

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Condition(

    var externalCode: Int = -1,

    var internalCode: Int = -1,

    var expansionCode: Int = -1,

    var iconNum: Int = -1,

    val temp: Float = 999f,

    val feelsLikeTemp: Float = 999f,

    var maxTemp: Float = 999f,

    var minTemp: Float = 999f,

    var yesterdayMaxTemp: Float = 999f,

    var yesterdayMinTemp: Float = 999f,

    var weatherText: String = "",

    var narrative: String = "",

    var indexList: List<Index> = mutableListOf()
)

const val ABNORMAL_VALUE = "--"
const val DEFAULT_TEMP = 999
const val DEFAULT_TEMP_F = 999.0f
const val CENTIGRADE = "c"
const val FAHRENHEIT = "f"

fun Condition.getIndex(category_type: Int, type: Int): Index? = indexList.find {
    it.category == category_type && it.type == type }

fun Condition.getIndex(type: Int): Index? = indexList.find { it.type == type }

/**
 * Adds the entry only when no existing entry has the same category and type, and returns false on
 * a duplicate; indexList must be an ArrayList, as the default mutableListOf() is.
 */
fun Condition.addIndex(indexInfo: Index): Boolean {
    if (indexList.find { it.category == indexInfo.category && it.type == indexInfo.type } == null) {
        (indexList as ArrayList<Index>).add(indexInfo)
        return true
    }
    return false
}

/**
 * Example: expansionCode -1 with internalCode 12 gives 12, while expansionCode 5 gives 5.
 */
fun Condition.getCode(): Int = if (expansionCode == -1) internalCode else expansionCode

fun Condition.getIndexList(categoryType: Int): List<Index> = indexList.filter { it.category == categoryType }
