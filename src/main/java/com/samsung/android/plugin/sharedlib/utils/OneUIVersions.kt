/*
 * Lists version codes as major*10000 + minor*100 + patch, so 3.1.1 becomes 30101 and 8.5 becomes
 * 80500.
 */
package com.samsung.android.plugin.sharedlib.utils

enum class OneUIVersions(val version: Int) {
    VERSION_2(20000),
    VERSION_3(30000),
    VERSION_3_1(30100),
    VERSION_3_1_1(30101),
    VERSION_4(40000),
    VERSION_5(50000),
    VERSION_5_1(50100),
    VERSION_5_1_1(50101),
    VERSION_6(60000),
    VERSION_6_1(60100),
    VERSION_6_1_1(60101),
    VERSION_8_5(80500),
}
