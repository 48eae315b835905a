package com.samsung.android.companionapps.musictransfer.basics.ktx

// The plain-call form prependIndent(text, indent) of String.prependIndent, as its callers write it.
internal fun prependIndent(text: String, indent: Int = 0): String =
    text.prependIndent(indent)
