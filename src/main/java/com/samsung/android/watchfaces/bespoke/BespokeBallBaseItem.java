/*
 * Base face item for a ball made of vertical strips. onCreate subscribes to the accelerometer Y
 * angle and adds a parent widget. On the NORMAL target it builds one tinted image widget per
 * segment and observes the ball index in ColorStorage, so that color changes retint the strips. On
 * every other target it creates only a canvas widget and a fill paint for a subclass's onDraw.
 * onDestroy undoes the sensor registration and, on NORMAL, the observer registration. segmentSize
 * is fixed at construction, and any later color set of a different length is ignored.
 */
package com.samsung.android.watchfaces.bespoke;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.SensorDataModel;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.CanvasWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.bespoke.utility.BespokeBallUtils;

import java.util.ArrayList;
import java.util.Random;

public abstract class BespokeBallBaseItem extends FaceItem implements CanvasWidget.Callback, DataListener, Observer<Integer> {

    private static final String TAG = "BespokeBallBaseItem";

    private final String ID;
    protected FaceWidget.ResourceReadyListener resourceReadyListener;

    protected CanvasWidget canvasWidget;
    protected FaceWidget ballBaseFaceWidget;
    protected FaceWidget parentWidget;
    protected ImageWidget[] ballImageWidgets;

    protected SensorDataModel modelSensor;
    protected ColorStorage colorStorage;
    private final Random rand = new Random();
    /**
     * Sizes the image widget array and drives the pairing loops; the -1 is always replaced in the
     * constructor.
     */
    private int segmentSize = -1;

    protected Paint circlePaint;

    /**
     * The left and right halves of a 360 by 360 area, shared by all instances and used by
     * subclasses to clip their drawing.
     */
    protected static Path[] clip = new Path[2];

    static {
        clip[0] = new Path();
        clip[0].addRect(0f, 0f, 180f, 360f, Path.Direction.CW);
        clip[1] = new Path();
        clip[1].addRect(180f, 0f, 360f, 360f, Path.Direction.CW);
    }


    @Override
    public void onChanged(Integer integer) {
        AppLog.info(TAG, "onChanged(" + ID + " - " + target.name() + ")");
        // The widget array was sized from the original color count, so a color set of a different
        // length would index outside it and is skipped.
        if (segmentSize != colorStorage.getBallColorSet().color.length) {
            //different size
            AppLog.info(TAG, "segmentSize not same");
            return;
        }
        applyBallColor();
    }


    public BespokeBallBaseItem(@NonNull InstanceContext instanceContext, @NonNull String id,
                               Target target, ColorStorage colorStorage) {
        super(instanceContext, id, target);
        ID = id;
        this.colorStorage = colorStorage;
        segmentSize = colorStorage.getBallColorSet().color.length;
    }

    private void applyBallColor() {
        AppLog.info(TAG, "applyBallColor(" + target.name()+")");
        // Only the NORMAL target creates ballBaseFaceWidget and the strip widgets, so other
        // targets return before touching them.
        if (target != Target.NORMAL) {
            return;
        }
        ballBaseFaceWidget.setVisible(true);
        applyBallImageColor();
    }

