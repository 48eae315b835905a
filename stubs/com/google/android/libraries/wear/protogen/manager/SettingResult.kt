// Stand-in for the wear companion SDK (not served): the value a watch holds for one setting.
package com.google.android.libraries.wear.protogen.manager

class SettingResult<T>(val value: T?)
