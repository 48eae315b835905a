/*
 * Shows one bitmap as a 360x360 widget at the origin and fades it in or out. The show field holds
 * the wanted state. show() and hide() set it and then either start a 500 ms linear alpha animation
 * or set alpha directly, depending on normalAnimationShouldPlay. At most one animator is kept, and
 * starting or stopping cancels the previous one. imageCover exists only after onCreate, so show,
 * hide, setImage and visibility changes need onCreate to have run.
 */
package com.samsung.android.watchfaces.aremoji;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

public class AREmojiPreviewItem extends FaceItem
{
    private Bitmap image;
    // widgets
    private ImageWidget imageCover;

    // animation stuff
    private ObjectAnimator animator;

    private boolean show;

    public AREmojiPreviewItem(@NonNull InstanceContext context, Target target, Bitmap image) {
        super(context, "PreviewItem", target);
        this.image = image;
        imageCover = null;
        show = true;
    }

    public static ObjectAnimator getAnimator(AREmojiPreviewItem item) {
        return item.animator;
    }

    public static void clearAnimator(AREmojiPreviewItem item) {
        item.animator = null;
    }

    /**
     * With a single target value, ObjectAnimator starts from the widget's current alpha, so a fade
     * interrupted halfway continues from where it stopped.
     */
    private void startTransitionAnimation(){
        if(animator != null){
            animator.cancel();
            animator = null;
        }

        float value = show?1.0f:0.0f;

        animator = ObjectAnimator.ofFloat(imageCover, "alpha", value);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if it still refers to this animation, so the end callback
                // of a replaced animator cannot drop the newer one.
                if (AREmojiPreviewItem.getAnimator(AREmojiPreviewItem.this) == animation) {
                    AREmojiPreviewItem.clearAnimator(AREmojiPreviewItem.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private void stopTransitionAnimation(){
        if(animator != null){
            animator.cancel();
            animator = null;
        }

        // Jumps straight to the end state of the current show flag.
        float value = show?1.0f:0.0f;
        imageCover.setAlpha(value);
    }

    public void hide(){
        show = false;
        if (normalAnimationShouldPlay()) {
            startTransitionAnimation();
        }
        else {
            imageCover.setAlpha(0f);
        }
    }

    @Override
    public void onAmbientModeChanged(boolean inAmbientMode, boolean lowBitAmbient, ArrayList<Animator> animatorList) {

    }

    @Override
    public void onCreate() {
        imageCover = new ImageWidget();
        imageCover.setPosition(0,0);
        imageCover.setSize(360, 360);
        imageCover.setImage(image);
        getBaseWidget().add(imageCover);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(animator != null){
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onVisibilityChanged(boolean show) {
        // This parameter shadows the show field; the field, not the visibility, decides the alpha
        // applied when stopping.
        if (!show) {
            stopTransitionAnimation();
        }
    }

    /**
     * Replaces the shown bitmap without touching the image field, which only onCreate reads.
     */
    public void setImage(Bitmap image){
        imageCover.setImage(image);
    }

    public void show(){
        show = true;
        if (normalAnimationShouldPlay()) {
            startTransitionAnimation();
        }
        else {
            imageCover.setAlpha(1f);
        }
    }
}
