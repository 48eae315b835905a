/*
 * Shows the time as six digit images for the hour, minute and second tens and units, each placed
 * inside its own rectangular clip widget. onCreate gets the time, language and preview-time
 * models, registers for their changes, builds the widgets with createLayout and fills the digit
 * fields from either the live time or the preview time. notify and updateLayout both funnel into
 * applyDigitImages, which reloads every current digit bitmap from those fields. Each digit also
 * has a "Next" widget placed one digit height away outside its clip rectangle. onCreate must run
 * before any other callback, because the others dereference the models and widgets it sets.
 */
package com.samsung.android.watchfaces.myphoto;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelLanguage;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.RenderClipWidget;

import java.util.ArrayList;
import java.util.Locale;

public class MyPhotoTypeTimeItem extends FaceItem implements DataListener {
    private static final String ID = MyPhotoTypeTimeItem.class.getSimpleName();

    /**
     * Each constant's int is an index into offsetXs and offsetYs, so the order here must match
     * those arrays; the two colon places map to -1 entries there.
     */
    public enum Place {
        HOUR_TENS(0),
        HOUR_UNIT(1),
        COLON_1(2),
        MINUTE_TENS(3),
        MINUTE_UNIT(4),
        COLON_2(5),
        SECOND_TENS(6),
        SECOND_UNIT(7);

        private int place;

        Place(int place) {
            this.place = place;
        }

        public int toInt() {
            return this.place;
        }
    }

    // Layout
    public static final float DIGIT_OFFSET = -0.0f;

    public static final int HOUR_OFFSET_X = 176;
    public static final int HOUR_OFFSET_Y = 45;
    public static final int MINUTE_OFFSET_X = 176;
    public static final int MINUTE_OFFSET_Y = 225;

    /**
     * The width 39 equals the column step (180 - 141), and the height 96 equals the row step (132
     * - 36), so the digit cells tile with no gap.
     */
    private static final Size numberSize = new Size(39, 96);
    private static final Size colonSize = new Size(0, 0);
    /**
     * Two columns, tens at x 141 and units at x 180, indexed by Place; -1 marks the colon slots,
     * which get no widget in createLayout.
     */
    private static final int offsetXs[] = new int[] {
            141,                       180,                       -1,
            141,                       180,                       -1,
            141,                       180
    };
    /**
     * Rows at y 36, 132 and 228 hold the hour, minute and second digits, each row 96 pixels (one
     * digit height) below the one before.
     */
    private static final int offsetYs[] = new int[] {
            36,                       36,                        -1,
            132,                       132,                       -1,
            228,                       228
    };

    public static final int OFFSET_Y[] = new int[] {
            274,                258,
            75,                83,
            286
    };

    private static final int DEFAULT_WIDTH = 450;
    private static final int DEFAULT_HEIGHT = 450;

    public enum ImageStyle {
        NORMAL,
        BOLD;

        public boolean isBold() {
            return this == BOLD;
        }
    }
    public enum ImageType {
        NORMAL,
        SHADOW;

        public boolean isShadow() {
            return this == SHADOW;
        }
    }


    private static final String numberImageFormat = "Num/digital_time_my_photo_num_%d.png";
    private static final String fontShadowPostfix = "_shadow";

    public static String getNumberImageAssetPath(ImageStyle imageStyle, ImageType imageType, int number) {
        // Only the number reaches the path, because the format has a single %d and String.format
        // ignores the two trailing suffix arguments; for example, 7 with any style or type gives
        // Num/digital_time_my_photo_num_7.png.
        return String.format(
                Locale.ENGLISH,
                numberImageFormat,
                number,
                imageStyle.isBold() && false ? "_bold" : "",
                imageType.isShadow() ? fontShadowPostfix : ""
        );
    }

    private static final String TAG = ID;
    /**
     * Set in the constructor and replaced by a new loader in createLayout.
     */
    private BitmapLoader imageLoader;

    private ImageWidget second01;
    private ImageWidget second10;
    private ImageWidget minute01;
    private ImageWidget minute10;
    private ImageWidget hour01;
    private ImageWidget hour10;
    private FaceWidget timeDigitBase = null;
    /**
     * ARGB opaque white; pushed to all twelve digit widgets only when setFontColor gets a
     * different value.
     */
    private int color = 0xFFFFFFFF;;
    private ModelLanguage modelLanguage;
    private TimeModel2 modelTime;

