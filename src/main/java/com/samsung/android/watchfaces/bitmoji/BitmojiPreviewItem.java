/*
 * Shows a full-screen cover image over the face and hides or shows it by its alpha. When
 * normalAnimationShouldPlay allows, show and hide start a 500 ms linear alpha animation toward 1
 * or 0; otherwise the alpha jumps at once. The show flag holds the target state, so a fade
 * cancelled when the item turns invisible is snapped to the final alpha. imageCover is created in
 * onCreate, so show, hide and setImage need onCreate to have run.
 */
package com.samsung.android.watchfaces.bitmoji;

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

public class BitmojiPreviewItem extends FaceItem {

    private Bitmap image;
    private ImageWidget imageCover = null;
    private boolean show = true;
    private ObjectAnimator animator;

    public BitmojiPreviewItem(@NonNull InstanceContext context, Target target, Bitmap image) {
        super(context, "PreviewItem", target);
        this.image = image;
    }

    /**
     * Static accessors used by the animator listener to read and clear the item's current
     * animator.
     */
    public static ObjectAnimator getAnimator(BitmojiPreviewItem item) {
        return item.animator;
    }

    public static void clearAnimator(BitmojiPreviewItem item) {
        item.animator = null;
    }

    private void startTransitionAnimation() {
        // A running fade is cancelled first; an ObjectAnimator given a single value starts from
        // the property's current alpha, so a reversed fade continues from where the old one
        // stopped.
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        float alpha = this.show ? 1.0f : 0.0f;
        this.animator = ObjectAnimator.ofFloat(this.imageCover, "alpha", new float[]{alpha});
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.setDuration(500);
        this.animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only the animator still held by the item is cleared, so an older animator ending
                // late cannot wipe a newer one.
                if (BitmojiPreviewItem.getAnimator(BitmojiPreviewItem.this) == animator) {
                    BitmojiPreviewItem.clearAnimator(BitmojiPreviewItem.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        this.animator.start();
    }

    private void stopTransitionAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        // Snaps the cover to the alpha the show flag asks for, so a fade cut short by invisibility
        // does not leave it half transparent.
        this.imageCover.setAlpha(this.show ? 1.0f : 0.0f);
    }

    public void hide() {
        this.show = false;
        if (normalAnimationShouldPlay()) {
            startTransitionAnimation();
        } else {
            this.imageCover.setAlpha(0.0f);
        }
    }

    @Override
    public void onAmbientModeChanged(boolean isAEOD, boolean isAmbientMode, ArrayList<Animator> transitions) {

    }

    @Override
    public void onCreate() {
        imageCover = new ImageWidget();
        imageCover.setPosition(0, 0);
        imageCover.setSize(360, 360);
        imageCover.setImage(image);
        getBaseWidget().add(imageCover);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        if (!visibility) {
            stopTransitionAnimation();
        }
    }

    public void setImage(Bitmap bitmap) {
        imageCover.setImage(bitmap);
    }

    public void show() {
        this.show = true;
        if (normalAnimationShouldPlay()) {
            startTransitionAnimation();
        } else {
            this.imageCover.setAlpha(1.0f);
        }
    }
}
