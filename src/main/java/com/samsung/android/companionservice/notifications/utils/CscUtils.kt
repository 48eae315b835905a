package com.samsung.android.companionservice.notifications.utils

private val SKT_CSC = arrayOf("SKT", "SKC", "SKO")

// True when csc is one of SKT_CSC
fun isSkt(csc: String): Boolean = !SKT_CSC.find { it == csc }.isNullOrEmpty()