    private TimeModel modelPreviewTime = null;
    /**
     * The digit values currently shown. Each calculate method copies them into the matching prev
     * fields before overwriting them.
     */
    private int hourTensPlace;
    private int hourUnitPlace;
    private int minuteTensPlace;
    private int minuteUnitPlace;
    private int secondTensPlace;
    private int secondUnitPlace;
    private int prevHourTensPlace;
    private int prevHourUnitPlace;
    private int prevMinuteTensPlace;
    private int prevMinuteUnitPlace;
    private int prevSecondTensPlace;
    private int prevSecondUnitPlace;

    /**
     * Tens "Next" widgets sit 96 pixels above their digit and units ones 96 below, outside the
     * clip rectangle of their parent.
     */
    private ImageWidget hour01Next;
    private ImageWidget hour10Next;
    private ImageWidget minute01Next;
    private ImageWidget minute10Next;
    private ImageWidget second01Next;
    private ImageWidget second10Next;

    /**
     * Each covers 360x360 from the origin but clips its children to a single digit cell set in
     * createLayout.
     */
    private RenderClipWidget renderHour01;
    private RenderClipWidget renderHour10;
    private RenderClipWidget renderMinute01;
    private RenderClipWidget renderMinute10;
    private RenderClipWidget renderSecond01;
    private RenderClipWidget renderSecond10;


    public enum AnimationType {
        MOVE_UP,
        MOVE_DOWN,
    }

    /**
     * Picks the rollover rule used by getNextTensImage and getNextUnitImage.
     */
    public enum NextImageType {
        HOUR,
        MINUTE,
        SECOND
    }

    public MyPhotoTypeTimeItem(@NonNull InstanceContext instanceContext, Target target) {
        super(instanceContext, ID, target);
        imageLoader = new BitmapLoader(context);
    }

    /**
     * Calculate variables of hour. From prev variables.
     */
    private void calculateHour(int _hour) {
        int hour = _hour;
        /*
         * 24h(0~23) vs 12h
         * true(24h로 설정): 0h~11h 12h~23h
         * false(12h로 설정): 1h~12h, 1h~12h로 표기
         */
        if(!this.modelTime.timeState.is24Hour) {
            // In 12-hour mode, 13..23 become 1..11 and 0 becomes 12; for example, 15 gives 3 and 0
            // gives 12.
            if(hour > 12) {
                hour -= 12;
            } else if(hour == 0){
                hour = 12;
            }

            /*
             * 정오(12h가 숫자만 있는 표기법일 때 한국은 12시로, 일본은 0시로 표기)
             */
            if(hour == 12) {
                if (modelLanguage.country.equals("JP")) {
                    hour = 0;
                }
            }
        }

        // The digits are split after the 12/24 conversion, so 15 in 12-hour mode gives tens 0 and
        // unit 3, and in 24-hour mode gives tens 1 and unit 5.
        this.prevHourTensPlace = hourTensPlace;
        this.prevHourUnitPlace = hourUnitPlace;
        this.hourTensPlace = hour / 10;
        this.hourUnitPlace = hour % 10;
    }

    private void calculateMinute(int _minute) {
        this.prevMinuteTensPlace = minuteTensPlace;
        this.prevMinuteUnitPlace = minuteUnitPlace;
        // For example, 47 gives tens 4 and unit 7; the range is not checked.
        this.minuteTensPlace = _minute / 10;
        this.minuteUnitPlace = _minute % 10;
    }

    private void calculateSecond(int _second) {
        this.prevSecondTensPlace = secondTensPlace;
        this.prevSecondUnitPlace = secondUnitPlace;
        this.secondTensPlace = _second / 10;
        this.secondUnitPlace = _second % 10;
    }

    public Point getPosition(Place place) {
        // COLON_1 and COLON_2 return (-1, -1).
        return new Point(offsetXs[place.toInt()], offsetYs[place.toInt()]);
    }

    public Point[] getPositions() {
        // Returns one Point per Place index, eight in all, including the two colon entries.
        Point[] ret = new Point[offsetXs.length];
        for (int i = 0; i < offsetXs.length; i++)
            ret[i] = new Point(offsetXs[i], offsetYs[i]);
        return ret;
    }

    public Size getNumberImageSize() {
        return numberSize;
    }

