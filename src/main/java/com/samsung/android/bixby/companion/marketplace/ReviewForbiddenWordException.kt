/*
 * An exception that carries the list of offending words so callers can show them.
 */
package com.samsung.android.bixby.companion.marketplace

class ReviewForbiddenWordException(val forbiddenWords: MutableList<String>) : Exception()
