/*
 * An exception type with no message or fields; callers tell it apart by its type alone.
 */
package com.samsung.android.bixby.companion.marketplace

class AlreadyRegisteredReviewException : Exception()
