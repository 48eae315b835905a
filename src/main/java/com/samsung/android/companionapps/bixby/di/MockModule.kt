package com.samsung.android.companionapps.bixby.di

import dagger.Module

/**
 * Mock module of BixbyCompanionComponent; BixbyDomainModule provides the mock models itself, so
 * it binds nothing.
 */
@Module
object MockModule
