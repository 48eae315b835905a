package com.samsung.android.companionapps.bixby.di

import dagger.Module

/**
 * UI module of BixbyCompanionComponent; the screens get their view models through Hilt, so it
 * binds nothing.
 */
@Module
object BixbyUIModule
