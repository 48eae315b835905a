package com.samsung.android.waterplugin.esim.subscription.webview.model

/** A page fetched by POST, to be shown in the web view as data: its URL, body, type and encoding. */
class PostData(val url: String, val data: String, val mimeType: String, val encoding: String?)