    private void applyColor() {
        // Needs createLayout to have run, since every widget field is dereferenced. Both the
        // current and the Next widget of each digit get the color.
        hour10.setColor(this.color);
        hour10Next.setColor(this.color);
        hour01.setColor(this.color);
        hour01Next.setColor(this.color);
        minute10.setColor(this.color);
        minute10Next.setColor(this.color);
        minute01.setColor(this.color);
        minute01Next.setColor(this.color);
        second10.setColor(this.color);
        second10Next.setColor(this.color);
        second01.setColor(this.color);
        second01Next.setColor(this.color);
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue value) {
        // Live updates are dropped in preview or when the target cannot use normal model data, so
        // the preview digits set in onCreate or onPreviewModeChanged are kept.
        if(!this.target.canUseNormalModelData() || isPreviewMode()) {
            return;
        }
        // These calls update the digit fields. Images are then reloaded from those fields by
        // applyDigitImages.
        switch (dataSourceKey.sourceType) {
            case HOUR_0_23:{
                updateHour(value.asInt());
            } break;
            case MINUTE:{
                updateMinute(value.asInt());
            } break;
            case SECOND:{
                updateSecond(value.asInt());
            } break;
            case IS_24HOUR_MODE: {
                // The 12/24-hour mode and the country both change how an hour is shown, so the
                // hour is recomputed from the model's 0-23 hour. This also shifts the prev hour
                // fields again.
                calculateHour(modelTime.getHour24());
            } break;
            case LANGUAGE_COUNTRY_CODE : {
                calculateHour(modelTime.getHour24());
            } break;
            default:
                break;
        }
        // Runs for every key, including YEAR_MONTH_DAY, which changes no field but still reloads
        // all six images.
        applyDigitImages();
    }

    private void applyDigitImages() {
        // Each call loads six bitmaps through imageLoader. Only the current widgets change; the
        // Next widgets keep the images set in createLayout.
        hour10.setImage(imageLoader.loadBitmap(getNumberImageAssetPath(ImageStyle.NORMAL, ImageType.NORMAL, hourTensPlace)));
        hour01.setImage(imageLoader.loadBitmap(getNumberImageAssetPath(ImageStyle.NORMAL, ImageType.NORMAL, hourUnitPlace)));
        minute10.setImage(imageLoader.loadBitmap(getNumberImageAssetPath(ImageStyle.NORMAL, ImageType.NORMAL, minuteTensPlace)));
        minute01.setImage(imageLoader.loadBitmap(getNumberImageAssetPath(ImageStyle.NORMAL, ImageType.NORMAL, minuteUnitPlace)));
        second10.setImage(imageLoader.loadBitmap(getNumberImageAssetPath(ImageStyle.NORMAL, ImageType.NORMAL, secondTensPlace)));
        second01.setImage(imageLoader.loadBitmap(getNumberImageAssetPath(ImageStyle.NORMAL, ImageType.NORMAL, secondUnitPlace)));
    }

    @Override
    public void onAmbientModeChanged(boolean ambientMode, boolean burnInProtectionMode, ArrayList<Animator> ambientAnim) {
        // The ambient flag only controls second visibility inside updateLayout; all digits are
        // reloaded as well.
        updateLayout(ambientMode);
    }

    @Override
    public void onCreate() {
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME,"default");
        // Change notification is begun before the listeners are added, and onDestroy ends it
        // before removing them.
        DataModel2.beginChangeNotify(modelTime, target);
        modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.addListener(DataSourceType.HOUR_0_23, this);
        modelTime.addListener(DataSourceType.MINUTE, this);
        modelTime.addListener(DataSourceType.SECOND, this);
        modelTime.addListener(DataSourceType.YEAR_MONTH_DAY, this);

