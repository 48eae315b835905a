/*
 * Puts a 50x50 icon, a background image with a 32x32 symbol on top, on a circle around the face
 * center and moves it to the current hour's position. The icon container is rotated by hour times
 * 30 degrees, and the inner symbol is turned the opposite way so it stays upright. The tap
 * rectangle is recomputed to follow the icon. The hour comes from the live time model on the
 * NORMAL target outside preview, and from the preview calendar otherwise. When the item becomes
 * visible on the NORMAL target, a one-second spin of the symbol plays.
 */
package com.samsung.android.watchfaces.endangeredanimal;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;
import java.util.Calendar;

/**
 *  SGG Complication
 */

public class EndangeredAnimalGlobalGoals extends ComplicationBase implements DataListener {
    private static final String TAG = "EndangeredAnimalGlobalGoals";
    private static final String ID = "EndangeredAnimalGlobalGoals";

    /**
     * URI opened with ACTION_VIEW by launchGlobalGoalsApp.
     */
    private static final String SGG_INTENT_ACTION = "https://watchapp.sdg-portal.example/page?pageId=1111111111111111111111111111111111111111111111111111111111111157";
    private static final String SGG_ACTIVITY = "com.samsung.sree.app.ui.screens.goals.GoalsActivity";
    private static final String SGG_PKG = "com.samsung.sree";

    private static final String GLOBAL_GOALS_ICON_PATH = "endangered_animals_icon_global_goals.png";
    private static final String GLOBAL_GOALS_BG_PATH = "endangered_animals_icon_global_goals_bg.png";

    private static final int TTS_TAP_OFFSET = 5;

    private FaceWidget baseWidget;
    private BitmapLoader imageLoader;

    private ImageWidget globalGoalsIcon;
    private FaceWidget iconBaseWidget;

    private TimeModel2 modelTime;
    private TimeModel modelPreviewTime;
    private ObjectAnimator iconAnimator;
    /**
     * Cubic curve with control points (0.4,0.2) and (0,1): the spin starts slowly, speeds up, and
     * settles toward its end.
     */
    private PathInterpolator pathInterpolator = new PathInterpolator(0.4f, 0.2f, 0.0f, 1.0f);

    public EndangeredAnimalGlobalGoals(@NonNull InstanceContext instanceContext, Target target) {
        super(instanceContext, ID, target);
    }

    /**
     * The container sits at (155,0); its pivot (25,180), taken from that origin, is the face
     * center (180,180), so setOrientation swings it around the center.
     */
    private void createGlobalGoalsIcon(){
        iconBaseWidget = new FaceWidget();
        iconBaseWidget.setGeometry(
                155,0,
                50,
                50);
        iconBaseWidget.setPivot(25,180);
        baseWidget.add(iconBaseWidget);

        // global goals icon background
        ImageWidget globalGoalsBackgroundIcon = new ImageWidget();
        globalGoalsBackgroundIcon.setGeometry(0,0,
                50,
                50);
        // The background image is loaded from the base directory, not through the default asset
        // path.
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory,
                GLOBAL_GOALS_BG_PATH,
                globalGoalsBackgroundIcon);

        // global goals icon
        globalGoalsIcon = WatchFaceUtils.addImageWidget(iconBaseWidget, globalGoalsBackgroundIcon);
        // 9 + 32 + 9 = 50 centers the symbol in the container, and pivot (16,16) is its own
        // center, so counter-rotation turns it in place.
        globalGoalsIcon.setGeometry(
                9,
                9,
                32,
                32);
        globalGoalsIcon.setPivot(16,16);
        globalGoalsIcon.setImage(getGlobalGoalsIconImage());
        iconBaseWidget.add(globalGoalsIcon);

