/*
 * Builds, once when the class loads, a table indexed by ListOrder ordinal that gives each of the
 * four constants a case number from 1 to 4, so a switch can branch on the int; a slot left
 * unfilled stays 0 and matches no case.
 */
package com.samsung.android.bixby.companionui.widget.notice;

/**
 * Maps {@link NoticeItemDecoration.ListOrder} ordinals to switch case labels.
 */
public abstract class NoticeListOrderSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$bixby$companionui$widget$notice$NoticeItemDecoration$ListOrder;

    static {
        int[] ordinals = new int[NoticeItemDecoration.ListOrder.values().length];
        // A constant missing at run time raises NoSuchFieldError; catching it leaves that slot at
        // 0 instead of failing class loading.
        try {
            ordinals[NoticeItemDecoration.ListOrder.BEGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NoticeItemDecoration.ListOrder.MID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NoticeItemDecoration.ListOrder.END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NoticeItemDecoration.ListOrder.BEGIN_AND_END.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$bixby$companionui$widget$notice$NoticeItemDecoration$ListOrder = ordinals;
    }
}
