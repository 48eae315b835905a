/*
 * Source of the current OdtState; OdtDelegator makes this non-null result nullable.
 */
package com.samsung.android.bixby.companion.di

interface OdtProvider {

    fun getOdtState(): OdtState
}
