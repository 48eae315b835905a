package com.samsung.android.companionapps.musictransfer.basics.debug

// The plain-call form toPrivacy(text) of String.toPrivacy, as its callers write it.
fun toPrivacy(text: String): String = text.toPrivacy()
