/*
 * Keys used in wear service message JSON, each with its string value.
 */
package com.samsung.android.companionservice.receiver

enum class WearServiceMessageJsonKeys(val value: String) {
    DATA("data"),
    SPEC_VERSION("specVersion"),
    FEATURE_NAME("featureName"),
    VERSION("version")
}
