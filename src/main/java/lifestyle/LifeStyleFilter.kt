package lifestyle

/**
 * Whether the life-style insight of one type is shown: a content of [type] passes when a filter of
 * that type is [enabled].
 */
data class LifeStyleFilter(
    val type: Int,
    val enabled: Boolean,
)
