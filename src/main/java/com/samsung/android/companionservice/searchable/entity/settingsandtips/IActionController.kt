package com.samsung.android.companionservice.searchable.entity.settingsandtips

/**
 * Data is bounded by Any, so nullable type arguments are not allowed.
 */
interface IActionController<Data : Any> {
    fun doAction(data: Data, menuId: Int)

    fun getData(data: Data): Data

    fun setOnUiUpdate(onUiUpdateListener: OnUiUpdateListener?)
}
