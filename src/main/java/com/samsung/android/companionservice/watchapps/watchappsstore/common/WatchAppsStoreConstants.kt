/*
 * Gathers the fixed strings and numbers used by the store handlers. These cover hosts and paths
 * for Galaxy Store and Play Store recommendation requests, query parameter keys and values, and
 * XML element names read from responses. Each enum carries its wire string in value. Callers must
 * send value, not the enum name, since names like GLOBAL or ABI_TYPE_64 differ from their strings.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.common

class WatchAppsStoreConstants {
    /**
     * This host has no trailing slash, and every GalaxyStorePath value starts with one, so joining
     * them by plain concatenation gives a well-formed URL.
     */
    enum class GalaxyStoreBaseURL(val value: String) {
        GLOBAL("https://vas.samsungapps.com")
    }

    /**
     * Pairs with PlayStorePath. The path keeps its ":fetch" suffix as part of the literal string.
     */
    enum class PlayStoreBaseURL(val value: String) {
        APP_RECOMMENDATIONS("https://playapprecommendations.googleapis.com")
    }

    enum class PlayStorePath(val value: String) {
        TOP_WEAR_APPS("/v1/topWearApps:fetch")
    }

    /**
     * Here each value equals its name, unlike the other enums.
     */
    enum class PlayStoreTopChartType(val value: String) {
        FREE("FREE"),
        PAID("PAID")
    }

    enum class PlayStoreTopChartCategoryType(val value: String) {
        WATCH_FACE("WATCH_FACE")
    }

    enum class GalaxyStorePath(val value: String) {
        ALL_ITEM_UPDATE_CHECK("/stub/gearAppUpdateCheck.as"),
        UPDATE_CHECK("/stub/stubUpdateCheck.as"),
        GET_CHINA_SERVER("/getCNVasURL.as"),
        FEATURED_APPS_CHECK("/product/getRecommendAppList.as"),
        FEATURED_WATCHFACE_CHECK("/product/getContentCategoryProductList.as")
    }

    /**
     * These strings are the values expected for the abiType query key.
     */
    enum class ABI_TYPE(val value: String) {
        ABI_TYPE_64("64"),
        ABI_TYPE_32("32"),
        ABI_TYPE_EX("ex")
    }

    /**
     * The values are the strings "0" and "1", not numbers, so they can go into the pd parameter as
     * is.
     */
    enum class PD_TYPE(val value: String) {
        DEPLOYED("0"), // 탑재
        PRE_DEPLOYED("1") // 선탑재
    }

    /**
     * A string, so it must be compared with the resultCode text by string equality.
     */
    enum class RESULT_CODE(val value: String) {
        RESULT_UPDATE_EXIST("2")
    }

    /**
     * Every value is the literal parameter key sent on the wire. Renaming a value changes the
     * request, while renaming the constant does not. categoryType includes a dot as part of the
     * key.
     */
    class QueryConstants {
        companion object {
            const val appId = "appId"
            const val appIdList = "appIdList"
            const val appInfo = "appInfo"
            const val preloadAppInfo = "preloadAppInfo"
            const val abiType = "abiType"

            const val csc = "csc"
            const val cc = "cc"
            const val sdkVer = "sdkVer"
            const val hashValue = "hashValue"
            const val mode ="mode"

            const val loginType = "loginType"
            const val loginTypeValueNo = "N"
            const val imgWidth = "imgWidth"
            const val imgHeight = "imgHeight"

            //for china mcc/mnc query param
            const val mcc = "mcc"
            const val mnc = "mnc"
            const val oneUiVersion = "oneUiVersion"
            const val gOSVersion = "gOSVersion"

            /**
             * The value paired with the mode key, just as loginTypeValueNo is the value for
             * loginType.
             */
            const val modeValue = "0"

            const val cscValueETC = "ETC"
            const val cscValueWiFi = "WIFI"

            const val versionCode = "versionCode"

            const val type = "type"
            const val extuk = "extuk"
            const val pd = "pd"

            const val android_id = "android_id"
            const val callerId = "callerId"
            const val systemId = "systemId"
            const val key = "key"
            const val startNum = "startNum"
            const val endNum = "endNum"
            const val alignOrder = "alignOrder"
            const val alignOrderBestSelling = "bestselling"

            const val typeFree = "FREE"
            const val typePaid = "PAID"

            const val contentCategoryID = "contentCategoryID"
            const val categoryType = "category.category_type"

            const val page_token = "page_token"
            const val page_size = "page_size"
        }
    }

    /**
     * Element names looked up in XML responses. appInfo, appId and versionCode repeat strings from
     * QueryConstants but are kept separate, so each set can change on its own.
     */
    class XMLConstants {
        companion object {
            const val appInfo = "appInfo"
            const val productId = "productId"
            const val appId = "appId"
            const val versionName = "versionName"
            const val versionCode = "versionCode"
            const val productName = "productName"
            const val contentSize = "contentSize"

            const val cacheInfo = "cacheInfo"
            const val serverURL = "serverURL"
            const val serverType = "serverType"

            const val result = "result"
            const val resultCode = "resultCode"
            const val resultMsg = "resultMsg"
            const val updateCheckInterval = "updateCheckInterval"

            const val timeInfo = "timeInfo"
        }
    }

    companion object {
        /**
         * FAIL and NONE are distinct markers, so callers can tell a failed country lookup from a
         * missing country code.
         */
        const val COUNTRY_CODE_FAIL = "FAIL" //when get cc fail
        const val COUNTRY_CODE_NONE = "NONE"
        const val COUNTRY_CODE_CHINA = "CHN"

        /**
         * 1000*60*60*24 = 86,400,000 ms. The L suffix makes both products Long.
         */
        const val TWENTY_FOUR_HOUR_IN_MILLISECONDS = 1000L * 60 * 60 * 24
        /**
         * 86,400,000 * 7 = 604,800,000 ms.
         */
        const val SEVEN_DAYS_IN_MILLISECONDS = 1000L * 60 * 60 * 24 * 7
        const val MCC_CHINA = "460"
        const val MNC_CHINA = "01"

        const val TEST_FILE_NAME_FOR_UPDATE = "go_to_andromeda.test"
        const val TEST_FILE_NAME_FOR_BREAKING_UPDATE_INTERVAL = "go_to_breakfree_update.test"
        const val TEST_FILE_NAME_FOR_ONLY_WATCH_APP_UPDATE = "go_to_gearworld"
        const val DEVICE_NAME_SAMSUNG = "samsung"
        const val MINIMUM_GMS_CORE_VERSION_FOR_TOP_CHART = 220113000
    }

}
