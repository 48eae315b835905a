package androidx.appcompat.animation;

import android.animation.ValueAnimator;

import com.samsung.android.watch.watchface.freshwisetime.FreshWiseTimeAnalog;

/**
 * Animation update listener the app's code creates under this name; kind selects what the
 * animated value drives. Kind 9: the alpha of the analogue face's second hand.
 */
public final class a_2 implements ValueAnimator.AnimatorUpdateListener {
    private final Object owner;
    private final int kind;

    public a_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 9:
                ((FreshWiseTimeAnalog) this.owner).secondHand.setAlpha((Float) animation.getAnimatedValue());
                break;
            default:
                break;
        }
    }
}
