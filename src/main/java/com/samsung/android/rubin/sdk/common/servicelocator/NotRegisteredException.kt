package com.samsung.android.rubin.sdk.common.servicelocator

/** Thrown when a module asks the service locator for an instance nobody registered. */
class NotRegisteredException(message: String) : Exception(message)
