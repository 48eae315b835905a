/*
 * Shows a monogram complication: an image with a line of text centered below it, inside a fixed
 * 360-by-360 base with a fixed tap rectangle. The Builder supplies the position, image path, text
 * and color. onCreate builds the two widgets and applies the text through replaceInitialText.
 * Afterwards replaceInitialText and replaceInitialPath change the content, and
 * onAmbientModeChanged rebuilds the text and the image for ambient or normal display from the
 * current fields.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.animation.Animator;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.R;

import java.util.ArrayList;

/**
 * Uses no data model; its only inputs are the Builder values and later replace calls.
 */
public class PremiumAnalogComplicationInitial extends PremiumAnalogComplicationItem {
    private FaceWidget base;
    private TextWidget initialFullTextWidget;
    private BitmapLoader imageLoader;

    private ImageWidget initialWidget;
    private FaceWidget touchFeedbackBase;


    private int initialX;
    private int initialY;
    private int initialW;
    private int initialH;

    private String initialPath;
    /**
     * Kept current by replaceInitialText, so an ambient change redraws the latest text rather than
     * the builder's.
     */
    private String initialText;
    private String initialColor;
    private String initialAodPath;

    private static final String ID = "PremiumAnalogComplicationInitial";
    private static final String TAG = "PremiumAnalogComplicationInitial";
    private static final String EDIT_ID_COMPLICATION_TOP = "complication-top";


    public PremiumAnalogComplicationInitial(Builder builder) {
        super(builder.context, ID, builder.target);

        initialX = builder.initialX;
        initialY = builder.initialY;
        initialW = builder.initialW;
        initialH = builder.initialH;

        initialPath = builder.initialPath;
        initialText = builder.initialText;
        initialColor = builder.initialColor;

        initialAodPath = builder.initialAodPath;
    }

    /**
     * Ambient forces white text and the AOD image, or the normal image when no AOD path is set.
     * Leaving ambient restores the configured color and path, including a path changed by
     * replaceInitialPath meanwhile.
     */
    @Override
    public void onAmbientModeChanged(boolean isAmbient, boolean isAnimated, ArrayList<Animator> animators) {

        String color = initialColor;
        String path = initialPath;

        if(isAmbient) {
            color = "#FFFFFFFF";
            path = initialAodPath != null ? initialAodPath : initialPath;
        }

        TextBuilder b = new TextBuilder(12);
        b.pushTypeface(FontFactory.createFaceNode(600, 17.0f, context, TypefaceUtil.Face.SEC_BOLD, 17f));
        b.pushColor(WatchUtils.parseHexColorWithAlpha(color));

        TextNodeArray widgetWithText = WatchFaceUtils.createTextWidgetWithText(b, initialText, b);
        initialFullTextWidget.setTextNodes(widgetWithText);

        initialWidget.setImage(imageLoader.loadBitmap(path));
    }

    @Override
    public void onCreate() {


        base = getBaseWidget();
        // The base is fixed at 360 by 360 whatever the builder geometry; only initialX and
        // initialY move the children.
        base.setGeometry(0, 0, 360, 360);

        setComplication(ComplicationBaseData.Complication.NONE);
        setSelectionId(EDIT_ID_COMPLICATION_TOP);
        // The tap rectangle is fixed from 80 to 280 across and from 60 to 130 down, independent of
        // the builder geometry.
        setTapAreaRectangle(new Rect(80, 60, 280, 130), false);

        imageLoader = new BitmapLoader(context);


        initialFullTextWidget = new TextWidget();
        // The text box spans x from 80 to 280 and starts 46 pixels below the image top: an
        // initialY of 70 puts the 48-pixel image at 70 to 118 and the text from 116 to 142.
        initialFullTextWidget.setGeometry(80, initialY + 46, 200, 26);
        initialFullTextWidget.setAlign(TextWidget.Align.CENTER);
        base.add(initialFullTextWidget);

        initialWidget = new ImageWidget();
        // The image is always 48 by 48 and is offset 26 pixels right of initialX: an initialX of
        // 130 gives an x of 156.
        initialWidget.setGeometry(initialX + 26, initialY, 48, 48);
        initialWidget.setImage(imageLoader.loadBitmap(initialPath));
        base.add(initialWidget);


        touchFeedbackBase = new FaceWidget();
        touchFeedbackBase.setGeometry(0, 0, 360, 360);
        base.add(touchFeedbackBase);



        // Applies the builder text, which sets visibility and the screen-reader label; the text
        // must not be null, because isEmpty is called on it.
        replaceInitialText(initialText);
        setComplication(ComplicationBaseData.Complication.NONE);
        setSelectionId(EDIT_ID_COMPLICATION_TOP);
        setTapAreaRectangle(new Rect(80, 60, 280, 130), false);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
    }

    /**
     * In ambient mode only the field changes; the new image is loaded when onAmbientModeChanged
     * leaves ambient.
     */
    public void replaceInitialPath(String path) {
        initialPath = path;

        if(!isInAmbientMode()) {
            initialWidget.setImage(imageLoader.loadBitmap(initialPath));
        }
    }

    /**
     * Empty text hides both widgets and leaves the earlier text nodes and screen-reader label as
     * they were. Non-empty text shows both widgets and rebuilds the nodes in initialColor,
     * whichever mode is active.
     */
    public void replaceInitialText(String name) {
        if (name.isEmpty()) {
            initialWidget.setVisible(false);
            initialFullTextWidget.setVisible(false);
            initialText = name;
        } else {
            initialWidget.setVisible(true);
            initialFullTextWidget.setVisible(true);

            initialText = name;

            // The label is the localized monogram name, a space, then the text.
            setScreenReaderDescription(context.getString(R.string.compl_name_monogram) + " " + initialText);

            TextBuilder b = new TextBuilder(12);
            b.pushTypeface(FontFactory.createFaceNode(600, 17.0f, context, TypefaceUtil.Face.SEC_BOLD, 17f));
            b.pushColor(WatchUtils.parseHexColorWithAlpha(initialColor));

            TextNodeArray widgetWithText = WatchFaceUtils.createTextWidgetWithText(b, initialText, b);
            initialFullTextWidget.setTextNodes(widgetWithText);

        }
    }


    /**
     * Every setter returns this for chaining; context and target are fixed when the Builder is
     * constructed, and unset fields stay null or 0.
     */
    public static class Builder {
        private String initialPath;
        private int initialW;
        private int initialH;
        private int initialX;
        private int initialY;

        private String initialText;
        private String initialColor;

        private String initialAodPath;


        private final Target target;
        private final InstanceContext context;


        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }


        public Builder initialColor(String color) {
            this.initialColor = color;
            return this;
        }

        public Builder initialGeometry(int initialX, int initialY, int initialW, int initialH) {
            this.initialX = initialX;
            this.initialY = initialY;
            this.initialW = initialW;
            this.initialH = initialH;
            return this;
        }

        public Builder initialPath(String initialPath) {
            this.initialPath = initialPath;
            return this;
        }

        public Builder initialText(String initialText) {
            this.initialText = initialText;
            return this;
        }

        public PremiumAnalogComplicationInitial build() {
            return new PremiumAnalogComplicationInitial(this);
        }
    }

}
