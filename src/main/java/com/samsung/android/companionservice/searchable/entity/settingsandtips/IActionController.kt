package com.samsung.android.companionservice.searchable.entity.settingsandtips

/**
 * Data is bounded by Any, so nullable type arguments are not allowed. getData takes the value to
 * fall back on, which may be null, and may answer null when nothing is known.
 */
interface IActionController<Data : Any> {
    fun doAction(data: Data, menuId: Int)

    fun getData(data: Data?): Data?

    fun setOnUiUpdate(onUiUpdateListener: OnUiUpdateListener?)
}
