package com.google.android.material.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.samsung.android.waterplugin.watchdevicecare.dashboard.data.DashBoardConstant;
import com.samsung.android.waterplugin.watchdevicecare.dashboard.view.DashBoardIssueCard;

import kotlin.jvm.functions.Function0;

/**
 * Minified helper: what runs when an animation ends, chosen by kind. Kind 3 runs the end action
 * held in b_3; kind 4 shows the dashboard's smile status c_3 on the issue card b_3 once its
 * progress text has faded in.
 */
public final class a_2 extends AnimatorListenerAdapter {
    public final Object b_3;
    public final Object c_3;
    private final int kind;

    public a_2(Object target, int kind, Object argument, boolean unused) {
        this.b_3 = target;
        this.kind = kind;
        this.c_3 = argument;
    }

    public a_2(Object target, Object argument, int kind) {
        this.b_3 = target;
        this.c_3 = argument;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 3:
                if (b_3 instanceof Runnable) {
                    ((Runnable) b_3).run();
                } else if (b_3 instanceof Function0) {
                    ((Function0<?>) b_3).invoke();
                }
                return;
            case 4:
                ((DashBoardIssueCard) b_3).showSmileStatus((DashBoardConstant.SmileStatus) c_3);
                return;
            default:
        }
    }
}
