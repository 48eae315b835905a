package com.samsung.android.waterplugin.watchface.manage.presentation.helper

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchHelperAdapter {

    /**
     * ItemTouchHelper가 아이템을 이동했음을 알리는 메소드
     * @param fromPosition 이동 시작 위치의 position 값
     * @param toPosition 이동을 끝낸 위치의 position 값
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) :Boolean
    /**
     * ItemTouchHelper가 아이템을 개별 삭제(스와이프) 했음을 알리는 메소드
     * @param position 스와이프로 삭제된 아이템이 있던 위치 position 값
     */
    fun onItemDismiss(position: Int)

    /**
     * Called once per finished drag with the first start and last target positions, not on every
     * step.
     */
    fun drop(from: Int, to: Int)

    fun clearView(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?)

    /**
     * Called when a drag starts, and when the selection returns to idle after order changed.
     */
    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int)
}
