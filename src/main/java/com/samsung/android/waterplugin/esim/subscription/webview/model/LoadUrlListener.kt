package com.samsung.android.waterplugin.esim.subscription.webview.model

/**
 * Where the operator's sign-up page hands its result: a token ("access_token") or code
 * ("authorization_code") it reports, or the code and state of an OpenID redirect with the page it
 * came from. The web subscription screen implements it.
 */
interface LoadUrlListener {
    fun sendUrlData(key: String, value: String?)

    fun sendOpenIDData(code: String?, state: String?, originUrl: String)
}
