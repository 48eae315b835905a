/*
 * Links each stored list-data entry to its SettingsDataManager map key.
 */
package com.samsung.android.waterplugin.settings.manager

enum class SettingsListData(val key: DataType) {
    SAMSUNG_ACCOUNT_PROFILE(DataType.SA_PROFILE_DATA);

    enum class DataType {
        SA_PROFILE_DATA
    }
}
