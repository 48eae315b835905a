/*
 * Treats a WebContent as empty when its type is 0, the default.
 */
package com.samsung.android.companionapps.weather.domain.entity.content

/**
 * Only type is checked; other fields are ignored.
 */
fun WebContent.isEmpty() = (type == 0)
