/*
 * Shows a full-screen background for the animal character chosen in the shared options, plus a
 * rotation overlay on targets other than NORMAL. Option id 0 means rotation, which shows the first
 * image with the overlay; any other id n selects ANIMAL_BG[n-1]. The item observes the option
 * index and re-reads the option set on every change, then swaps the bitmap and toggles the
 * overlay. The observer is registered in onCreate and removed in onDestroy.
 */
package com.samsung.android.watchfaces.animal;

import android.animation.Animator;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;

public class AnimalBackgroundItem extends FaceItem implements Observer<Integer> {
    private static final String TAG = "AnimalBackgroundItem";
    private static final String ID = TAG;
    /**
     * Equals the last index of ANIMAL_BG, which has six entries.
     */
    private static final int MAX_CHARACTER_INDEX = 5;
    /**
     * Option id meaning rotation; every other id is one more than an ANIMAL_BG index.
     */
    private static final int ANIMAL_OPTION_ROTATION = 0;

    /**
     * Order matters: option ids 1 to 6 map to these entries in sequence, so valid ids run from 0
     * to 6.
     */
    private static String[] ANIMAL_BG = {
            "animals_bg_image_monkey.png",
            "animals_bg_image_sheep.png",
            "animals_bg_image_rabbit.png",
            "animals_bg_image_tiger.png",
            "animals_bg_image_rudolph.png",
            "animals_bg_image_dragon.png",
    };
    private static String ROTATION_BG = "setting_animal_rotate.png";

    private int selectedOptionId;
    private FaceWidget baseWidget;
    private ImageWidget backgroundBg;
    private Bitmap imgBackgroundBg;
    private BitmapLoader imageLoader;

    private ImageWidget rotationBg;

    private AnimalCharacterOptions animalCharacter;

    private int currentCharacter;
    private boolean isRotation;

    public AnimalBackgroundItem(@NonNull InstanceContext context, Target target, AnimalCharacterOptions animalCharacter) {
        super(context, ID, target);

        this.animalCharacter = animalCharacter;
        // Computed before onCreate so the first bitmap load already uses the right character.
        updateRotationOption();
    }

    /**
     * Needs imageLoader and backgroundBg, which exist only after onCreate.
     */
    private void updateBgItems() {
        Bitmap bitmap = imageLoader.loadBitmap(ANIMAL_BG[currentCharacter]);
        this.imgBackgroundBg = bitmap;
        this.backgroundBg.setImage(bitmap);
    }

    private void updateRotationOption() {
        // For example, id 3 gives currentCharacter 2, the rabbit image, and turns rotation off; id
        // 0 gives index 0 with rotation on.
        this.selectedOptionId = this.animalCharacter.getCharacterOptionSet().id;
        if (this.selectedOptionId == ANIMAL_OPTION_ROTATION) {
            isRotation = true;
            this.currentCharacter = 0;
        } else {
            isRotation = false;
            this.currentCharacter = this.selectedOptionId-1;
        }
    }

    @Override
    public void onAmbientModeChanged(boolean inAmbientMode, boolean burnInProtection, ArrayList<Animator> animators) {
        super.onAmbientModeChanged(inAmbientMode, burnInProtection, animators);
    }

    @Override
    public void onCreate() {
        this.baseWidget = getBaseWidget();
        this.baseWidget.setGeometry(0,0,360, 360);

        this.imageLoader = new BitmapLoader(this.context);

        // setting animal character
        this.backgroundBg = new ImageWidget();
        this.backgroundBg.setGeometry(0,0,360, 360);
        Bitmap bitmap = this.imageLoader.loadBitmap(ANIMAL_BG[currentCharacter]);
        this.imgBackgroundBg = bitmap;
        this.backgroundBg.setImage(bitmap);

        this.baseWidget.add(this.backgroundBg);
        // On the NORMAL target the background stays hidden, though it is still loaded and later
        // updated; only other targets make it visible below.
        this.backgroundBg.setVisible(false);

        // setting animal rotation
        if (this.target != Target.NORMAL) {
            this.backgroundBg.setVisible(true);

            this.rotationBg = new ImageWidget();
            // rotationBg is created only here, so it stays null on the NORMAL target.
            this.rotationBg.setGeometry(0,0,AnimalWatchface.NATURAL_WIDTH, AnimalWatchface.NATURAL_HEIGHT);
            this.rotationBg.setImage(this.imageLoader.loadBitmap(ROTATION_BG));

            // Added after the background, so the overlay sits above it and is shown only while
            // rotation is selected.
            this.rotationBg.setVisible(isRotation);
            this.baseWidget.add(this.rotationBg);
        }
        // Observation starts only after the widgets exist, because onChanged writes to them.
        animalCharacter.getCharacterOptionIndex().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.animalCharacter.getCharacterOptionIndex().removeObserver(this);
    }

    @Override
    public void onPreviewModeChanged(boolean inPreviewMode) {
        super.onPreviewModeChanged(inPreviewMode);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public void onChanged(@NonNull Integer characterIndex) {
        WFLog.d(TAG, "character changed : target = "+this.target);
        updateRotationOption();
        // The null check covers the NORMAL target, where rotationBg is never created.
        if (this.target != Target.NORMAL && this.rotationBg != null) {
            this.rotationBg.setVisible(isRotation);
        }
        updateBgItems();
    }
}
