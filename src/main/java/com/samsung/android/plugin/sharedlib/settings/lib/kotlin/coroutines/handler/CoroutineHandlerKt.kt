package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.coroutines.handler
