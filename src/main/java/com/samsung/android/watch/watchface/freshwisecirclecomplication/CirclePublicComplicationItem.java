/*
 * Renders one circular public complication slot as a tree of widgets: a background from
 * ComplicationBgItem, an icon, a secondary badge text and a primary text, each inside its own
 * MaskingWidget. onCreate builds the tree and registers this item as observer of the style's color
 * index, so width, height, complicationConfig and settingsListener must be assigned before it
 * runs. setFormat lays the widgets out for a format and then calls onChanged, which picks icon and
 * text colors and redraws the texts, background and icon. setIconBitmap keeps the raw bitmap plus
 * a white or grayscale copy, and updateIcon and onAmbientModeChanged choose between the two.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication;

import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;

import androidx.lifecycle.Observer;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.context.StateOwner;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.ComplicationBgItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.utils.IconValidator;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.MaskingWidget;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class CirclePublicComplicationItem extends ComplicationBase implements Observer<Integer> {
    public CircleComplicationStyle complicationConfig;
    public MaskingWidget textGroup;
    public MaskingWidget primaryGroup;
    public MaskingWidget iconGroup;
    public ImageWidget iconImage;
    public TextWidget primaryTextWidget;
    public TextWidget secondaryTextWidget;
    public BitmapLoader bitmapLoader;
    public Bitmap iconBitmap;
    /**
     * Copy of iconBitmap built by setIconBitmap, tinted white for the monochromatic format and
     * desaturated for every other format; null when the given bitmap was null.
     */
    public Bitmap filteredBitmap;
    public PublicComplicationFormat format;
    /**
     * Colors chosen by onChanged or onAmbientModeChanged; the text builders push them when they
     * build, so they must be set before updatePrimaryText and updateSecondaryText run.
     */
    public int iconColor;
    public int textColor;
    /**
     * Slot size in pixels, read by onCreate for the root and mask geometry and by setFormat for
     * the photo layout, so it must be set before either runs.
     */
    public int width;
    public int height;
    public String primaryText;
    public String secondaryText;

    public ItemRefreshListener settingsListener;

    public StateOwner watchContext;

    /**
     * Layout values written by setFormat for the current format; they persist between calls, so a
     * format that does not assign some of them leaves the earlier values in place.
     */
    public int iconX;
    public int iconY;
    public int iconWidth;
    public int iconHeight;
    public int textWidth;
    public int textHeight;
    public int badgeX;
    public int badgeY;
    public int badgeWidth;
    public int badgeHeight;

    public FaceWidget rootWidget;
    public FaceWidget maskWidget;

    public ComplicationBgItem complicationRenderer;

    public CirclePublicComplicationItem(InstanceContext context, String slotId, Target target) {
        super(context, slotId, target);
    }

    /**
     * Observer callback for the color index, also called directly by setFormat with 0; the value
     * is ignored and everything is read again from complicationConfig and format.
     */
    @Override
    public final void onChanged(Integer value) {
        if (format != PublicComplicationFormat.COMPLICATION_NONE) {
            // Masking applies to every format except the small image ones: icon and text both take
            // the masking color, and all three groups draw through the mask bitmap that onCreate
            // shares among them.
            if (complicationConfig.isIconMasking() && !isSmallImageFormat()) {
                textColor = complicationConfig.getIconMaskingColor();
                iconColor = complicationConfig.getIconMaskingColor();
                iconGroup.setUseMask(true);
                textGroup.setUseMask(true);
                primaryGroup.setUseMask(true);
            } else {
                iconColor = complicationConfig.getIconColor(context.getColor(ColorResources.public_complication_icon_text_default_color));
                textColor = complicationConfig.getTextColor();
                iconGroup.setUseMask(false);
                textGroup.setUseMask(false);
                primaryGroup.setUseMask(false);
            }

            // The texts are rebuilt only after the colors are chosen, because the builders capture
            // textColor and iconColor at build time.
            updatePrimaryText();
            updateSecondaryText();
            if (complicationConfig.isBgColorChangeable()) {
                complicationRenderer.updateBg();
            }

            updateIcon();

            // Small images show the raw bitmap with any tint cleared, whatever the color settings.
            if (isSmallImageFormat()) {
                iconImage.resetColor();
                iconImage.setImage(iconBitmap);
            }

            return;
        }
        // With no format the background is flagged off and hidden; when setFormat set this format,
        // its default case has already hidden the three groups.
        AppLog.debug("CirclePublicComplicationItem", "COMPLICATION_NONE : no need to update: complicationFormat: " + format );
        complicationRenderer.bgDisabled = true;
        FaceWidget bgWidget = complicationRenderer.bgImage;
        if (bgWidget != null) {
            bgWidget.setVisible(false);
        }
    }

    /**
     * True for the two small image formats unless the style asks for grayscale icons in public
     * slots; the monochromatic format never counts as a small image here.
     */
    public final boolean isSmallImageFormat() {
        return (format == PublicComplicationFormat.COMPLICATION_SMALL_IMAGE_ICON || format == PublicComplicationFormat.COMPLICATION_SMALL_IMAGE_PHOTO) && !complicationConfig.useGrayScaleIconImageForPublic();
    }

    /**
     * Stores the raw bitmap and rebuilds filteredBitmap before updateIcon reads it; the copy
     * matches the format in force at this call, and a later setFormat does not rebuild it.
     */
    public final void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;

        Bitmap filtered = null;
        if (format == PublicComplicationFormat.COMPLICATION_MONOCHROMATIC_IMAGE) {
            // tint all visible pixels white
            if (iconBitmap == null) {
                AppLog.warn("ClearColorImageFilter", "bitmap is null");
            } else {
                Paint paint = new Paint();
                // SRC_IN keeps each source pixel's alpha and replaces its color with the filter
                // color -1, which is opaque white (0xFFFFFFFF), so transparent areas stay
                // transparent.
                paint.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
                // The result is drawn into a new ARGB_8888 bitmap of the same size, so the source
                // bitmap itself is not drawn on.
                filtered = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(filtered);
                canvas.drawBitmap(iconBitmap, null, new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight()), paint);
            }
            // A null input leaves filteredBitmap null rather than keeping the previous copy.
            filteredBitmap = filtered;
        } else {
            // desaturate to grayscale
            if (iconBitmap == null) {
                AppLog.warn("GrayscaleColorImageFilter", "bitmap is null");
            } else {
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 turns every pixel gray while its alpha is kept.
                matrix.setSaturation(0.0F);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                Paint paint = new Paint();
                paint.setColorFilter(filter);
                filtered = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(filtered);
                canvas.drawBitmap(iconBitmap, null, new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight()), paint);
            }
            filteredBitmap = filtered;
        }
        updateIcon();
        if (isSmallImageFormat()) {
            iconImage.resetColor();
            iconImage.setImage(iconBitmap);

            // Optional rule for small images: when the image is grayscale and its brightest color
            // is -1 (opaque white), the icon color is applied; any other image keeps its own
            // colors.
            if (complicationConfig.applyIconColorToPublicWhiteSmallImage()) {
                IconValidator validator = new IconValidator(iconBitmap);
                validator.analyze();
                if (validator.isGrayScale) {
                    validator.analyze();
                    // a plain white image takes the icon color
                    if (validator.brightestColor == -1) {
                        iconImage.setColor(iconColor);
                    }
                }
            }
        }
    }
    /**
     * Picks the size by character count: 1 or 2 chars give 38, 3 gives 36, 4 or 5 give 28, 6 or
     * more give 19; for example "12:30" has 5 chars and gets 28. primaryText must be non-null, as
     * its length is read first.
     */
    public final void updatePrimaryText() {
        int textLen = primaryText.length();
        // secSize is used only by the sec-medium branch below.
        BaseValue secSize = SizeTable.findLargeSize(textLen);
        TextBuilder primaryBuilder;
        // The sec-medium family goes through FontFactory with weight 600; any other family uses
        // the style's Typeface with the same size table.
        if (complicationConfig.getFontFamily().equals("sec-medium")) {
            int size = 38;
            if (textLen >= 6) {
                size = 19;
            } else if (textLen >= 4) {
                size = 28;
            }  else if (textLen == 3) {
                size = 36;
            }
            primaryBuilder = WatchFaceUtils.createTextBuffer(FontFactory.createSecNode(secSize.value, size, 600));
        } else {
            Typeface typeface = complicationConfig.getFont();
            int size = 38;
            if (textLen >= 6) {
                size = 19;
            } else if (textLen >= 4) {
                size = 28;
            }  else if (textLen == 3) {
                size = 36;
            }
            primaryBuilder = WatchFaceUtils.createTextBuffer(new TypefaceNode(typeface, size));
        }
        primaryBuilder.pushColor(textColor);
        TextNodeArray text = WatchFaceUtils.createTextWidgetWithText(primaryBuilder, primaryText, primaryBuilder);
        primaryTextWidget.setTextNodes(text);
    }

    /**
     * Builds the badge text of the ranged value layout with a size from SizeTable.findSmallSize;
     * it is drawn in iconColor, not textColor, so in masking mode it also takes the masking color.
     * secondaryText must be non-null.
     */
    public final void updateSecondaryText() {
        int textLen = secondaryText.length();
        BaseValue secSize = SizeTable.findSmallSize(textLen);

        TextBuilder builder = WatchFaceUtils.createTextBuffer(FontFactory.createSecNode(secSize.value, textLen, 600));
        builder.pushColor(iconColor);
        TextNodeArray text = WatchFaceUtils.createTextWidgetWithText(builder, secondaryText, builder);
        secondaryTextWidget.setTextNodes(text);
    }

    /**
     * Ambient handling applies only when masking is off and the format is neither a small image
     * nor none; in any other case only the base class reacts.
     */
    @Override
    public final void onAmbientModeChanged(boolean inAmbientMode, boolean burnIn, ArrayList changedAlpha) {
        super.onAmbientModeChanged(inAmbientMode, burnIn, changedAlpha);
        if (!complicationConfig.isIconMasking()) {
            if (!isSmallImageFormat() && format != PublicComplicationFormat.COMPLICATION_NONE) {
                complicationRenderer.setAmbient(inAmbientMode, burnIn, changedAlpha);

                int defIconColor = complicationConfig.getIconColor(context.getColor(ColorResources.public_complication_icon_text_default_color));
                int ambIconColor = complicationConfig.getAmbientIconColor(context.getColor(ColorResources.public_complication_icon_text_default_color));
                // Texts and icon are rebuilt only when the ambient color differs from the normal
                // one for the icon or the text; both colors are then reassigned together.
                boolean updateIcon = defIconColor != ambIconColor;
                int defTextColor = complicationConfig.getTextColor();
                int ambTextColor = complicationConfig.getAmbientTextColor();
                boolean updateText = defTextColor != ambTextColor;

                if (updateIcon || updateText) {
                    iconColor = inAmbientMode ? ambIconColor : defIconColor;
                    textColor = inAmbientMode ? ambTextColor : defTextColor;
                    updatePrimaryText();
                    updateSecondaryText();
                    if (complicationConfig.useDefaultIconColor()) {
                        // With mono icons for ambient, entering ambient shows the filtered copy
                        // tinted with iconColor, and leaving it restores the raw bitmap, tinted
                        // only in the icon-plus-text format.
                        if (complicationConfig.useMonoColorIconForAmbientMode()) {
                            if (inAmbientMode) {
                                iconImage.setImage(filteredBitmap);
                                iconImage.setColor(iconColor);
                            } else {
                                iconImage.setImage(iconBitmap);
                                iconImage.resetColor();
                                if (format == PublicComplicationFormat.COMPLICATION_ICON_TEXT) {
                                    iconImage.setColor(iconColor);
                                }
                            }
                        } else {
                            iconImage.setColor(iconColor);
                        }
                    } else {
                        iconImage.setColor(iconColor);
                    }
                }
            }
        }
    }

    /**
     * Builds the widget tree once: background renderer first, then icon, badge text and primary
     * text groups, then a full-size maskWidget; each group starts unmasked and onChanged turns
     * masking on when the style asks.
     */
    @Override
    public final void onCreate() {
        AppLog.debug("CirclePublicComplicationItem", "onCreate : target :" +target);
        rootWidget = getBaseWidget();
        rootWidget.setGeometry(0, 0, width, height);
        // The tap area is the whole root rectangle, so width and height must already be set.
        setTapAreaRectangle(rootWidget.getGeometryRect(), false);
        setComplication(ComplicationBaseData.Complication.NONE);
        bitmapLoader = new BitmapLoader(context);
        complicationRenderer = new ComplicationBgItem(context, target, complicationConfig, rootWidget, 0);
        complicationRenderer.create();

        iconGroup = new MaskingWidget();
        rootWidget.add(iconGroup);
        iconImage = new ImageWidget();
        iconGroup.setContent(iconImage);
        iconGroup.setUseMask(false);


        textGroup = new MaskingWidget();
        rootWidget.add(textGroup);
        secondaryTextWidget = new TextWidget();
        textGroup.setContent(secondaryTextWidget);
        textGroup.setUseMask(false);

        primaryGroup = new MaskingWidget();
        rootWidget.add(primaryGroup);
        primaryTextWidget = new TextWidget();
        primaryTextWidget.setEllipsis(true);
        primaryGroup.setContent(primaryTextWidget);
        primaryGroup.setUseMask(false);

        // One mask bitmap is loaded and shared by all three groups; without a path no mask is
        // assigned.
        String maskingImagePath = complicationConfig.getIconMaskingImagePath();
        if (maskingImagePath != null) {
            Bitmap upperMaskIcon = bitmapLoader.loadBitmap(maskingImagePath);
            iconGroup.setMask(upperMaskIcon);
            textGroup.setMask(upperMaskIcon);
            primaryGroup.setMask(upperMaskIcon);
        }

        maskWidget = new FaceWidget();
        maskWidget.setGeometry(0, 0, width, height);
        rootWidget.add(maskWidget);

        // register listeners for the color index and the configuration
        complicationConfig.getComplicationColorIndex().addObserver(this);
        // Both registrations are undone in onDestroy; changes to the color index call onChanged.
        complicationConfig.addListener(settingsListener);
    }

    /**
     * Unregisters from the style and drops the reference; the null check makes a second call a
     * no-op, and after this no method that reads complicationConfig may be called.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (complicationConfig != null) {
            // unregister listener
            complicationConfig.getComplicationColorIndex().removeObserver(this);
            complicationConfig.removeListener(settingsListener);
            complicationConfig = null;
        }
    }
    /**
     * Forwards preview mode to the background renderer, which onCreate must have created.
     */
    @Override
    public final void onPreviewModeChanged(boolean inPreviewMode) {
        super.onPreviewModeChanged(inPreviewMode);
        complicationRenderer.setPreview(inPreviewMode);
    }

    /**
     * Shows the raw bitmap when the style keeps default icon colors or the format is a small
     * image, tinting it only for the icon-plus-text format; otherwise shows the filtered copy
     * tinted with iconColor. With no bitmap it returns and leaves the current image in place.
     */
    public final void updateIcon() {
        if (iconBitmap == null) {
            AppLog.warn("CirclePublicComplicationItem", "no icon image set ");
            return ;
        }
        if (complicationConfig.useDefaultIconColor() || isSmallImageFormat()) {
            iconImage.resetColor();
            iconImage.setImage(iconBitmap);
            if (format == PublicComplicationFormat.COMPLICATION_ICON_TEXT) {
                iconImage.setColor(iconColor);
            }
        } else {
            iconImage.setImage(filteredBitmap);
            iconImage.setColor(iconColor);
        }
    }
    /**
     * Re-enables and shows the background, lays out the groups for the new format, then calls
     * onChanged so colors, texts and icon follow it; onCreate must have run first.
     */
    public final void setFormat(PublicComplicationFormat type) {
        ComplicationBase.forceNotifyContentUpdated();
        format = type;
        complicationRenderer.bgDisabled = false;
        FaceWidget bgWidget = complicationRenderer.bgImage;
        if (bgWidget != null) {
            bgWidget.setVisible(true);
        }

        switch (format) {
            case COMPLICATION_TEXT:
                // bg image
                complicationRenderer.updateBg();

                // text
                if (!primaryGroup.getVisible()) primaryGroup.setVisible(true);
                if (textGroup.getVisible()) textGroup.setVisible(false);
                if (iconGroup.getVisible()) iconGroup.setVisible(false);

                // Text-only layout: a 102 by 42 box at x 7, centred on x 58.
                textWidth = 102;
                textHeight = 42;
                primaryGroup.setGeometry(7, 37, textWidth, textHeight);
                primaryTextWidget.setGeometry(0,0, textWidth, textHeight);
                primaryTextWidget.setAlign(TextWidget.Align.CENTER);
                break;
            case COMPLICATION_ICON_TEXT:
                // bg image
                complicationRenderer.updateBg();

                // icon, text
                if (!primaryGroup.getVisible()) primaryGroup.setVisible(true);
                if (textGroup.getVisible()) textGroup.setVisible(false);
                if (!iconGroup.getVisible()) iconGroup.setVisible(true);

                // The 36 px icon at x 40 and the 102 px text at x 7 both centre on x 58, with the
                // icon above the text that starts at y 53.
                iconX = 40;
                iconY = 17;
                iconWidth = 36;
                iconHeight = 36;
                textWidth = 102;
                textHeight = 44;
                primaryGroup.setGeometry(7, 53, textWidth, textHeight);
                primaryTextWidget.setGeometry(0,0, textWidth, textHeight);
                primaryTextWidget.setAlign(TextWidget.Align.CENTER);
                iconGroup.setGeometry(iconX, iconY, iconWidth, iconHeight);
                iconImage.setGeometry(0, 0, iconWidth, iconHeight);
                break;
            case COMPLICATION_RANGED_VALUE:
                complicationRenderer.updateBg();

                // text, badge text
                if (!primaryGroup.getVisible()) primaryGroup.setVisible(true);
                if (!textGroup.getVisible()) textGroup.setVisible(true);
                if (iconGroup.getVisible()) iconGroup.setVisible(false);

                // The badge sits above the primary text: 86 px wide at x 15, which also centres on
                // x 58.
                badgeX = 15;
                badgeY = 24;
                badgeWidth = 86;
                badgeHeight = 28;
                textWidth = 102;
                textHeight = 42;
                primaryGroup.setGeometry(7, 53, textWidth, textHeight);
                primaryTextWidget.setGeometry(0,0, textWidth, textHeight);
                primaryTextWidget.setAlign(TextWidget.Align.CENTER);
                textGroup.setGeometry(badgeX, badgeY, badgeWidth, badgeHeight);
                secondaryTextWidget.setGeometry(0,0, badgeWidth, badgeHeight);
                secondaryTextWidget.setAlign(TextWidget.Align.CENTER);
                break;
            case COMPLICATION_SMALL_IMAGE_ICON:
            case COMPLICATION_MONOCHROMATIC_IMAGE:
            case COMPLICATION_SMALL_IMAGE_PHOTO:
                complicationRenderer.updateBg();

                // icon
                if (primaryGroup.getVisible()) primaryGroup.setVisible(false);
                if (textGroup.getVisible()) textGroup.setVisible(false);
                if (!iconGroup.getVisible()) iconGroup.setVisible(true);

                // A photo fills the slot minus a 2 px border on each side, for example a 116 by
                // 116 slot gives a 112 by 112 image at 2,2; icons use a 68 px square at 24,24,
                // centred on 58.
                if (format == PublicComplicationFormat.COMPLICATION_SMALL_IMAGE_PHOTO) {
                    iconX = 2;
                    iconY = 2;
                    iconWidth = width - 4;
                    iconHeight = height -4;
                } else {
                    iconX = 24;
                    iconY = 24;
                    iconWidth = 68;
                    iconHeight = 68;
                }
                iconGroup.setGeometry(iconX, iconY, iconWidth, iconHeight);
                iconImage.setGeometry(0, 0, iconWidth, iconHeight);
                break;
            // Covers NONE, TEXT_ONLY, TEXT_TEXT and FORMAT_MAX: an empty background is loaded,
            // then disabled and hidden, and all three groups are hidden.
            default:
                complicationRenderer.updateBg("Circle_type/complications_bg_empty.png");
                complicationRenderer.bgDisabled = true;
                FaceWidget emptyBgWidget = complicationRenderer.bgImage;
                if (emptyBgWidget != null) {
                    emptyBgWidget.setVisible(false);
                }
                if (textGroup.getVisible()) textGroup.setVisible(false);
                if (primaryGroup.getVisible()) primaryGroup.setVisible(false);
                if (iconGroup.getVisible()) iconGroup.setVisible(false);
                break;
        }
        // onChanged runs last so that it sees the new format; for NONE it repeats the background
        // hiding.
        onChanged(0);
    }

    /**
     * Formats this item can take; setFormat gives six of them their own layouts and treats the
     * other four as empty.
     */
    public enum PublicComplicationFormat {
        COMPLICATION_NONE,
        COMPLICATION_TEXT,
        COMPLICATION_RANGED_VALUE,
        COMPLICATION_TEXT_ONLY,
        COMPLICATION_ICON_TEXT,
        COMPLICATION_TEXT_TEXT,
        COMPLICATION_SMALL_IMAGE_ICON,
        COMPLICATION_SMALL_IMAGE_PHOTO,
        COMPLICATION_MONOCHROMATIC_IMAGE,
        COMPLICATION_FORMAT_MAX,
        ;
    }
}
