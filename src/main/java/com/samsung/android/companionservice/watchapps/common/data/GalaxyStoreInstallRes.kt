package com.samsung.android.companionservice.watchapps.common.data

/**
 * The Galaxy Store install result that the watch sends on /w_apps_galaxy_store/install_res, read
 * with Moshi: the install's result and, for a failed install, the type of the error.
 */
data class GalaxyStoreInstallRes(
    val result: String? = null,
    val errorType: String? = null,
) {
    /** The install failed because the app is already on the watch. */
    fun isErrorTypeAlreadyInstalled(): Boolean = errorType.equals(ALREADY_INSTALLED, ignoreCase = true)

    companion object {
        const val ALREADY_INSTALLED = "ALREADY_INSTALLED"
    }
}
