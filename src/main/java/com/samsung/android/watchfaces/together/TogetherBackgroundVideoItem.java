/*
 * Shows one full-face image of a character whose pose follows a step challenge. It listens to the
 * shared health model for together steps, goal, rival steps and status, derives a CHALLENGE_RESULT
 * from them, and picks pose bitmaps by that result and the selected color id. onCreate connects
 * the model, builds the widget, computes the first result and subscribes to color and complication
 * options, and onDestroy undoes all of it. Data notifications and complication changes both run
 * updateTogetherStatus, which reads the model and then selects bitmaps, and then show
 * imgBackgroundPrevBg. Contest mode gates both the result logic and data handling, and it is on
 * whenever the selected complication id is nonzero.
 */
package com.samsung.android.watchfaces.together;


import com.samsung.android.watch.watchface.context.InstanceContext;
import android.animation.Animator;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.util.WFLog;

public class TogetherBackgroundVideoItem extends FaceItem implements Observer<Integer>, DataListener {

    private static final String ID = "TogetherBackgroundVideoItem";

    private static final String TAG = ID;

    /**
     * Each pose table has two entries indexed by selectedColorId, so only color ids 0 and 1 map to
     * an image; any other id throws ArrayIndexOutOfBoundsException on load.
     */
    private static String[] TOGETHER_WALKING_BG = {
            "walking_character_bg/preview_img/bear_walking_1.png",
            "walking_character_bg/preview_img/bear_walking_2.png"
    };

    private static String[] TOGETHER_STOP_BG = {
            "walking_character_bg/preview_img/bear_stop_1.png",
            "walking_character_bg/preview_img/bear_stop_2.png"
    };

    private static String[] TOGETHER_STRETCH_BG = {
            "walking_character_bg/preview_img/bear_strech_1.png",
            "walking_character_bg/preview_img/bear_strech_2.png"
    };

    private static String[] TOGETHER_HI_BG = {
            "walking_character_bg/preview_img/bear_hi_1.png",
            "walking_character_bg/preview_img/bear_hi_2.png"
    };

    private static String[] TOGETHER_WIN_BG = {
            "walking_character_bg/preview_img/bear_win_1.png",
            "walking_character_bg/preview_img/bear_win_2.png"
    };

    private static String[] TOGETHER_LOSE_BG = {
            "walking_character_bg/preview_img/bear_lose_1.png",
            "walking_character_bg/preview_img/bear_lose_2.png"
    };

    /**
     * Written into mainPlayItem when a challenge ends in a win or a loss; mainPlayItem is
     * otherwise only logged.
     */
    private static String TOGETHER_VIDEO_NONE = "none";

    /**
     * Derived in updateModelData. NONE is the starting value and is also the result whenever
     * contest mode is off.
     */
    public enum CHALLENGE_RESULT {
        ONGOING,
        WIN,
        LOSE,
        BOTH_WIN,
        BOTH_LOSE,
        NO_CHALLENGE,
        NONE
    }

    private ImageWidget backgroundBg;
    private Animator backgroundBgAnimator = null;

    private BitmapLoader imageLoader;
    /**
     * imgBackgroundPrevBg is the bitmap pushed to the widget after status updates, while
     * imgBackgroundBg holds the pose shown by setupBackground and by color changes.
     */
    private Bitmap imgBackgroundPrevBg;
    private Bitmap imgBackgroundBg;

    private FaceWidget baseWidget;

    private HealthDataModel modelHealth;
    /**
     * The Top fields are this user's steps and goal and the Bottom fields are the rival's steps
     * and goal; both goals come from the same getGoal value.
     */
    private float stepsCntTop;
    private float stepsGoalTop;
    private float stepsCntBottom;
    private float stepsGoalBottom;

    /**
     * Status strings are matched with equals against the constants below. Any other value,
     * including initial, falls through to the step-count check in updateModelData.
     */
    private String togetherStatus = STATUS_INITIAL;
    private CHALLENGE_RESULT togetherResult = CHALLENGE_RESULT.NONE;

    private static final String STATUS_INITIAL = "initial";
    private static final String STATUS_INVALID = "invalid";
    private static final String STATUS_ONGOING = "ongoing";
    private static final String STATUS_FINALIZING = "finalizing";
    private static final String STATUS_FINAL = "final";

