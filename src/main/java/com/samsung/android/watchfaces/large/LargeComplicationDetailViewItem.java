/*
 * Acts as the viewer that the detail-view data classes draw into: a full black 360 by 360
 * background with one centered text widget. setContent() wraps the node array it is given in a
 * 95-size typeface and the current color from ColorStorage, and keeps that array. Because it
 * observes the color index, a color change rebuilds the same content in the new color.
 * getImageNode() builds the image nodes that the data classes place before their text, scaling
 * each bitmap to 136 pixels high.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.SpacerNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;

public class LargeComplicationDetailViewItem extends ComplicationBase implements IComplicationViewer, Observer<Integer> {
    private static final String ID = "LargeComplicationDetailViewItem";
    /**
     * Matches the default image baseline, 136 × 0.75 = 102.
     */
    private static final int IMAGE_DEFAULT_BASELINE = 102;
    protected static final float IMAGE_DEFAULT_BASELINE_POS = 0.75f;
    private static final int IMAGE_DEFAULT_HEIGHT = 136;
    private static final Point POSITION = new Point(-10, 112);
    private static final Size SIZE = new Size(380, 136);
    private static final int TEXT_SIZE = 95;
    private ColorStorage mColorStorage = null;
    private TextWidget mContent;
    private TextNodeArray mContentNode = null;
    /**
     * The command is stored but not read by any code here. The receiver is kept from the
     * constructor.
     */
    private DetailViewCommand detailViewCommand = DetailViewCommand.IGNORE;
    private DetailViewCommandReceiver detailViewCommandReceiver;

    @Override
    public void onCreate() {
        FillColorWidget fillColorWidget = new FillColorWidget();
        fillColorWidget.setPosition(0, 0);
        fillColorWidget.setSize(360, 360);
        // opaque black
        fillColorWidget.setColor(0xFF000000);
        getBaseWidget().add(fillColorWidget);
        this.mContent = new TextWidget();
        this.mContent.setPosition(POSITION.x, POSITION.y);
        this.mContent.setSize(SIZE.getWidth(), SIZE.getHeight());
        this.mContent.setAlign(TextWidget.Align.CENTER);
        getBaseWidget().add(this.mContent);
        // mColorStorage comes from the constructor and must be non-null here. onDestroy() removes
        // this observer again.
        this.mColorStorage.getIndex().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mColorStorage.getIndex().removeObserver(this);
        this.mColorStorage = null;
    }

    @Override
    public void setPrivacyContent(TextNodeArray textNodeArray) {
    }

    @Override
    public void setScreenReaderDescription(String screenReaderString) {
    }


    @Override
    public void setDetailViewCommand(DetailViewCommand detailViewCommand) {
        this.detailViewCommand = detailViewCommand;
    }

    public LargeComplicationDetailViewItem(@NonNull InstanceContext instanceContext, Target target, ColorStorage colorStorage, DetailViewCommandReceiver detailViewCommandReceiver) {
        super(instanceContext, ID, target);
        this.mColorStorage = colorStorage;
        this.detailViewCommandReceiver = detailViewCommandReceiver;
    }

    @Override
    public void setComplicationBaseSlotInfo(ComplicationBaseData.Complication complication) {
        setComplication(complication);
    }

    @Override
    public void setContent(TextNodeArray textNodeArray) {
        // A null array is ignored and the last content stays. This also makes onChanged() do
        // nothing before any content has been set.
        if (textNodeArray == null) {
            return;
        }
        // Kept so onChanged() can rebuild the same content with a new color.
        this.mContentNode = textNodeArray;
        TextWidget textWidget = this.mContent;
        TextBuilder textBuilder = new TextBuilder(12);
        TypefaceNode typeFace = new TypefaceNode(95.0f);
        textBuilder.pushTypeface(typeFace);
        textBuilder.pushColor(this.mColorStorage.getColorSet().color);
        SpacerNode spacerNode = new SpacerNode(0, IMAGE_DEFAULT_BASELINE);
        ((ArrayList) textBuilder.nodes).add(spacerNode);
        textBuilder.setBaseStyle(this.mContentNode);
        // Two closes, matching the pushTypeface and pushColor calls above.
        textBuilder.closeSpan();
        textBuilder.closeSpan();
        textWidget.setTextNodes(new TextNodeArray(textBuilder));
    }

    @Override
    public void onChanged(@NonNull Integer num) {
        // Rebuilds from the stored array so the text picks up the color set now in ColorStorage.
        setContent(this.mContentNode);
    }

    @Override
    public BitmapNode getImageNode(Bitmap bitmap, float baselineRatio) {
        if (bitmap != null) {
            // Keeps the aspect ratio at a height of 136. For example, a 100 by 200 bitmap gives
            // (int)(0.5 × 136) = 68 wide by 136 high. A null bitmap returns null.
            return getImageNode(bitmap, baselineRatio, (int) (((float) bitmap.getWidth()) / ((float) bitmap.getHeight()) * 136.0f), 136);
        }
        return null;
    }

    @Override
    public BitmapNode getImageNode(Bitmap bitmap, float baselineRatio, int imageWidth, int imageHeight) {
        // Ratios outside 0 to 1 are replaced with 0.75, not clamped to the nearest bound.
        if (baselineRatio < 0.0f || baselineRatio > 1.0f) {
            baselineRatio = 0.75f;
        }

        // The baseline offset is height × ratio, truncated. For example, 136 × 0.75 = 102, and 110
        // × 0.75 = 82.5, which becomes 82.
        return bitmap != null ? new BitmapNode(bitmap, imageWidth, imageHeight, (int) (((float) imageHeight) * baselineRatio), 0) : null;
    }
}
