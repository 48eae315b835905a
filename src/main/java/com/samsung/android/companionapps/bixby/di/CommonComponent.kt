package com.samsung.android.companionapps.bixby.di

/**
 * The component BixbyCompanionComponent depends on. The modules bind all they need, so it
 * exposes nothing.
 */
interface CommonComponent