    private TogetherColorStorage togetherColorStorage;
    private int selectedColorId;
    private TogetherComplicationOptions togetherComplicationOptions;
    private int selectedCompId;
    private String mainPlayItem;
    private boolean isContestMode;

    public TogetherBackgroundVideoItem(@NonNull InstanceContext context,
                                       Target target,
                                       TogetherColorStorage togetherColorStorage,
                                       TogetherComplicationOptions togetherComplicationOptions) {
        super(context, ID, target);
        this.togetherColorStorage = togetherColorStorage;

        selectedColorId = togetherColorStorage.getBackgroundColorSet().colorId;
        this.togetherComplicationOptions = togetherComplicationOptions;

        selectedCompId = togetherComplicationOptions.getComplicationSet().id;
        // Any nonzero complication id turns contest mode on; id 0 turns it off.
        isContestMode = selectedCompId == 0 ? false : true;
    }

    /**
     * Undoes setDataModel: it stops change notification for this target, then drops all five
     * listeners. It nulls modelHealth, so it must run once and only after setDataModel.
     */
    private void releaseDataModel() {

        DataModel2.endChangeNotify(modelHealth, target);

        modelHealth.removeListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        modelHealth.removeListener(DataSourceType.HEALTH_TOGETHER_STEPS, this);
        modelHealth.removeListener(DataSourceType.HEALTH_TOGETHER_GOAL, this);
        modelHealth.removeListener(DataSourceType.HEALTH_TOGETHER_RIVAL_STEPS, this);
        modelHealth.removeListener(DataSourceType.HEALTH_TOGETHER_STATUS, this);

        modelHealth = null;
    }

    private void setDataModel() {

        // Gets the health model registered under "default", creating it if ModelManager has none.
        modelHealth = (HealthDataModel)ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");

        DataModel2.beginChangeNotify(modelHealth, target);

        // HEALTH_STEPS_VALUE is registered too, but notify reacts only to the four together keys,
        // so those notifications change nothing.
        modelHealth.addListener(DataSourceType.HEALTH_STEPS_VALUE, this);
        modelHealth.addListener(DataSourceType.HEALTH_TOGETHER_STEPS, this);
        modelHealth.addListener(DataSourceType.HEALTH_TOGETHER_GOAL, this);
        modelHealth.addListener(DataSourceType.HEALTH_TOGETHER_RIVAL_STEPS, this);
        modelHealth.addListener(DataSourceType.HEALTH_TOGETHER_STATUS, this);
    }

    private void setLayout() {

        baseWidget = getBaseWidget();
        baseWidget.setGeometry(0, 0, 360, 360);

        // updateBackgroundItems, setupBackground and onChanged all load through this loader, so
        // setLayout must run before any of them.
        imageLoader = new BitmapLoader(context);

        //background
        backgroundBg = new ImageWidget();
        backgroundBg.setGeometry(0, 0, 360, 360);
        imgBackgroundPrevBg = imageLoader.loadBitmap(TOGETHER_STOP_BG[selectedColorId]);
        backgroundBg.setImage(imgBackgroundPrevBg);
        backgroundBg.setAlpha(1.0f);

        baseWidget.add(backgroundBg);
    }

    private void setupBackground() {
        WFLog.i(TAG, "target:" + target + " selectedColorId:" + selectedColorId);

        WFLog.i(TAG, "playItem = " + mainPlayItem);

        // Outside the NORMAL target the widget switches to the walking pose; in NORMAL it keeps
        // the stop pose set in setLayout.
        if (target != Target.NORMAL) {
            // use walking image frame as base background for edit/preview mode
            imgBackgroundBg = imageLoader.loadBitmap(TOGETHER_WALKING_BG[selectedColorId]);
            backgroundBg.setImage(imgBackgroundBg);
        }
    }

    private void showBackgroundImage() {
        stopBackgroundImageAnimation();

        backgroundBg.setAlpha(1.0f);
    }

    private void stopBackgroundImageAnimation() {
        // There is nothing to do while no animator has been assigned. Listeners are removed before
        // cancel so that cancel doesn't invoke their cancel or end callbacks.
        if (backgroundBgAnimator != null) {
            backgroundBgAnimator.removeAllListeners();
            backgroundBgAnimator.cancel();
        }
    }

