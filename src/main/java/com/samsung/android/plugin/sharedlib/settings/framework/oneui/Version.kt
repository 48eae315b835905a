package com.samsung.android.plugin.sharedlib.settings.framework.oneui

data class Version(val major: Int, val minor: Int, val patch: Int) {
    /**
     * Packs major*10000 + minor*100 + patch, so 70102 becomes 7.1.2.
     */
    constructor(value: Int) : this(
        major = value / MAJOR_DIGIT,
        minor = value / MINOR_DIGIT % (MAJOR_DIGIT / MINOR_DIGIT),
        patch = value % (MAJOR_DIGIT / MINOR_DIGIT)
    )


    companion object {
        // major : 잡다한 기능이 추가되거나 큰 기능이 추가됨(4.3 -> 5.0)
        private const val MAJOR_DIGIT = 10000

        // minor : 세부 기능이 추가됨(4.2 -> 4.3)
        private const val MINOR_DIGIT = 100
    }
}
