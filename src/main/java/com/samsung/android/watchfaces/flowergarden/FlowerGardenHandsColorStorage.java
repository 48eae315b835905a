/*
 * Supplies fixed colors for the analog hands by overriding HandsColorStorage: hour and minute
 * hands share one constant value and the second hand gets another, and each call returns a new
 * ColorRef.
 */
package com.samsung.android.watchfaces.flowergarden;

import android.content.Context;

import com.samsung.android.watch.watchface.freshwiseanaloghands.ColorRef;
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsColorStorage;

public class FlowerGardenHandsColorStorage extends HandsColorStorage {

    public FlowerGardenHandsColorStorage(Context CX) {
        super(CX);
    }

    @Override
    public ColorRef getMinHourHandsColorSet()    {
        return new ColorRef(0xffffffff);
    }
    @Override
    public ColorRef getSecondHandsColorSet()    {
        return new ColorRef(0xffff0000);
    }
}
