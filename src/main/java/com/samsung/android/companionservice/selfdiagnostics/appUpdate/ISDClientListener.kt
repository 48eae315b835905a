package com.samsung.android.companionservice.selfdiagnostics.appUpdate

/**
 * The result string is handed over as received. No fixed set of values is defined here.
 */
interface ISDClientListener {

	/**
	 * Listener method used to notify calling function installation complete status.
	 * @param result installation result
	 */
	fun onInstallationComplete(result: String)
}
