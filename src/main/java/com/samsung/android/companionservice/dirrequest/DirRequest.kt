/*
 * Holds one DIR request for a device: the API to call, an optional URL and a kids-mode flag. Two
 * requests are equal only when all four fields match.
 */
package com.samsung.android.companionservice.dirrequest

data class DirRequest (
  var deviceId: String,
  var apiType: AccessoryUtil.DirApi,
  var url: String = "",
  var isKidsMode: Boolean = false
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DirRequest) return false

    if (deviceId != other.deviceId) return false
    if (apiType != other.apiType) return false
    if (url != other.url) return false
    if (isKidsMode != other.isKidsMode) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the same four fields as equals with the usual multiply-by-31 scheme, so equal
    // requests hash equally.
    var result = deviceId.hashCode()
    result = 31 * result + apiType.hashCode()
    result = 31 * result + url.hashCode()
    result = 31 * result + isKidsMode.hashCode()
    return result
  }

  override fun toString(): String {
    // The URL goes through AccessoryUtil.maskChinaUrl before printing rather than appearing as
    // stored.
    return "DirRequest{$deviceId $apiType, ${AccessoryUtil.maskChinaUrl(url)} $isKidsMode}"
  }
}
