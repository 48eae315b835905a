package host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/** A user's taps on a screen as a phone lays it out. */
public final class Taps {
    private Taps() {
    }

    /** Lays out the view's window as a 1080x2280 px phone does. */
    public static void layOut(View view) {
        View window = view.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 2280);
    }

    /** The first view of the type, the view itself or one under it; null when there is none. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The words shown in the view or under it with a size, the window laid out at 1080x2280 px; null when they are not. */
    public static TextView word(View view, String words) {
        layOut(view);
        return find(view, words);
    }

    private static TextView find(View view, String words) {
        if (view instanceof TextView && words.contentEquals(((TextView) view).getText())) {
            return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the control on its words as a user does: the control shown and enabled with a size and the words in it, the
     * nearest clickable view around them the control itself, and a touch on the words given to the window, so that a view
     * drawn over them takes it.
     */
    public static void tap(View control, String words) {
        View shown = word(control, words);
        assertNotNull("\"" + words + "\" shows in " + (control.getId() > 0xFFFFFF
                ? control.getResources().getResourceEntryName(control.getId()) : control), shown);
        View touched = shown;
        while (!touched.isClickable()) {
            touched = (View) touched.getParent();
        }
        assertSame(control, touched);
        assertTrue(control.isEnabled() && control.getWidth() > 0 && control.getHeight() > 0);
        touchCentre(shown);
    }

    /**
     * Touches the control at its centre as a user does, the window laid out at 1080x2280 px: the control shown and enabled
     * with a size, and the touch given to the window, so that a view drawn over the control takes it.
     */
    public static void touch(View control) {
        layOut(control);
        assertTrue(control.isShown() && control.isEnabled() && control.getWidth() > 0 && control.getHeight() > 0);
        touchCentre(control);
    }

    private static void touchCentre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pairs of shown words in the view's window that are drawn over one another, the window laid out at 1080x2280 px. */
    public static List<String> overlappingWords(View view) {
        layOut(view);
        List<TextView> shown = new ArrayList<>();
        List<Rect> boxes = new ArrayList<>();
        shownWords(view.getRootView(), shown, boxes);
        List<String> pairs = new ArrayList<>();
        for (int i = 0; i < shown.size(); i++) {
            for (int j = i + 1; j < shown.size(); j++) {
                if (Rect.intersects(boxes.get(i), boxes.get(j))) {
                    pairs.add("\"" + shown.get(i).getText() + "\" / \"" + shown.get(j).getText() + "\"");
                }
            }
        }
        return pairs;
    }

    /** Each shown text with the part of the window that it is drawn on. */
    private static void shownWords(View view, List<TextView> shown, List<Rect> boxes) {
        Rect box = new Rect();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().trim().length() > 0
                && view.getGlobalVisibleRect(box)) {
            shown.add((TextView) view);
            boxes.add(box);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownWords(((ViewGroup) view).getChildAt(i), shown, boxes);
        }
    }
}