    private void updateBackgroundItems() {
        // In preview outside NORMAL, both bitmaps become the walking pose. Otherwise the displayed
        // bitmap defaults to the stop pose and is replaced only for NO_CHALLENGE (stretch), LOSE
        // or BOTH_LOSE (lose), and WIN or BOTH_WIN (win). ONGOING and NONE load the walking pose
        // into imgBackgroundBg only, so a caller that shows imgBackgroundPrevBg displays the stop
        // pose during an ongoing challenge.
        if (target != Target.NORMAL && isPreviewMode()) {
            imgBackgroundBg = imgBackgroundPrevBg = imageLoader.loadBitmap(TOGETHER_WALKING_BG[selectedColorId]);
        } else {
            imgBackgroundPrevBg = imageLoader.loadBitmap(TOGETHER_STOP_BG[selectedColorId]);

            WFLog.i(TAG, "isContestMode = " + isContestMode + ", togetherResult = " + togetherResult);
            if (isContestMode) {
                switch (togetherResult) {
                    case NO_CHALLENGE:
                        imgBackgroundPrevBg = imageLoader.loadBitmap(TOGETHER_STRETCH_BG[selectedColorId]);
                        imgBackgroundBg = imgBackgroundPrevBg;
                        break;
                    case LOSE:
                    case BOTH_LOSE:
                        mainPlayItem = TOGETHER_VIDEO_NONE;
                        imgBackgroundPrevBg = imageLoader.loadBitmap(TOGETHER_LOSE_BG[selectedColorId]);
                        break;
                    case WIN:
                    case BOTH_WIN:
                        mainPlayItem = TOGETHER_VIDEO_NONE;
                        imgBackgroundPrevBg = imageLoader.loadBitmap(TOGETHER_WIN_BG[selectedColorId]);
                        break;
                    default:
                        imgBackgroundBg = imageLoader.loadBitmap(TOGETHER_WALKING_BG[selectedColorId]);
                        break;
                }
            } else {
                imgBackgroundBg = imageLoader.loadBitmap(TOGETHER_WALKING_BG[selectedColorId]);
            }
        }
    }

    private void updateModelData() {
        stepsCntTop = ModelHealth.TogetherData.getSteps(modelHealth.together);
        stepsGoalTop = ModelHealth.TogetherData.getGoal(modelHealth.together);
        stepsCntBottom = ModelHealth.TogetherData.getRivalSteps(modelHealth.together);
        stepsGoalBottom = ModelHealth.TogetherData.getGoal(modelHealth.together);
        togetherStatus = ModelHealth.TogetherData.getStatus(modelHealth.together);

        CHALLENGE_RESULT tempChallengeResult;
        // A final status scores both sides against the goal with >=. For example, own 8000 and
        // rival 5000 against a goal of 6000 gives WIN, 6000 and 6000 gives BOTH_WIN, and 5000 and
        // 7000 gives LOSE.
        if (isContestMode) {
            if (togetherStatus.equals(STATUS_FINAL)) {
                if ((stepsCntTop >= stepsGoalTop) && (stepsCntBottom >= stepsGoalBottom)) {
                    tempChallengeResult = CHALLENGE_RESULT.BOTH_WIN;
                } else if ((stepsCntTop >= stepsGoalTop) && (stepsCntBottom < stepsGoalBottom)) {
                    tempChallengeResult = CHALLENGE_RESULT.WIN;
                } else if ((stepsCntTop < stepsGoalTop) && (stepsCntBottom >= stepsGoalBottom)){
                    tempChallengeResult = CHALLENGE_RESULT.LOSE;
                } else {
                    tempChallengeResult = CHALLENGE_RESULT.BOTH_LOSE;
                }
            } else if (togetherStatus.equals(STATUS_ONGOING) || togetherStatus.equals(STATUS_FINALIZING)) {
                tempChallengeResult = CHALLENGE_RESULT.ONGOING;
            } else if (togetherStatus.equals(STATUS_INVALID)) {
                WFLog.i(TAG, " set no challenge");
                tempChallengeResult = CHALLENGE_RESULT.NO_CHALLENGE;
            } else {
                // For any other status, including initial, an own step count of -1 means no
                // challenge; any other count leaves NONE.
                if (stepsCntTop == -1) {
                    tempChallengeResult = CHALLENGE_RESULT.NO_CHALLENGE;
                } else {
                    tempChallengeResult = CHALLENGE_RESULT.NONE;
                }
            }
        } else {
            tempChallengeResult = CHALLENGE_RESULT.NONE;
        }

        if (tempChallengeResult != togetherResult) {
            togetherResult = tempChallengeResult;
        }

        WFLog.i(TAG, "updateData - stepsCntTop: " + stepsCntTop + ", stepsGoalTop: " + stepsGoalTop + ", stepsCntBottom: " + stepsCntBottom + ", togetherStatus = " + togetherStatus + ", togetherResult = " + togetherResult);
    }

