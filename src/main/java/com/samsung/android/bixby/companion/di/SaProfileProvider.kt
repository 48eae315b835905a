/*
 * Supplies a nullable name that SaProfileDelegator turns into an empty string.
 */
package com.samsung.android.bixby.companion.di

interface SaProfileProvider {

    fun provideName(): String?
}
