// Stand-in for a widget of the vendor's index-scroll library (androidx.indexscroll, a fork not
// served by any registry): a vertical bar of index characters at one edge of a list. Touching a
// character asks the indexer for that section's first row and reports it to the listener.
package androidx.indexscroll.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;

public class SeslIndexScrollView extends View {

    /** Receives the bar's touches. */
    public interface OnIndexBarEventListener {
        void onIndexChanged(int index);

        void onPressed(float position);

        void onReleased(float position);
    }

    /** Gravity of the bar: at the left edge. */
    public static final int GRAVITY_INDEX_BAR_LEFT = 0;
    /** Gravity of the bar: at the right edge. */
    public static final int GRAVITY_INDEX_BAR_RIGHT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SectionIndexer indexer;
    private OnIndexBarEventListener listener;
    private int gravity = GRAVITY_INDEX_BAR_RIGHT;
    private int marginTop;
    private int marginBottom;
    private int barWidth;

    public SeslIndexScrollView(Context context) {
        this(context, null);
    }

    public SeslIndexScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barWidth = (int) (24 * density);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexer(SectionIndexer indexer) {
        this.indexer = indexer;
        invalidate();
    }

    public void setIndexBarGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setIndexScrollMargin(int top, int bottom) {
        this.marginTop = top;
        this.marginBottom = bottom;
        invalidate();
    }

    public void setOnIndexBarEventListener(OnIndexBarEventListener listener) {
        this.listener = listener;
    }

    private Object[] sections() {
        Object[] sections = indexer == null ? null : indexer.getSections();
        return sections == null ? new Object[0] : sections;
    }

    private float barLeft() {
        return gravity == GRAVITY_INDEX_BAR_LEFT ? 0 : getWidth() - barWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Object[] sections = sections();
        if (sections.length == 0) {
            return;
        }
        float top = marginTop;
        float cell = (getHeight() - marginTop - marginBottom) / (float) sections.length;
        float x = barLeft() + barWidth / 2f;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), x, top + cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] sections = sections();
        float left = barLeft();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (event.getX() < left || event.getX() > left + barWidth)) {
            return false;
        }
        if (sections.length == 0) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onPressed(y);
                }
                // falls through: the pressed character is reported at once
            case MotionEvent.ACTION_MOVE: {
                float cell = (getHeight() - marginTop - marginBottom) / (float) sections.length;
                int section = (int) ((y - marginTop) / cell);
                section = Math.max(0, Math.min(sections.length - 1, section));
                if (listener != null) {
                    listener.onIndexChanged(indexer.getPositionForSection(section));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onReleased(y);
                }
                return true;
            default:
                return true;
        }
    }
}
