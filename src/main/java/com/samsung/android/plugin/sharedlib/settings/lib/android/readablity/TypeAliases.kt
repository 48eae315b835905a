@file:Suppress("DeprecatedCallableAddReplaceWith")

package com.samsung.android.plugin.sharedlib.settings.lib.android.readablity