        // just for get country code
        modelLanguage = (ModelLanguage) ModelManager.instance.getOrCreateModel(ModelType.LANGUAGE,"default");
        DataModel2.beginChangeNotify(modelLanguage, target);
        modelLanguage.addListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);

        modelPreviewTime = (TimeModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME,"default");
        // Paired with release in onDestroy.
        modelPreviewTime.acquire();

        // Runs before the digit fields are filled. The widgets keep the starting images until
        // applyDigitImages runs from notify or updateLayout.
        createLayout();

        // The preview branch fixes seconds at 30, so a preview time of 10:08 gives the fields
        // 10:08:30.
        if(this.target.canUseNormalModelData() && !isPreviewMode() ) {
            calculateHour(modelTime.getHour24());
            calculateMinute(modelTime.timeState.minute);
            calculateSecond(modelTime.timeState.second);
        } else {
            calculateHour(this.modelPreviewTime.getHour24());
            calculateMinute(this.modelPreviewTime.getMinute());
            calculateSecond(30);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in onCreate and nulls the model fields.
        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.removeListener(DataSourceType.HOUR_0_23, this);
        modelTime.removeListener(DataSourceType.MINUTE, this);
        modelTime.removeListener(DataSourceType.SECOND, this);
        modelTime.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        modelTime = null;

        DataModel2.endChangeNotify(modelLanguage, target);
        modelLanguage.removeListener(DataSourceType.LANGUAGE_COUNTRY_CODE,this);
        modelLanguage = null;

        modelPreviewTime.release();
        modelPreviewTime = null;
    }

    @Override
    public void onPrepareAmbientOffloadLayout(boolean ambient) {
        super.onPrepareAmbientOffloadLayout(ambient);
        // Hides the whole item, not just the seconds, while the ambient offload layout is
        // prepared.
        getBaseWidget().setVisible(!ambient);
    }

    @Override
    public void onPreviewModeChanged(boolean mode) {
        // Recomputes only when the target is not NORMAL or the item is hidden. The mode argument
        // is not read; isPreviewMode() picks the source. Only the digit fields change here; images
        // are reloaded later by notify or updateLayout.
        if(this.target != Target.NORMAL || !this.isVisible()) {
            if(this.target.canUseNormalModelData() && !isPreviewMode() ) {
                calculateHour(modelTime.getHour24());
                calculateMinute(modelTime.timeState.minute);
                calculateSecond(modelTime.timeState.second);
            } else {
                calculateHour(this.modelPreviewTime.getHour24());
                calculateMinute(this.modelPreviewTime.getMinute());
                calculateSecond(30);
            }
        }
    }

    public void setFontColor(int color) {
        // Setting the same color again does nothing.
        if(this.color != color) {
            this.color = color;

            this.applyColor();
        }
    }

    private void updateHour(int _hour) {
        // The three update methods only delegate; image reloading is left to the caller, which is
        // notify.
        this.calculateHour(_hour);
    }

    private void updateMinute(int _minute) {
        this.calculateMinute(_minute);
    }

    private void updateSecond(int _second) {
        this.calculateSecond(_second);
    }

    /**
     * Gives the bitmap of the digit that follows a tens digit, wrapping to 0 at the top value. The
     * top value is 2 for hours in 24-hour mode, 1 in 12-hour mode, and 5 for minutes and seconds.
     * For example, minute tens 5 gives 0 and 3 gives 4. It reads modelTime, so it needs onCreate
     * first.
     */
    private Bitmap getNextTensImage(NextImageType type, int number) {
        int nextNumber = 0;

        if(type == NextImageType.HOUR) {
            if(modelTime.timeState.is24Hour) {
                if (number != 2) {
                    nextNumber = number + 1;
                }
            } else {
                if (number != 1) {
                    nextNumber = number + 1;
                }
            }
        } else if(type == NextImageType.MINUTE) {
            if (number != 5) {
                nextNumber = number + 1;
            }
        }
        else {
            if (number != 5) {
                nextNumber = number + 1;
            }
        }

        return imageLoader.loadBitmap(getNumberImageAssetPath(ImageStyle.NORMAL, ImageType.NORMAL, nextNumber));
    }

    /**
     * Gives the bitmap of the digit that follows a unit digit. For hours, the decision uses the
     * model's current 0-23 hour rather than the argument alone. In 24-hour mode, hour 23 or digit
     * 9 gives 0; otherwise the result is number + 1.
     */
    private Bitmap getNextUnitImage(NextImageType type, int number) {
        int nextNumber = 0;

        if(type == NextImageType.HOUR) {
            int hour = modelTime.getHour24();
            if(modelTime.timeState.is24Hour) {
                if (hour == 23 || number == 9) {
                    nextNumber = 0;
                } else {
                    nextNumber = number + 1;
                }
            } else {
                // The same 12-hour conversion as calculateHour. When the converted hour is 12, the
                // next unit is 0, or 1 when the country is JP.
                if(hour > 12) {
                    hour -= 12;
                } else if(hour == 0){
                    hour = 12;
                }

                if (hour == 12) {
                    nextNumber = 0;
                    if (modelLanguage.country.equals("JP")) {
                        nextNumber = 1;
                    }
                } else if (number == 9) {
                    nextNumber = 0;
                } else {
                    nextNumber = number + 1;
                }
            }
        } else {
            // Minutes and seconds wrap 9 to 0 and otherwise add one.
            if (number == 9) {
                nextNumber = 0;
            } else {
                nextNumber = number + 1;
            }
        }

        return imageLoader.loadBitmap(getNumberImageAssetPath(ImageStyle.NORMAL, ImageType.NORMAL, nextNumber));
    }

    private void createLayout() {
        // Replaces the loader built in the constructor.
        imageLoader = new BitmapLoader(context);

        final ImageStyle style = ImageStyle.NORMAL;
        final ImageType shadow = ImageType.NORMAL;
        // Only digits 0, 1, 3 and 8 are loaded as starting images. They stay shown until
        // images are reloaded from the digit fields.
        Bitmap bitmap0 = imageLoader.loadBitmap(getNumberImageAssetPath(style, shadow, 0));
        Bitmap bitmap1 = imageLoader.loadBitmap(getNumberImageAssetPath(style, shadow, 1));
        Bitmap bitmap3 = imageLoader.loadBitmap(getNumberImageAssetPath(style, shadow, 3));
        Bitmap bitmap8 = imageLoader.loadBitmap(getNumberImageAssetPath(style, shadow, 8));
        Size size = getNumberImageSize();
        Point[] position = getPositions();

        // 10's place of hour
        renderHour10 = new RenderClipWidget();
        renderHour10.setPosition(0,0);
        renderHour10.setSize(360,360);
        Path path = new Path();
        // The clip rectangle is the hour tens cell: left 141, top 36, right 141 + 39 = 180, bottom
        // 36 + 96 = 132. The other five rectangles follow the same grid, with units at 180..219
        // and rows 36..132, 132..228 and 228..324.
        path.addRect(141,36 ,180 ,132, Path.Direction.CW);
        renderHour10.setClipPath(path);
        renderHour10.setClip(true);
        getBaseWidget().add(renderHour10);

        // 1's place of hour
        renderHour01 = new RenderClipWidget();
        renderHour01.setPosition(0,0);
        renderHour01.setSize(360,360);
        path = new Path();
        path.addRect(180,36 ,219 ,132, Path.Direction.CW);
        renderHour01.setClipPath(path);
        renderHour01.setClip(true);
        getBaseWidget().add(renderHour01);

        // 10's place of minute
        renderMinute10 = new RenderClipWidget();
        renderMinute10.setPosition(0,0);
        renderMinute10.setSize(360,360);
        path = new Path();
        path.addRect(141,132 ,180 ,228, Path.Direction.CW);
        renderMinute10.setClipPath(path);
        renderMinute10.setClip(true);
        getBaseWidget().add(renderMinute10);

        // 1's place of minute
        renderMinute01 = new RenderClipWidget();
        renderMinute01.setPosition(0,0);
        renderMinute01.setSize(360,360);
        path = new Path();
        path.addRect(180,132 ,219 ,228, Path.Direction.CW);
        renderMinute01.setClipPath(path);
        renderMinute01.setClip(true);
        getBaseWidget().add(renderMinute01);

        // 10's place of second
        renderSecond10 = new RenderClipWidget();
        renderSecond10.setPosition(0,0);
        renderSecond10.setSize(360,360);
        path = new Path();
        path.addRect(141,228 ,180 ,324, Path.Direction.CW);
        renderSecond10.setClipPath(path);
        renderSecond10.setClip(true);
        getBaseWidget().add(renderSecond10);

        // 1's place of second
        renderSecond01 = new RenderClipWidget();
        renderSecond01.setPosition(0,0);
        renderSecond01.setSize(360,360);
        path = new Path();
        path.addRect(180,228 ,219 ,324, Path.Direction.CW);
        renderSecond01.setClipPath(path);
        renderSecond01.setClip(true);
        getBaseWidget().add(renderSecond01);

        // 10's place of hour
        Point pos = position[Place.HOUR_TENS.toInt()];
        hour10 = new ImageWidget();
        hour10.setPosition(pos.x, pos.y);
        hour10.setSize(size.getWidth(), size.getHeight());
        hour10.setImage(bitmap1);
        renderHour10.add(hour10);

        hour10Next = new ImageWidget();
        // At y 36 - 96 = -60, this lies entirely above the clip rectangle 36..132, so it is
        // clipped even though it is set visible.
        hour10Next.setPosition(pos.x, pos.y - 96);
        hour10Next.setSize(size.getWidth(), size.getHeight());
        hour10Next.setImage(bitmap0);
        hour10Next.setVisible(true);
        renderHour10.add(hour10Next);

        // 1's place of hour
        pos = position[Place.HOUR_UNIT.toInt()];
        hour01 = new ImageWidget();
        hour01.setPosition(pos.x, pos.y);
        hour01.setSize(size.getWidth(), size.getHeight());
        hour01.setImage(bitmap0);
        renderHour01.add(hour01);

        hour01Next = new ImageWidget();
        // At y 36 + 96 = 132, this starts where the hour units clip rectangle ends.
        hour01Next.setPosition(pos.x, pos.y + 96);
        hour01Next.setSize(size.getWidth(), size.getHeight());
        hour01Next.setImage(bitmap0);
        hour01Next.setVisible(false);
        renderHour01.add(hour01Next);

        // 10's place of minute
        pos = position[Place.MINUTE_TENS.toInt()];
        minute10 = new ImageWidget();
        minute10.setPosition(pos.x, pos.y);
        minute10.setSize(size.getWidth(), size.getHeight());
        minute10.setImage(bitmap0);
        renderMinute10.add(minute10);

        minute10Next = new ImageWidget();
        minute10Next.setPosition(pos.x, pos.y - 96);
        minute10Next.setSize(size.getWidth(), size.getHeight());
        minute10Next.setImage(bitmap0);
        minute10Next.setVisible(false);
        renderMinute10.add(minute10Next);

        // 1's place of minute
        pos = position[Place.MINUTE_UNIT.toInt()];
        minute01 = new ImageWidget();
        minute01.setPosition(pos.x, pos.y);
        minute01.setSize(size.getWidth(), size.getHeight());
        minute01.setImage(bitmap8);
        renderMinute01.add(minute01);

        minute01Next = new ImageWidget();
        minute01Next.setPosition(pos.x, pos.y + 96);
        minute01Next.setSize(size.getWidth(), size.getHeight());
        minute01Next.setImage(bitmap0);
        minute01Next.setVisible(false);
        renderMinute01.add(minute01Next);

        // 10's place of second
        pos = position[Place.SECOND_TENS.toInt()];
        second10 = new ImageWidget();
        second10.setPosition(pos.x, pos.y);
        second10.setSize(size.getWidth(), size.getHeight());
        second10.setImage(bitmap3);
        renderSecond10.add(second10);

        second10Next = new ImageWidget();
        second10Next.setPosition(pos.x, pos.y - 96);
        second10Next.setSize(size.getWidth(), size.getHeight());
        second10Next.setImage(bitmap0);
        second10Next.setVisible(false);
        renderSecond10.add(second10Next);

        // 1's place of second
        pos = position[Place.SECOND_UNIT.toInt()];
        second01 = new ImageWidget();
        second01.setPosition(pos.x, pos.y);
        second01.setSize(size.getWidth(), size.getHeight());
        second01.setImage(bitmap0);
        renderSecond01.add(second01);

        second01Next = new ImageWidget();
        second01Next.setPosition(pos.x, pos.y + 96);
        second01Next.setSize(size.getWidth(), size.getHeight());
        second01Next.setImage(bitmap0);
        second01Next.setVisible(true);
        renderSecond01.add(second01Next);
    }

    /**
     * Reapplies sizes, clipping and digit images from the current digit fields.
     */
    private void updateLayout(boolean ambientMode) {
        Size size = getNumberImageSize();

        // Only the hour and minute widgets are resized; the second widgets keep the size set in
        // createLayout.
        hour10.setSize(size.getWidth(), size.getHeight());
        hour10Next.setSize(size.getWidth(), size.getHeight());
        hour01.setSize(size.getWidth(), size.getHeight());
        hour01Next.setSize(size.getWidth(), size.getHeight());
        minute10.setSize(size.getWidth(), size.getHeight());
        minute10Next.setSize(size.getWidth(), size.getHeight());
        minute01.setSize(size.getWidth(), size.getHeight());
        minute01Next.setSize(size.getWidth(), size.getHeight());

        renderHour10.setClip(true);
        renderHour01.setClip(true);
        renderMinute10.setClip(true);
        renderMinute01.setClip(true);
        renderSecond10.setClip(true);
        renderSecond01.setClip(true);

        // Reloads the images from the digit fields.
        applyDigitImages();

        // This also overrides the Next visibility flags set in createLayout: all four second
        // widgets are hidden in ambient and shown otherwise.
        second10.setVisible(!ambientMode);
        second10Next.setVisible(!ambientMode);
        second01.setVisible(!ambientMode);
        second01Next.setVisible(!ambientMode);
    }
}