        // Reads the time models, so onCreate must set them before this method is called.
        updateIconRotation();
    }

    private Bitmap getGlobalGoalsIconImage() {
        return imageLoader.loadBitmapFromPath(WatchUtils.baseDirectory, GLOBAL_GOALS_ICON_PATH);
    }

    private void launchGlobalGoalsApp() {
        // NEW_TASK is set because the launch comes from a context that is not an activity; a
        // missing handler is only logged.
        Intent intent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse(SGG_INTENT_ACTION))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            WFLog.e(TAG, "SGG app is not installed");
        }
    }

    /**
     * Sets the time the image displayed in complication, each time when hour changed
     */
    private void updateIconRotation() {
        int currentHour;
        // The live hour is used only on the NORMAL target outside preview; everywhere else the
        // preview calendar decides.
        if(target == Target.NORMAL && !isPreviewMode())
            currentHour = modelTime.getHour0To11();
        else {
            currentHour = modelPreviewTime.calendar.get(Calendar.HOUR);
            //Preview time should be between [0,11]
            currentHour = currentHour == 12 ? 0 : currentHour;
        }

        WFLog.d(TAG, "current hour =  " + currentHour);
        // 30 degrees per hour; for hour 3, the container turns 90 degrees to the 3 o'clock spot
        // and the symbol turns -90 to stay upright.
        int iconAngle = currentHour * 30;

        iconBaseWidget.setOrientation(iconAngle);
        globalGoalsIcon.setOrientation(-iconAngle);

        // Goes from -angle to 360-angle, one full turn that ends at the upright pose, for example
        // -90 to 270 at hour 3. It is rebuilt on each update and started in onVisibilityChanged.
        iconAnimator = ObjectAnimator.ofFloat(globalGoalsIcon, "orientation",-iconAngle, 360-iconAngle);
        iconAnimator.setDuration(1000);
        iconAnimator.setInterpolator(pathInterpolator);
        updateTapAreaRectangle(iconAngle); // Set the location of tap area as same as the image
    }

    /**
     * Rotates the icon center about the face center and sets a 42x42 tap box around it.
     */
    private void updateTapAreaRectangle(int iconAngle) {
        //Rotated 12-O'clock with the angle and the size of the tap area included
        //x = originX + (current_center_x - originX)*cos(currentAngle) - (current_center_y - originY)*sin(currentAngle)
        //y = originY + (current_center_x - originX)*sin(currentAngle) + (current_center_y - originY)*cos(currentAngle)

        double iconAngleRad = Math.toRadians(iconAngle);
        double offsetX = 0;
        // At angle 0 the icon center is (155+25, 0+25) = (180,25), which is 155 above the face
        // center.
        double offsetY = -155;
        // Hour 3 (90 degrees): x = 0 - (-155)(1) + 180 = 335 and y = 180, giving the rect
        // (314,159)-(356,201).
        double rotatedCenterX = offsetX*Math.cos(iconAngleRad)
                - offsetY*Math.sin(iconAngleRad)
                + 180.0;
        double rotatedCenterY = offsetX*Math.sin(iconAngleRad)
                + offsetY*Math.cos(iconAngleRad)
                + 180.0;

        // Rounding absorbs floating error such as cos(90 degrees) not being exactly 0.
        int finalCenterX = (int) Math.round(rotatedCenterX);
        int finalCenterY = (int) Math.round(rotatedCenterY);

        WFLog.d(TAG, "updateIconRotation: iconAngleRad = [" + iconAngleRad + "]"
                        + ", rotatedCenterX = [" + rotatedCenterX + "]"
                        + ", rotatedCenterY = [" + rotatedCenterY + "]"
                        + ", finalCenterX = [" + finalCenterX + "]"
                        + ", finalCenterY = [" + finalCenterY + "]"
        );

        setTapAreaRectangle(new Rect(finalCenterX-21,
                finalCenterY-21,
                finalCenterX+21,
                finalCenterY+21), false);
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Only hour changes move the icon.
        if (key.matches(DataSourceType.HOUR_0_11)) {
            updateIconRotation();
        }
    }

    @Override
    public void onAmbientModeChanged(boolean isAmbientEnabled, boolean isLowBitAmbient, ArrayList<Animator> transitionAnimators) {
        super.onAmbientModeChanged(isAmbientEnabled, isLowBitAmbient, transitionAnimators);
        // The null check covers an ambient change that arrives before createGlobalGoalsIcon has
        // run.
        if (globalGoalsIcon != null)
            globalGoalsIcon.setImage(getGlobalGoalsIconImage());
    }

    /**
     * The models are acquired first, because createGlobalGoalsIcon calls updateIconRotation, which
     * reads them.
     */
    @Override
    public void onCreate() {
        // Get the model instance
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        // Add listener to update HOUR
        modelTime.addListener(DataSourceType.HOUR_0_11, this);
        // Enable accessing HOUR model.
        DataModel2.beginChangeNotify(modelTime, target);
        // request time data to preview given time
        modelPreviewTime = (TimeModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        modelPreviewTime.acquire();

        baseWidget = getBaseWidget();
        baseWidget.setGeometry(0, 0, 360, 360);
        imageLoader = new BitmapLoader(context);

        createGlobalGoalsIcon();
        setComplication(ComplicationBaseData.Complication.SGG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disable accessing HOUR model.
        DataModel2.endChangeNotify(modelTime, target);
        // Remove listeners
        modelTime.removeListener(DataSourceType.HOUR_0_11, this);
        modelTime = null;
        modelPreviewTime.release();
        modelPreviewTime = null;
    }

    @Override
    public void onPreviewModeChanged(boolean isPreviewModeEnabled) {
        super.onPreviewModeChanged(isPreviewModeEnabled);

        // Switches between the live hour and the preview hour.
        updateIconRotation();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);

        // Plays only on the NORMAL target when the face becomes visible; the null check covers the
        // case where no animator has been built yet.
        if(target == Target.NORMAL && isVisible) {
            if (iconAnimator != null) {
                iconAnimator.start();
            }
        }
    }
}