    /**
     * Model data must be read before bitmaps are picked, because updateBackgroundItems switches on
     * togetherResult.
     */
    private void updateTogetherStatus() {
        updateModelData();
        updateBackgroundItems();

    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {

        if (key.matches(DataSourceType.HEALTH_TOGETHER_STEPS)
                || key.matches(DataSourceType.HEALTH_TOGETHER_GOAL)
                || key.matches(DataSourceType.HEALTH_TOGETHER_RIVAL_STEPS)
                || key.matches(DataSourceType.HEALTH_TOGETHER_STATUS)) {

            // Outside contest mode, data changes are ignored and the image stays as it is; inside
            // contest mode, the recomputed imgBackgroundPrevBg is shown.
            if (isContestMode) {
                updateTogetherStatus();
                backgroundBg.setImage(imgBackgroundPrevBg);
            }
        }
    }

    /**
     * A single observer serves both the color index and the complication index, and the integer is
     * ignored. It compares the stored ids with the current ones to learn what changed, so one call
     * can handle both changes.
     */
    @Override
    public void onChanged(@NonNull Integer integer) {
        if (selectedCompId != togetherComplicationOptions.getComplicationSet().id) {
            WFLog.i(TAG, "complication changed ");
            selectedCompId = togetherComplicationOptions.getComplicationSet().id;
            isContestMode = (selectedCompId == 0 ? false : true);

            updateTogetherStatus();
            backgroundBg.setImage(imgBackgroundPrevBg);
            // Resets alpha to fully opaque and cancels any running animator after the new image is
            // set.
            showBackgroundImage();
        }

        if (selectedColorId != togetherColorStorage.getBackgroundColorSet().colorId) {
            selectedColorId = togetherColorStorage.getBackgroundColorSet().colorId;
            WFLog.i(TAG, "bg color changed to : " + selectedColorId);
            if (backgroundBg != null) {
                // A color change shows the walking pose whatever the challenge result is, until
                // the next data notification or complication change replaces it.
                imgBackgroundBg = imageLoader.loadBitmap(TOGETHER_WALKING_BG[selectedColorId]);
                backgroundBg.setImage(imgBackgroundBg);
            }
        }
    }

    @Override
    public void onCreate() {
        //create & add background widgets
        setDataModel();

        // The data model is set up first and the layout second, because updateTogetherStatus reads
        // modelHealth and loads through the loader that setLayout creates.
        setLayout();

        updateTogetherStatus();

        setupBackground();

        // Reloads the stop pose into imgBackgroundPrevBg, replacing any win, lose or stretch
        // bitmap chosen just above. The widget keeps the image that setLayout or setupBackground
        // set until the next notify or change.
        imgBackgroundPrevBg = imageLoader.loadBitmap(TOGETHER_STOP_BG[selectedColorId]);

        // Observers are registered last, once the widget and loader that onChanged uses exist.
        togetherColorStorage.getBackgroundColorIndex().addObserver(this);
        togetherComplicationOptions.getComplicationIndex().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        releaseDataModel();

        if (togetherColorStorage != null) {
            togetherColorStorage.getBackgroundColorIndex().removeObserver(this);
            togetherColorStorage = null;
        }

        if (togetherComplicationOptions != null) {
            togetherComplicationOptions.getComplicationIndex().removeObserver(this);
            togetherComplicationOptions = null;
        }
    }

    /**
     * Preview and visibility changes are only logged; the image isn't updated in response.
     */
    @Override
    public void onPreviewModeChanged(boolean inPreviewMode) {
        WFLog.i(TAG, "onPreviewModeChanged" + inPreviewMode);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        WFLog.i(TAG, "onVisibilityChanged : " + visible);
    }
}
