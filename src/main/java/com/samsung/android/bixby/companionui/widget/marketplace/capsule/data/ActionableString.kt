/*
 * Wraps a string together with an optional display text, and equality, hashing and toString all
 * depend on the string alone.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule.data

class ActionableString(val string: String) {

    /**
     * equals ignores this field, so two instances with different display text still compare equal.
     */
    var displayText: String? = null

    // Equality and hash code depend only on string
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionableString) return false
        if (string != other.string) return false

        return true
    }

    override fun hashCode(): Int {
        return string.hashCode()
    }

    override fun toString(): String = "ActionableString(string=$string)"
}
