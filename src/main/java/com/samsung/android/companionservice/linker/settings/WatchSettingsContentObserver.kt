package com.samsung.android.companionservice.linker.settings

import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver

/**
 * Base class for watch settings content observers, backed by the [IWatchSettingsContentObserver] binder stub.
 */
abstract class WatchSettingsContentObserver : IWatchSettingsContentObserver.Stub()
