/*
 * Declares an empty class with no members and no behavior.
 */
package com.samsung.android.companionapps.bixby.di

class BixbyCompanionComponentModule
