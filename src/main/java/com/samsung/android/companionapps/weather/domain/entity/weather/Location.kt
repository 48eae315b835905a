package com.samsung.android.companionapps.weather.domain.entity.weather

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 位置情報を保持するデータクラス.
 *
 * 位置に関する情報を保持する.
 *
 * @property priority 地域情報のプライオリティ
 * @property key 地域キー
 * @property id 地域ID
 * @property latitude 緯度
 * @property longitude 経度
 * @property cityName 市名
 * @property stateName 州名
 * @property countryName 国名
 * @property oldKey 旧地域キー
 * @property isDisputedArea 係争地域判定
 * @property countryCode 国コード
 * @property postalCode 郵便番号
 * @property updateTime 更新時刻
 * @property shortAddress 略称アドレス
 * @property label ラベル名
 * @property labelType ラベルタイプ
 */
@JsonClass(generateAdapter = true)
@Keep
data class Location(
    var priority: Int = 0,
    var key: String = "",
    var id: String = "",
    var latitude: String = "",
    var longitude: String = "",
    var cityName: String = "",
    var stateName: String = "",
    var countryName: String = "",
    var oldKey: String = "",
    var isDisputedArea: Boolean = false,
    var countryCode: String = "",
    var postalCode: String = "",
    var updateTime: Long = 0,
    var shortAddress: String = "",
    var label: String = "",
    var labelType: String = "",
)

fun Location.hasGeoCode(): Boolean = latitude.isNotEmpty() && longitude.isNotEmpty()

fun Location.assignToRepresent() {
    key = KEY_REPRESENT_LOCATION
}

fun Location.assignToCurrent() {
    key = KEY_CURRENT_LOCATION
}

fun Location.isRepresentative(): Boolean = key == KEY_REPRESENT_LOCATION
fun Location.isCurrentLocation(): Boolean = key == KEY_CURRENT_LOCATION

/**
 * Returns false when either key is empty, so an unset oldKey never counts as a change.
 */
fun Location.isKeyChanged(): Boolean = oldKey.isNotEmpty() && key.isNotEmpty() && oldKey != key

const val KEY_CURRENT_LOCATION = "cityId:current"
const val KEY_REPRESENT_LOCATION = "cityId:represent"
