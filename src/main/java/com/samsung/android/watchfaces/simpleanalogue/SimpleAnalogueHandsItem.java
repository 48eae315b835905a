/*
 * Draws the hour, minute and second hands of an analogue face, each as a rotating image widget
 * with a shadow copy placed four pixels lower, plus tinted "part" overlays on the hour and minute
 * hands and a fixed pivot image. A Builder collects the geometry, image paths, colours and seven
 * SimpleAnalogueNotification objects, and the constructor registers the item as a value listener
 * on all seven. onCreate builds the widgets, subscribes to the shared time model and sets the
 * first angles; after that, time notifications turn the hands, but only on the NORMAL target
 * outside preview mode, while other targets and preview mode read a preview time model. Settings
 * changes arrive through onValueChanged, which swaps hand images or colours and then reruns
 * updateHandsPart to decide tinting and overlay visibility. Hand bitmaps loaded through
 * getHandsBitmap sit in a static cache shared by all instances and are recycled in onDestroy once
 * a static instance count falls back to zero.
 */
package com.samsung.android.watchfaces.simpleanalogue;

import com.samsung.android.watch.watchface.data.DataModel2;

import android.animation.Animator;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SimpleAnalogueHandsItem extends FaceItem implements DataListener,
        SimpleAnalogueNotification.ValueChangedListener {
    private static final String ID = "SimpleAnalogueHandsItem";
    private static final String TAG = "SimpleAnalogueHandsItem";
    private static String[] COLORS = {"red", "blue", "green", "yellow"};
    /**
     * Static, so it counts live instances across the whole process: onCreate adds one, onDestroy
     * removes one, and the cache below is recycled only at zero.
     */
    private static int handsBitmapRefCount = 0;
    /**
     * Static cache from asset path to decoded bitmap, shared by every instance; only images
     * fetched through getHandsBitmap land here, and its entries are recycled and cleared together
     * in onDestroy.
     */
    private static HashMap<String, Bitmap> filteredHandsMap = new HashMap();
    /**
     * Rectangle of the item's base widget, from Builder.baseGeometry.
     */
    private int baseH;
    private int baseW;
    private int baseX;
    private int baseY;
    private FaceWidget base;
    /**
     * Tint for the hour and minute hands, as a colour string; updateHandsPart compares it with
     * "#FFFFFFFF" to choose a black overlay instead.
     */
    private String handColor;
    /**
     * Asset path of the current hour hand image, kept in step with the image by onValueChanged;
     * updateHandsPart and onAmbientModeChanged compare it with the default hour artwork path.
     */
    private String hourPath;
    private ImageWidget hour;
    private ImageWidget hourPart;
    private String hourShadowPath;
    private ImageWidget hourShadow;
    private BitmapLoader imageLoader;
    /**
     * Settings sources: bgNoti picks the black or white background set, the hr and min pairs give
     * hand images per set, handNoti gives the hand tint and secNoti the second hand tint.
     */
    private SimpleAnalogueNotification hrBlackNoti = null;
    private SimpleAnalogueNotification hrWhiteNoti = null;
    private SimpleAnalogueNotification minBlackNoti = null;
    private SimpleAnalogueNotification minWhiteNoti = null;
    private SimpleAnalogueNotification handNoti = null;
    private SimpleAnalogueNotification secNoti = null;
    private SimpleAnalogueNotification bgNoti = null;
    /**
     * Rectangle shared by all eight hand, overlay and shadow widgets; each rotates about its
     * centre.
     */
    private int handsH;
    private int handsW;
    private int handsX;
    private int handsY;
    private String minPath;
    private ImageWidget min;
    private ImageWidget minPart;
    private String minShadowPath;
    private ImageWidget minShadow;
    /**
     * Preview clock, read on non-NORMAL targets or in preview mode; acquired in onCreate and
     * released in onDestroy.
     */
    private TimeModel modelPreviewTime;
    /**
     * Live clock that pushes SECOND_MILLISECOND, MINUTE_SECOND and HOUR_0_11_MINUTE values into
     * notify.
     */
    private TimeModel2 modelTime;
    private int pivotH;
    private int pivotW;
    private int pivotX;
    private int pivotY;
    private ImageWidget pivot;
    private String secPath;
    private String secPivotPath;
    private String secShadowPath;
    private ImageWidget sec;
    private ImageWidget secShadow;
    private String secColor;

    /**
     * Chooses the clock with the same rule as notify: the preview clock unless the target is
     * NORMAL and preview mode is off.
     */
    private void updateSecondHandAnimation() {
        if ((this.target != Target.NORMAL) || (isPreviewMode())) {
            updateSecondHandAnimation(this.modelPreviewTime.getSecondFloat());
            return;
        }
        updateSecondHandAnimation(this.modelTime.getSecondWithMillis());
    }

    private void updateSecondHandAnimation(float value) {
        // Six degrees per second, so a value of 15.5 seconds gives 93 degrees; the shadow gets the
        // same angle so it stays under the hand.
        float sec = value * 6.0F;
        this.sec.setOrientation(sec);
        this.secShadow.setOrientation(sec);
        normalAnimationShouldPlay();
    }

    /**
     * Copies every builder value into fields. Builder.noti must have been called before build,
     * since each of the seven notifications is used right away here and a null one throws
     * NullPointerException.
     */
    public SimpleAnalogueHandsItem(Builder builder) {
        super(Builder.getContext(builder), "SimpleAnalogueHandsItem", Builder.getTarget(builder));
        this.baseX = Builder.getBaseX(builder);
        this.baseY = Builder.getBaseY(builder);
        this.baseW = Builder.getBaseW(builder);
        this.baseH = Builder.getBaseH(builder);
        this.handsX = Builder.getHandsX(builder);
        this.handsY = Builder.getHandsY(builder);
        this.handsW = Builder.getHandsW(builder);
        this.handsH = Builder.getHandsH(builder);
        this.pivotX = Builder.getPivotX(builder);
        this.pivotY = Builder.getPivotY(builder);
        this.pivotW = Builder.getPivotW(builder);
        this.pivotH = Builder.getPivotH(builder);
        this.hourPath = Builder.getHourPath(builder);
        this.hourShadowPath = Builder.getHourShadowPath(builder);
        this.minPath = Builder.getMinPath(builder);
        this.minShadowPath = Builder.getMinShadowPath(builder);
        this.secPath = Builder.getSecPath(builder);
        this.secShadowPath = Builder.getSecShadowPath(builder);
        this.secPivotPath = Builder.getSecPivotPath(builder);
        this.hrBlackNoti = Builder.getHrBlackNoti(builder);
        this.hrWhiteNoti = Builder.getHrWhiteNoti(builder);
        this.minBlackNoti = Builder.getMinBlackNoti(builder);
        this.minWhiteNoti = Builder.getMinWhiteNoti(builder);
        this.handNoti = Builder.getHandNoti(builder);
        this.secNoti = Builder.getSecNoti(builder);
        this.bgNoti = Builder.getBgNoti(builder);
        this.secColor = Builder.getSecColor(builder);
        this.handColor = Builder.getHandColor(builder);
        // Each registration here is matched by a delValueChangedListener call in onDestroy.
        this.bgNoti.addValueChangedListener(this);
        this.hrBlackNoti.addValueChangedListener(this);
        this.hrWhiteNoti.addValueChangedListener(this);
        this.minBlackNoti.addValueChangedListener(this);
        this.minWhiteNoti.addValueChangedListener(this);
        this.handNoti.addValueChangedListener(this);
        this.secNoti.addValueChangedListener(this);
    }

    /**
     * Decodes an asset once and then serves it from the shared cache; a path already present, even
     * one mapped to null, is not loaded again.
     */
    private Bitmap getHandsBitmap(String ss) {
        Bitmap bitmap = null;
        if (!filteredHandsMap.containsKey(ss)) {
            bitmap = this.imageLoader.loadBitmap(ss);
            filteredHandsMap.put(ss, bitmap);
        }
        return filteredHandsMap.get(ss);
    }

    /**
     * Empty; onPreviewModeChanged calls this and its stop counterpart in each of its branches.
     */
    private void startPreviewModeChangeAnimation() {
    }

    private void stopPreviewModeChangeAnimation() {
    }

    /**
     * The input is the hour from 0 to 11 with minutes as a fraction, at 30 degrees per hour, so
     * 3.5 (half past three) gives 105 degrees. Hand, overlay and shadow get the same angle so the
     * overlay stays aligned.
     */
    private void updateHourMinute(float value) {
        float k = 30.0F * value;
        this.hour.setOrientation(k);
        this.hourPart.setOrientation(k);
        this.hourShadow.setOrientation(k);

    }

    /**
     * Minutes with seconds as a fraction, at 6 degrees per minute: 45.25 gives 271.5 degrees for
     * hand, overlay and shadow.
     */
    private void updateMinuteSecond(float value) {
        float k = 6.0F * value;
        this.min.setOrientation(k);
        this.minPart.setOrientation(k);
        this.minShadow.setOrientation(k);
    }

    /**
     * The second hand has no overlay, so this only forwards to the shared rotation code.
     */
    private void updateSecondMillisecond(float value) {
        updateSecondHandAnimation(value);
    }

    @Override
    public void notify(DataSourceKey arg, DataValue arg2) {
        // Live updates are ignored on other targets and in preview mode, where onCreate and
        // onPreviewModeChanged set the angles from the preview clock instead.
        if ((this.target == Target.NORMAL) && (!isPreviewMode())) {
            // Each key is handled by one branch and returns; keys matching none of the three, such
            // as SECOND, leave the hands unchanged.
            if (arg.matches(DataSourceType.SECOND_MILLISECOND)) {
                updateSecondMillisecond(arg2.asFloat());
                return;
            }
            if (arg.matches(DataSourceType.MINUTE_SECOND)) {
                updateMinuteSecond(arg2.asFloat());
                return;
            }
            if (arg.matches(DataSourceType.HOUR_0_11_MINUTE)) {
                updateHourMinute(arg2.asFloat());
                return;
            }
            DataSourceType dst = DataSourceType.NONE;
        }
    }

    @Override
    public void onAmbientModeChanged(boolean paramBoolean1, boolean paramBoolean2, ArrayList<Animator> paramArrayList) {
        // The first flag is true when ambient mode starts. The pivot widget is not touched, so it
        // stays visible in both branches.
        if (paramBoolean1) {
            //앰비언트 모드에 돌입하면, 모든 시, 분 , 초침이 보이지 않도록 변경
            this.hour.setVisible(false);
            this.hourPart.setVisible(false);
            this.hourShadow.setVisible(false);

            this.min.setVisible(false);
            this.minPart.setVisible(false);
            this.minShadow.setVisible(false);

            this.sec.setVisible(false);
            this.secShadow.setVisible(false);

        } else {
            //이외 경우에는 바늘 이미지 경로를 확인해서 보여주도록 한다.
            this.hour.setVisible(true);

           // The overlay is only shown again with the default hour artwork, the same rule
           // updateHandsPart uses.
           if(hourPath.equals("Hands/simple_analogue_hands_hr.png"))
            this.hourPart.setVisible(true);

            this.hourShadow.setVisible(true);

            this.min.setVisible(true);

           // Same rule for the minute overlay and the default minute artwork.
           if( minPath.equals("Hands/simple_analogue_hands_min.png"))
            this.minPart.setVisible(true);

            this.minShadow.setVisible(true);
            this.sec.setVisible(true);
            this.secShadow.setVisible(true);
        }

        // Resets the second hand angle from the clock chosen by the current target and preview
        // state.
        updateSecondHandAnimation();
    }

    @Override
    public void onCreate() {
        // Paired with the decrement in onDestroy; the shared bitmap cache lives while this stays
        // above zero.
        this.handsBitmapRefCount = (1 + this.handsBitmapRefCount);
        this.base = getBaseWidget();
        this.base.setGeometry(this.baseX, this.baseY, this.baseW, this.baseH);
        // The loader needs the context, so every image load below must come after this line.
        this.imageLoader = new BitmapLoader(this.context);

        // For each hand the widgets are added shadow first, then hand, then overlay, and the pivot
        // is added last of all.
        this.hourShadow = new ImageWidget();
        this.hour = new ImageWidget();
        this.hourPart = new ImageWidget();

        this.minShadow = new ImageWidget();
        this.min = new ImageWidget();
        this.minPart = new ImageWidget();

        this.secShadow = new ImageWidget();
        this.sec = new ImageWidget();
        this.pivot = new ImageWidget();

        // The shadow uses the hand rectangle moved four pixels down.
        this.hourShadow.setGeometry(this.handsX, 4+this.handsY, this.handsW, this.handsH);
        // Shadow, second hand and pivot images are loaded directly, not through getHandsBitmap, so
        // they are not in the shared cache and the recycle loop in onDestroy leaves them alone.
        this.hourShadow.setImage(this.imageLoader.loadBitmap(this.hourShadowPath));
        // Rotation centre is the middle of the hand rectangle; with 360 by 360 that is (180, 180),
        // and integer division turns an odd 361 into 180.
        this.hourShadow.setPivot(this.handsW / 2, this.handsH / 2);
        this.base.add(this.hourShadow);

        this.hour.setGeometry(this.handsX, this.handsY, this.handsW, this.handsH);
        this.hour.setImage(getHandsBitmap(this.hourPath));
        this.hour.setPivot(this.handsW / 2, this.handsH / 2);
        this.base.add(this.hour);

        this.hourPart.setGeometry(this.handsX, this.handsY, this.handsW, this.handsH);
        // The overlay image is fixed and does not follow hourPath; updateHandsPart decides whether
        // it shows.
        this.hourPart.setImage(getHandsBitmap("Hands/simple_analogue_hands_hr_part.png"));
        this.hourPart.setPivot(this.handsW / 2, this.handsH / 2);
        // Provisional tint; updateHandsPart at the end of onCreate sets the final tints of both
        // hands and both overlays.
        this.hourPart.setColor(this.handColor);
        this.base.add(this.hourPart);

        this.minShadow.setGeometry(this.handsX, 4+this.handsY, this.handsW, this.handsH);
        this.minShadow.setImage(this.imageLoader.loadBitmap(this.minShadowPath));
        this.minShadow.setPivot(this.handsW / 2, this.handsH / 2);
        this.base.add(this.minShadow);

        this.min.setGeometry(this.handsX, this.handsY, this.handsW, this.handsH);
        this.min.setImage(getHandsBitmap(this.minPath));
        this.min.setPivot(this.handsW / 2, this.handsH / 2);
        this.min.setColor(this.handColor);
        this.base.add(this.min);

        this.minPart.setGeometry(this.handsX, this.handsY, this.handsW, this.handsH);
        this.minPart.setImage(getHandsBitmap("Hands/simple_analogue_hands_min_part.png"));
        this.minPart.setPivot(this.handsW / 2, this.handsH / 2);
        this.minPart.setColor(this.handColor);
        this.base.add(this.minPart);


        this.secShadow.setGeometry(this.handsX, 4+this.handsY, this.handsW, this.handsH);
        this.secShadow.setImage(this.imageLoader.loadBitmap(this.secShadowPath));
        this.secShadow.setPivot(this.handsW / 2, this.handsH / 2);
        this.base.add(this.secShadow);

        this.sec.setGeometry(this.handsX, this.handsY, this.handsW, this.handsH);
        // Tinted only by secColor, which onValueChanged updates straight away when secNoti
        // changes.
        this.sec.setImage(this.imageLoader.loadBitmap(this.secPath));
        this.sec.setColor(this.secColor);
        this.sec.setPivot(this.handsW / 2, this.handsH / 2);
        this.base.add(this.sec);

        // The pivot has its own rectangle and is never rotated.
        this.pivot.setGeometry(this.pivotX, this.pivotY, this.pivotW, this.pivotH);
        this.pivot.setImage(this.imageLoader.loadBitmap(this.secPivotPath));
        this.base.add(this.pivot);

        // Uses the shared "default" time model. beginChangeNotify is called before the listeners
        // are added, and onDestroy calls endChangeNotify for the same target.
        this.modelTime = ((TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default"));
        DataModel2.beginChangeNotify(this.modelTime, this.target);
        this.modelTime.addListener(DataSourceType.SECOND_MILLISECOND, this);
        this.modelTime.addListener(DataSourceType.MINUTE_SECOND, this);
        this.modelTime.addListener(DataSourceType.HOUR_0_11_MINUTE, this);
        this.modelTime.addListener(DataSourceType.SECOND, this);

        this.modelPreviewTime = ((TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default"));
        // Acquired for the whole life of the item; the matching release is in onDestroy.
        this.modelPreviewTime.acquire();
        // Sets the first angles with the same clock choice as notify, so the hands are correct
        // before any notification arrives.
        if ((this.target == Target.NORMAL) && (!isPreviewMode())) {
            updateHourMinute(this.modelTime.getHour0To11WithMinutes());
            updateMinuteSecond(this.modelTime.getMinuteWithSeconds());
            updateSecondMillisecond(this.modelTime.getSecondWithMillis());
        } else {

            updateHourMinute(this.modelPreviewTime.getHourFloat());
            updateMinuteSecond(this.modelPreviewTime.getMinuteWithHalf());
            updateSecondMillisecond(this.modelPreviewTime.getSecondFloat());
        }
        // Runs after all images are set, because it reads hourPath, minPath, handColor and the
        // background key to pick tints and overlay visibility.
        updateHandsPart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the onCreate subscription: endChangeNotify first, then each of the four listeners
        // that onCreate added.
        DataModel2.endChangeNotify(this.modelTime, this.target);
        this.modelTime.removeListener(DataSourceType.SECOND_MILLISECOND, this);
        this.modelTime.removeListener(DataSourceType.MINUTE_SECOND, this);
        this.modelTime.removeListener(DataSourceType.HOUR_0_11_MINUTE, this);
        this.modelTime.removeListener(DataSourceType.SECOND, this);

        // Both clock references are cleared, so no method that reads a clock may run after
        // onDestroy.
        this.modelTime = null;
        this.modelPreviewTime.release();
        this.modelPreviewTime = null;

        // Unregisters from all seven notifications added in the constructor.
        this.bgNoti.delValueChangedListener(this);
        this.hrBlackNoti.delValueChangedListener(this);
        this.hrWhiteNoti.delValueChangedListener(this);
        this.minBlackNoti.delValueChangedListener(this);
        this.minWhiteNoti.delValueChangedListener(this);
        this.handNoti.delValueChangedListener(this);
        this.secNoti.delValueChangedListener(this);

        // Shared hand bitmaps are recycled once the last instance goes away
        this.handsBitmapRefCount = (-1 + this.handsBitmapRefCount);
        // With two instances, the first onDestroy takes the count from 2 to 1 and keeps the
        // bitmaps; the second takes it to 0, recycles every cached bitmap and clears the map.
        if (this.handsBitmapRefCount == 0) {
            Map.Entry<String, Bitmap> entry;
            for (Iterator itor = this.filteredHandsMap.entrySet().iterator(); itor.hasNext(); ) {
                entry = (Map.Entry<String, Bitmap>) itor.next();
                ((Bitmap) entry.getValue()).recycle();
            }
            // Clearing after recycling makes the next getHandsBitmap call decode a fresh bitmap
            // instead of returning a recycled one.
            this.filteredHandsMap.clear();
        } else if (this.handsBitmapRefCount < 0)
            this.handsBitmapRefCount = 0;
    }

    @Override
    public void onPreviewModeChanged(boolean paramBoolean) {
        super.onPreviewModeChanged(paramBoolean);
        // A visible NORMAL item only starts the empty transition hook here, whatever the preview
        // state, and leaves the hour and minute angles as they were. Otherwise the angles are
        // reset from the live clock outside preview, or from the preview clock in every other
        // case.
        if ((this.target == Target.NORMAL) && (isVisible())) {
            startPreviewModeChangeAnimation();
        } else if ((this.target == Target.NORMAL) && (!isPreviewMode())) {
            stopPreviewModeChangeAnimation();
            updateHourMinute(this.modelTime.getHour0To11WithMinutes());
            updateMinuteSecond(this.modelTime.getMinuteWithSeconds());
            updateSecondMillisecond(this.modelTime.getSecondWithMillis());
        } else {
            stopPreviewModeChangeAnimation();
            updateHourMinute(this.modelPreviewTime.getHourFloat());
            updateMinuteSecond(this.modelPreviewTime.getMinuteWithHalf());
            updateSecondMillisecond(this.modelPreviewTime.getSecondFloat());
        }
        // Runs after any branch, so the second hand always follows the current clock choice.
        updateSecondHandAnimation();
    }

    @Override
    public void onValueChanged(String noti_id, String id_name, String from){
        // noti_id names the notification that changed and id_name carries its selected value, a
        // colour string or an image path. The checks run in order and the first match wins.
        if(noti_id.equals(this.handNoti.getNotiId())){
            // Only stored here; updateHandsPart at the end applies it to both hands and overlays.
            handColor = id_name;
        }
        else if (noti_id.equals(this.secNoti.getNotiId())){
            secColor = id_name;
            // The second hand has no overlay logic, so its tint is applied directly.
            sec.setColor(id_name);
        }
        else if(noti_id.equals(this.bgNoti.getNotiId())){
            // A background change reloads both hands from the matching pair; any key other than
            // "black" selects the white pair.
            if(this.bgNoti.getSelectedKey().equals("black")) {
                hourPath = hrBlackNoti.getKeyValue(hrBlackNoti.getSelectedKey());
                minPath = minBlackNoti.getKeyValue(minBlackNoti.getSelectedKey());
                hour.setImage(getHandsBitmap(hrBlackNoti.getKeyValue(hrBlackNoti.getSelectedKey())));
                min.setImage(getHandsBitmap(minBlackNoti.getKeyValue(minBlackNoti.getSelectedKey())));
            }
            else{
                hourPath = hrWhiteNoti.getKeyValue(hrWhiteNoti.getSelectedKey());
                minPath = minWhiteNoti.getKeyValue(minWhiteNoti.getSelectedKey());
                hour.setImage(getHandsBitmap(hrWhiteNoti.getKeyValue(hrWhiteNoti.getSelectedKey())));
                min.setImage(getHandsBitmap(minWhiteNoti.getKeyValue(minWhiteNoti.getSelectedKey())));

            }
        }
        else if((this.bgNoti.getSelectedKey().equals("black"))
                && noti_id.equals(this.hrBlackNoti.getNotiId())){
            hourPath = hrBlackNoti.getKeyValue(hrBlackNoti.getSelectedKey());
            hour.setImage(getHandsBitmap(id_name));
        } else if((this.bgNoti.getSelectedKey().equals("white"))
                && noti_id.equals(this.hrWhiteNoti.getNotiId())){
            hourPath = hrWhiteNoti.getKeyValue(hrWhiteNoti.getSelectedKey());
            hour.setImage(getHandsBitmap(id_name));
        } else if((this.bgNoti.getSelectedKey().equals("black"))
                && noti_id.equals(this.minBlackNoti.getNotiId())){
            minPath = minBlackNoti.getKeyValue(minBlackNoti.getSelectedKey());
            min.setImage(getHandsBitmap(id_name));
        }else if((this.bgNoti.getSelectedKey().equals("white"))
                && noti_id.equals(this.minWhiteNoti.getNotiId())){
            minPath = minWhiteNoti.getKeyValue(minWhiteNoti.getSelectedKey());
            min.setImage(getHandsBitmap(id_name));
        }
        // Runs for every notification, matched or not, so hourPath, minPath and handColor must be
        // current before this call.
        updateHandsPart();
    }

    @Override
    public void onVisibilityChanged(boolean paramBoolean) {
        // The second hand angle is refreshed after the base class handles the visibility change.
        super.onVisibilityChanged(paramBoolean);
        updateSecondHandAnimation();
    }

    //updateHandsPart
    //시간침, 분침에 색상을 추가하기 위함.
    public void updateHandsPart(){
        // With the default hour artwork the hand itself is forced white and the overlay carries
        // the tint; a white hand colour gives a black overlay so it still shows against the white
        // hand.
        if(hourPath.equals("Hands/simple_analogue_hands_hr.png")){
            hour.setColor("#FFFFFFFF");

            if(handColor.equals("#FFFFFFFF")) {
               hourPart.setColor("#FF000000");
            }
           else {
                hourPart.setColor(handColor);
            }
            hourPart.setVisible(true);
        }
        else if(bgNoti.getSelectedKey().equals("white")){
            if(hourPath.equals("Hands/simple_analogue_hands_hr_1.png")&&handColor.equals("#FFFFFFFF")) {
                hour.setColor("#FF000000");
                hourPart.setVisible(false);
            }
            else {
                hour.setColor(handColor);
                hourPart.setVisible(false);
            }
        }
        else {
            hour.setColor(handColor);
            hourPart.setVisible(false);
        }
        // The minute hand follows the same three cases, using the default minute artwork and the
        // "_min_1" variant.
        if(minPath.equals("Hands/simple_analogue_hands_min.png")){
            min.setColor("#FFFFFFFF");
            if(handColor.equals("#FFFFFFFF")) {

                minPart.setColor("#FF000000");
            }
            else {

                minPart.setColor(handColor);
            }
            minPart.setVisible(true);
        }
        else if(bgNoti.getSelectedKey().equals("white")){
            if(minPath.equals("Hands/simple_analogue_hands_min_1.png")&&handColor.equals("#FFFFFFFF")) {
                min.setColor("#FF000000");
                minPart.setVisible(false);
            }
            else {
                min.setColor(handColor);
                minPart.setVisible(false);
            }
        }
        else {
            min.setColor(handColor);
            minPart.setVisible(false);
        }

    }

    /**
     * Collects all settings before the item exists. The constructor reads them through the static
     * getters, and noti is the only step the constructor cannot do without.
     */
    public static class Builder {
        private int baseH;
        private int baseW;
        private int baseX;
        private int baseY;
        private InstanceContext context;
        private String handColor;
        private int handsH;
        private int handsW;
        private int handsX;
        private int handsY;
        private String hourPath;
        private String hourShadowPath;
        private String minPath;
        private String minShadowPath;
        private int pivotH;
        private int pivotW;
        private int pivotX;
        private int pivotY;
        private String secColor;
        private String secPath;
        private String secPivotPath;
        private String secShadowPath;
        private Target target;

        private SimpleAnalogueNotification hrBlackNoti = null;
        private SimpleAnalogueNotification hrWhiteNoti = null;
        private SimpleAnalogueNotification minBlackNoti = null;
        private SimpleAnalogueNotification minWhiteNoti = null;
        private SimpleAnalogueNotification handNoti = null;
        private SimpleAnalogueNotification secNoti = null;
        private SimpleAnalogueNotification bgNoti = null;

        /**
         * Context and target are the only values set up front; everything else comes from the
         * chained setters.
         */
        public Builder(@NonNull InstanceContext value, @NonNull Target values) {
            this.context = value;
            this.target = values;
        }

        /**
         * The static getters below each take the builder and return one field as it stands, for
         * the constructor's use.
         */
        public static String getSecPath(Builder value) {
            return value.secPath;
        }

        public static String getSecPivotPath(Builder value) {
            return value.secPivotPath;
        }

        public static String getSecShadowPath(Builder value) {
            return value.secShadowPath;
        }

        public static Target getTarget(Builder value) {
            return value.target;
        }

        public static int getBaseH(Builder value) {
            return value.baseH;
        }

        public static int getBaseW(Builder value) {
            return value.baseW;
        }

        public static int getBaseX(Builder value) {
            return value.baseX;
        }

        public static int getBaseY(Builder value) {
            return value.baseY;
        }

        public static SimpleAnalogueNotification getBgNoti(Builder value) {
            return value.bgNoti;
        }

        public static InstanceContext getContext(Builder value) {
            return value.context;
        }

        public static String getHandColor(Builder value) {
            return value.handColor;
        }

        public static SimpleAnalogueNotification getHandNoti(Builder value) {
            return value.handNoti;
        }

        public static int getHandsH(Builder value) {
            return value.handsH;
        }

        public static int getHandsW(Builder value) {
            return value.handsW;
        }

        public static int getHandsX(Builder value) {
            return value.handsX;
        }

        public static int getHandsY(Builder value) {
            return value.handsY;
        }

        public static String getHourPath(Builder value) {
            return value.hourPath;
        }

        public static String getHourShadowPath(Builder value) {
            return value.hourShadowPath;
        }

        public static SimpleAnalogueNotification getHrBlackNoti(Builder value) {
            return value.hrBlackNoti;
        }

        public static SimpleAnalogueNotification getHrWhiteNoti(Builder value) {
            return value.hrWhiteNoti;
        }

        public static SimpleAnalogueNotification getMinBlackNoti(Builder value) {
            return value.minBlackNoti;
        }

        public static String getMinPath(Builder value) {
            return value.minPath;
        }

        public static String getMinShadowPath(Builder value) {
            return value.minShadowPath;
        }

        public static SimpleAnalogueNotification getMinWhiteNoti(Builder value) {
            return value.minWhiteNoti;
        }

        public static int getPivotH(Builder value) {
            return value.pivotH;
        }

        public static int getPivotW(Builder value) {
            return value.pivotW;
        }

        public static int getPivotX(Builder value) {
            return value.pivotX;
        }

        public static int getPivotY(Builder value) {
            return value.pivotY;
        }

        public static String getSecColor(Builder value) {
            return value.secColor;
        }

        public static SimpleAnalogueNotification getSecNoti(Builder value) {
            return value.secNoti;
        }

        /**
         * Rectangle of the item's base widget, which holds every hand and the pivot.
         */
        public SimpleAnalogueHandsItem.Builder baseGeometry(int baseX, int baseY, int baseW, int baseH) {
            this.baseX = baseX;
            this.baseY = baseY;
            this.baseW = baseW;
            this.baseH = baseH;
            return this;
        }

        /**
         * Shared by every hand, overlay and shadow widget, which rotate about the centre of this
         * rectangle; the pivot uses pivotGeometry instead.
         */
        public SimpleAnalogueHandsItem.Builder handsGeometry(int handsX, int handsY, int handsW, int handsH) {
            this.handsX = handsX;
            this.handsY = handsY;
            this.handsW = handsW;
            this.handsH = handsH;
            return this;
        }

        /**
         * noti also sets hourPath and minPath, so a value given here lasts only if hour or min is
         * called after noti.
         */
        public SimpleAnalogueHandsItem.Builder hour(String hourPath) {
            this.hourPath = hourPath;
            return this;
        }

        public SimpleAnalogueHandsItem.Builder hourShadow(String hourShadowPath) {
            this.hourShadowPath = hourShadowPath;
            return this;
        }

        public SimpleAnalogueHandsItem.Builder min(String minPath) {
            this.minPath = minPath;
            return this;
        }

        public SimpleAnalogueHandsItem.Builder minShadow(String minShadowPath) {
            this.minShadowPath = minShadowPath;
            return this;
        }

        /**
         * Position of the pivot image, separate from the hand rectangle.
         */
        public SimpleAnalogueHandsItem.Builder pivotGeometry(int pivotX, int pivotY, int pivotW, int pivotH) {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            this.pivotW = pivotW;
            this.pivotH = pivotH;
            return this;
        }

        public SimpleAnalogueHandsItem.Builder sec(String secPath) {
            this.secPath = secPath;
            return this;
        }
        public SimpleAnalogueHandsItem.Builder secColor(String secColor) {
            this.secColor = secColor;
            return this;
        }
        public SimpleAnalogueHandsItem.Builder handColor(String handColor) {
            this.handColor = handColor;
            return this;
        }

        public SimpleAnalogueHandsItem.Builder secPivot(String secPivotPath) {
            this.secPivotPath = secPivotPath;
            return this;
        }

        public SimpleAnalogueHandsItem.Builder secShadow(String secShadowPath) {
            this.secShadowPath = secShadowPath;
            return this;
        }

        /**
         * Stores the seven notifications and picks the starting hour and minute images from the
         * current background choice.
         */
        public SimpleAnalogueHandsItem.Builder noti(@NonNull SimpleAnalogueNotification bgNoti, @NonNull SimpleAnalogueNotification hrBlackNoti,
                                                    @NonNull SimpleAnalogueNotification hrWhiteNoti, @NonNull SimpleAnalogueNotification minBlackNoti,
                                                    @NonNull SimpleAnalogueNotification minWhiteNoti, @NonNull SimpleAnalogueNotification handNoti,
                                                    @NonNull SimpleAnalogueNotification secNoti) {
            this.hrBlackNoti = hrBlackNoti;
            this.hrWhiteNoti = hrWhiteNoti;
            this.minBlackNoti = minBlackNoti;
            this.minWhiteNoti = minWhiteNoti;
            this.secNoti = secNoti;
            this.bgNoti = bgNoti;
            this.handNoti = handNoti;
            // Same selection as the bgNoti branch of onValueChanged: "black" takes the black pair
            // and any other key takes the white pair.
            if(bgNoti.getSelectedKey().equals("black")) {
                this.hourPath = hrBlackNoti.getKeyValue(hrBlackNoti.getSelectedKey());
                this.minPath = minBlackNoti.getKeyValue(minBlackNoti.getSelectedKey());
            }
            else {
                this.hourPath = hrWhiteNoti.getKeyValue(hrWhiteNoti.getSelectedKey());
                this.minPath = minWhiteNoti.getKeyValue(minWhiteNoti.getSelectedKey());
            }
            return this;
        }

        /**
         * The item is not usable until the framework calls onCreate, which creates the widgets and
         * subscribes to the clocks.
         */
        public SimpleAnalogueHandsItem build() {
            return new SimpleAnalogueHandsItem(this);
        }
    }


}
