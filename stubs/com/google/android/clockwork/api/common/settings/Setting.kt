// Stand-in for the watch platform's settings API (not served): one watch setting, by its key and
// the type of its value.
package com.google.android.clockwork.api.common.settings

class Setting<T>(val key: String)
