/*
 * Lists every AQIC subclass. Each constant holds one instance, built when the enum initializes and
 * shared by all uses of that constant.
 */
package com.samsung.android.weather.api.unit

import androidx.annotation.Keep

@Keep
enum class AQICategory(val category: AQIC) {
    NONE(AQIC.NONE()),
    CAI(AQIC.CAI()),
    ATMO(AQIC.ATMO()),
    CAQI(AQIC.CAQI()),
    DAQI(AQIC.DAQI()),
    EPA(AQIC.EPA()),
    HJ6332012(AQIC.HJ6332012()),
    IMECA(AQIC.IMECA()),
    NAQI(AQIC.NAQI()),
    UBA(AQIC.UBA());
}