    private void createBallCanvas() {
        AppLog.info(TAG, "createBallCanvas(" + target.name() + ")");
        // The canvas widget calls back into this item's onDraw, which is where non-NORMAL targets
        // render the ball.
        canvasWidget = new CanvasWidget(this);
        canvasWidget.setPosition(0, 0);
        canvasWidget.setSize(BespokeWatchface.NATURAL_SIZE);
        parentWidget.add(canvasWidget);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    private void createBallImage(){
        AppLog.info(TAG,"createBallImage("+ target.name()+")");
        ballBaseFaceWidget = new FaceWidget();
        ballBaseFaceWidget.setPosition(0, 0);
        ballBaseFaceWidget.setSize(BespokeWatchface.NATURAL_SIZE);
        parentWidget.add(ballBaseFaceWidget);
        // One slot per segment; initBallImageWidget fills the slots in pairs.
        ballImageWidgets = new ImageWidget[segmentSize];
        initBallImageWidget();
    }

    private void updateInitialAnimationStatus() {

    }

    private void updateRotation(float angleY) {

    }


    /**
     * Each pair gets mirrored colors: widget i gets color[i/2] and its rotated twin gets
     * color[segmentSize-1-i/2]. With 6 segments the pairs take colors 0 and 5, 1 and 4, then 2 and
     * 3. segmentSize must be even, or j would run past the array.
     */
    public void applyBallImageColor() {
        AppLog.info(TAG, "applyBallImageColor()");
        ColorStorage.BallColorSet colorSet = colorStorage.getBallColorSet();
        int i = 0, j = 0;
        int cindx = 0;
        while (i < segmentSize) {
            j = i + 1;
            cindx = i / 2;
            AppLog.info(TAG, "i: " + i + " colorIndex: " + cindx);
            ballImageWidgets[i].setColor(colorSet.color[cindx]);
            cindx = segmentSize - 1 - cindx;
            AppLog.info(TAG, "j: " + j + " colorIndex: " + cindx);
            ballImageWidgets[j].setColor(colorSet.color[cindx]);
            i += 2;
        }
    }

    /**
     * Each pair k shares the same x position and width from BespokeBallUtils and the same bitmap.
     * The second widget is rotated 180 degrees about its own center (width/2, 180), so it shows
     * the first image mirrored over the full 360 height.
     */
    public void initBallImageWidget() {
        int i = 0, j = 0, k = 0, dimension = 0;
        final BitmapLoader loader = new BitmapLoader(context);
        final Bitmap image = loader.loadBitmap("bespoke_bg_image_left_5.png");

        int[] position = BespokeBallUtils.getPositionArray(segmentSize);
        int[] size = BespokeBallUtils.getSizeArray(segmentSize);

        while (i < segmentSize) {
            j = i + 1;
            k = i / 2;
            dimension = position[k];

            ballImageWidgets[i] = new ImageWidget();
            ballImageWidgets[i].setPosition(dimension, (int) 0);
            ballImageWidgets[i].setSize(size[k], 360);
            ballImageWidgets[i].setImage(image);
            ballBaseFaceWidget.add(ballImageWidgets[i]);

            ballImageWidgets[j] = new ImageWidget();
            ballImageWidgets[j].setPosition(dimension, (int) 0);
            ballImageWidgets[j].setSize(size[k], 360);
            ballImageWidgets[j].setPivot(size[k] / 2, 180);
            ballImageWidgets[j].setOrientation(180);
            ballImageWidgets[j].setImage(image);
            ballBaseFaceWidget.add(ballImageWidgets[j]);
            i += 2;
        }
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // The Y angle is forwarded to updateRotation only with live data on the NORMAL target.
        if (!isPreviewMode() && target == Target.NORMAL) {
            if (dataSourceKey.matches(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y)) {
                updateRotation(dataValue.asFloat());
            }
        }

    }

    @Override
    public void onAmbientModeChanged(boolean ambientModeOn, boolean animated, ArrayList<Animator> animations) {
        AppLog.info(TAG, "onAmbientModeChanged() - inAmbientMode: " + ambientModeOn + " animationAvailable: " + animated);
        super.onAmbientModeChanged(ambientModeOn, animated, animations);
        // Only entering ambient makes the strips visible again; the null check covers targets that
        // never build them.
        if(!ambientModeOn){
            return;
        }
        if (ballBaseFaceWidget != null) {
            ballBaseFaceWidget.setVisible(true);
        }
    }

    @Override
    public void onCreate() {
        AppLog.info(TAG, "onCreate(" + ID + " - " + target.name() + " - " + context.getInstanceId() + ")");
        // The sensor model is shared under the "default" name, and this beginChangeNotify is
        // paired with endChangeNotify in onDestroy.
        modelSensor = (SensorDataModel) ModelManager.instance.getOrCreateModel(ModelType.SENSOR, "default");
        DataModel2.beginChangeNotify(modelSensor, target);
        modelSensor.addListener(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y, this);
        parentWidget = new FaceWidget();
        parentWidget.setPosition(0, 0);
        parentWidget.setSize(BespokeWatchface.NATURAL_SIZE);
        // The pivot is at the center of the 360-unit area that the clip paths assume.
        parentWidget.setPivot(180, 180);
        getBaseWidget().add(parentWidget);
        if (target != Target.NORMAL) {
            AppLog.info(TAG,"Creating Canvas only");
            createBallCanvas();
        } else {
            AppLog.info(TAG,"Creating Image only");
            createBallImage();
            applyBallColor();
            // The first coloring is applied directly above, and later ball index changes arrive
            // through onChanged.
            colorStorage.getBallIndex().addObserver(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.info(TAG, "onDestroy(" + ID + " - " + target.name() + " - " + context.getInstanceId() + ")");
        // The guard keeps the sensor from being released twice and logs a warning when it is
        // already gone.
        if (modelSensor != null) {
            DataModel2.endChangeNotify(modelSensor, target);
            modelSensor.removeListener(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y, BespokeBallBaseItem.this);
            modelSensor = null;
        } else {
            AppLog.warn(TAG, "modelSensor became null!!!");
        }
        // The observer is only added on the NORMAL target, so it is only removed there.
        if (target == Target.NORMAL) {
            colorStorage.getBallIndex().removeObserver(this);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        super.onPreviewModeChanged(previewMode);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }
}
