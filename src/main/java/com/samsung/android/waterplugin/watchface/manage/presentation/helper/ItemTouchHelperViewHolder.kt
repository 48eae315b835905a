package com.samsung.android.waterplugin.watchface.manage.presentation.helper

/**
 * View holders implementing this receive select and clear notifications from
 * WatchFaceItemTouchHelperCallback.
 */
interface ItemTouchHelperViewHolder {
    /**
     * RecyclerView에서 아이템을 선택했음을 알리는 메소드
     */
    fun onItemSelected()

    /**
     * RecyclerView에서 아이템의 선택을 해제했음을 알리는 메소드
     */
    fun onItemClear()
}
