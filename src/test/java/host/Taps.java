package host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        assertNotNull("\"" + words + "\" shows in " + control.getResources().getResourceEntryName(control.getId()), shown);
        View touched = shown;
        while (!touched.isClickable()) {
            touched = (View) touched.getParent();
        }
        assertSame(control, touched);
        assertTrue(control.isEnabled() && control.getWidth() > 0 && control.getHeight() > 0);
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        float x = at[0] + shown.getWidth() / 2f;
        float y = at[1] + shown.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            control.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
