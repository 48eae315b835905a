/*
 * Draws a full-screen background image chosen by the selected character and keeps it in step with
 * character changes. onCreate builds the widget tree, loads the character's normal-state image
 * and, for any target other than NORMAL, swaps in that character's preview image through
 * setupBackground. The item then observes the character option index; onChanged rereads the id and
 * reloads the preview image outside the NORMAL target. onDestroy stops observing so no callback
 * reaches the released options object.
 */
package com.samsung.android.watchfaces.superfiction;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.contextual.ContextualState;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class SuperfictionBackgroundVideoItem extends FaceItem implements Observer<Integer> {
    private static final String TAG = "SuperfictionBackgroundVideoItem";
    private static final String ID = "SuperfictionBackgroundVideoItem";

    private ImageWidget backgroundBg;
    private FaceWidget baseWidget;
    private SuperfictionCharacterOptions superfictionCharacter;
    /**
     * Cached copy of the option set id, read once in the constructor and refreshed on each
     * onChanged; it is the key into both static image maps.
     */
    private int characterId = 0;

    private static final EnumMap<ContextualState.State, List<String>> CONTEXTUAL_STATE_CONTENT_BOY_IMAGE =  new EnumMap<>(ContextualState.State.class);
    private static final EnumMap<ContextualState.State, List<String>> CONTEXTUAL_STATE_CONTENT_GIRL_IMAGE =  new EnumMap<>(ContextualState.State.class);
    private static final EnumMap<ContextualState.State, List<String>> CONTEXTUAL_STATE_CONTENT_BOY2_IMAGE =  new EnumMap<>(ContextualState.State.class);
    private static final EnumMap<ContextualState.State, List<String>> CONTEXTUAL_STATE_CONTENT_GIRL2_IMAGE =  new EnumMap<>(ContextualState.State.class);
    /**
     * Keys 0 to 3 map to per-character image lists; an id outside that range has no entry, so the
     * lookup in onCreate would yield null.
     */
    private static HashMap<Integer, EnumMap<ContextualState.State, List<String>>> contextualImageMap = new HashMap<>();

    /**
     * Preview images use the same 0 to 3 ids, so every character that has a normal image also has
     * a preview.
     */
    private static HashMap<Integer, String> previewBgMap = new HashMap<>();

    private BitmapLoader imageLoader;

    private Bitmap blackBitmap;

    private Bitmap imgBackgroundBg;

    static {

        List<String> sfBoyImgList = Arrays.asList("SF_B_Hi.jpg");
        List<String> sfGirlImgList = Arrays.asList("SF_G_Cook.jpg");
        List<String> sfBoy2ImgList = Arrays.asList("Charlie_SpinBall.jpg");
        List<String> sfGirl2ImgList =
                Arrays.asList("Parker_Graffiti.jpg");
        CONTEXTUAL_STATE_CONTENT_BOY_IMAGE.put(ContextualState.State.NORMAL, sfBoyImgList);
        CONTEXTUAL_STATE_CONTENT_GIRL_IMAGE.put(ContextualState.State.NORMAL, sfGirlImgList);
        CONTEXTUAL_STATE_CONTENT_BOY2_IMAGE.put(ContextualState.State.NORMAL, sfBoy2ImgList);
        CONTEXTUAL_STATE_CONTENT_GIRL2_IMAGE.put(ContextualState.State.NORMAL, sfGirl2ImgList);
        // Only the NORMAL state is filled, so onCreate must always ask for NORMAL; other states
        // return null from these maps.
        contextualImageMap.put(0, CONTEXTUAL_STATE_CONTENT_BOY_IMAGE);
        contextualImageMap.put(1, CONTEXTUAL_STATE_CONTENT_GIRL_IMAGE);
        contextualImageMap.put(2, CONTEXTUAL_STATE_CONTENT_BOY2_IMAGE);
        contextualImageMap.put(3, CONTEXTUAL_STATE_CONTENT_GIRL2_IMAGE);

        previewBgMap.put(0, "Preview_Sam.png");
        previewBgMap.put(1, "Preview_Girl.png");
        previewBgMap.put(2, "Preview_Boy.png");
        previewBgMap.put(3, "Preview_Girl2.png");
    }

    private Random rand = new Random();

    public SuperfictionBackgroundVideoItem(@NonNull InstanceContext context, Target target, SuperfictionCharacterOptions superfictionCharacter) {
        super(context, ID, target);
        this.superfictionCharacter = superfictionCharacter;
        characterId = superfictionCharacter.getCharacterOptionSet().id;
    }

    @Override
    public void onChanged(Integer integer) {
        WFLog.i(TAG, "character changed");
        // The id comes from the option set rather than the observed Integer, so the cached field
        // tracks whatever the options object currently reports.
        int characterId = superfictionCharacter.getCharacterOptionSet().id;
        this.characterId = characterId;
        // outside the normal target the background shows the character's preview image
        if (this.target != Target.NORMAL) {
            String resImageBgId = previewBgMap.get(characterId);
            backgroundBg.setImage(imageLoader.loadBitmap(resImageBgId));
        }
    }

    /**
     * Only runs its load for non-NORMAL targets, overwriting the normal image set just before it
     * in onCreate; in NORMAL it leaves that image untouched.
     */
    private void setupBackground() {
        if (target != Target.NORMAL) {

            String resImageBgId = previewBgMap.get(characterId);
            imgBackgroundBg = imageLoader.loadBitmap(resImageBgId);
            backgroundBg.setImage(imgBackgroundBg);
        }
    }

    @Override
    public void onAmbientModeChanged(boolean inAmbientMode, boolean animate, ArrayList<Animator> animators) {
        WFLog.i(TAG, "onAmbientModeChanged: " + inAmbientMode);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onPreviewModeChanged(boolean isPreviewMode) {

    }

    @Override
    public void onCreate() {
        baseWidget = getBaseWidget();
        // The base widget spans the face's natural size, while the image widget below is fixed at
        // 360 by 360 from the origin.
        baseWidget.setGeometry(0, 0, SuperfictionWatchface.NATURAL_WIDTH, SuperfictionWatchface.NATURAL_HEIGHT);

        imageLoader = new BitmapLoader(context);

        // Each list holds one file name, so index 0 is the only entry; for id 2 this yields
        // "Charlie_SpinBall.jpg".
        List<String> imageList = contextualImageMap.get(characterId).get(ContextualState.State.NORMAL);
        String resBgId = imageList.get(0);
        imgBackgroundBg = imageLoader.loadBitmap(resBgId);

        backgroundBg = new ImageWidget();

        backgroundBg.setGeometry(0, 0, 360, 360);
        backgroundBg.setImage(imgBackgroundBg);
        backgroundBg.setAlpha(1f);
        baseWidget.add(backgroundBg);

        int[] colors = new int[1];
        colors[0] = Color.BLACK;
        blackBitmap = Bitmap.createBitmap(colors, 1, 1, Bitmap.Config.ARGB_8888);

        // Must follow creation of backgroundBg and imageLoader, since it dereferences both.
        setupBackground();

        // Registered last so that onChanged, which uses backgroundBg and imageLoader, cannot fire
        // before they exist.
        superfictionCharacter.getCharacterOptionIndex().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes before dropping the reference, because a later onChanged would dereference
        // superfictionCharacter.
        superfictionCharacter.getCharacterOptionIndex().removeObserver(this);
        superfictionCharacter = null;
    }
}
