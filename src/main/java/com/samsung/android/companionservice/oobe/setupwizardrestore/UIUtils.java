/*
 * Static view helpers: tinting a drawable through a color matrix, sizing a ListView's height to
 * fit its rows, turning off audio focus requests for a VideoView, and converting dp to pixels.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.VideoView;

public class UIUtils {
    public static int PLATFORM_UI_VER_HIGH = 1;
    public static int PLATFORM_UI_VER_INVALID = -2;
    public static int PLATFORM_UI_VER_LOW = -1;
    public static int PLATFORM_UI_VER_SAME = 0;
    private static final String TAG = "UIUtils";

    // Paints the drawable in the given RGB color while keeping its alpha
    public static void setColorFilter(int iColor, Drawable drawable) {
        if (drawable != null) {
            drawable.setColorFilter(new ColorMatrixColorFilter(new float[]{0.0f, 0.0f, 0.0f, 0.0f, (iColor & 16711680) / 65535, 0.0f, 0.0f, 0.0f, 0.0f, (iColor & 65280) / 255, 0.0f, 0.0f, 0.0f, 0.0f, iColor & 255, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
        }
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Integer.MIN_VALUE is the AT_MOST mode with the list's current width as the limit, and a
        // height spec of 0 is UNSPECIFIED, so each row reports its natural height within that
        // width; before layout, getWidth is 0.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), Integer.MIN_VALUE);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null asks the adapter for a new row rather than a recycled one; a row that
            // comes back null adds nothing to the height.
            View view = adapter.getView(i, null, listView);
            if (view != null) {
                view.measure(widthMeasureSpec, 0);
                totalHeight += view.getMeasuredHeight();
            }
        }
        // The list must already have layout params, because their height is changed in place and
        // then reassigned to trigger a new layout.
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 40 px with a 2 px divider give 120 + 2 × 2 =
        // 124 px, and an empty adapter gives 0.
        int dividerHeight = Math.max(adapter.getCount() - 1, 0) * listView.getDividerHeight();
        layoutParams.height = totalHeight + dividerHeight;
        Log.d(TAG, "setListViewHeightBasedOnChildren() calculated height : " + layoutParams.height);
        listView.setLayoutParams(layoutParams);
        listView.requestLayout();
    }

    public static boolean setListViewHeightBasedOnItems(ListView listView, int maxVisibleItemCount) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return false;
        }
        // Measures no more than maxVisibleItemCount rows: 10 rows of 50 px with a limit of 4 and a
        // 1 px divider give 200 + 3 = 203 px, and a limit of 0 or less gives 0.
        int min = Math.min(adapter.getCount(), maxVisibleItemCount);
        int totalHeight = 0;
        for (int i = 0; i < min; i++) {
            View view = adapter.getView(i, null, listView);
            // Both specs of 0 are UNSPECIFIED, so rows here are measured without the list's width
            // as a limit.
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        int dividerHeight = Math.max(min - 1, 0) * listView.getDividerHeight();
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeight + dividerHeight;
        listView.setLayoutParams(layoutParams);
        listView.requestLayout();
        return true;
    }

    public static void disableVideoViewAudioFocus(Context context, VideoView videoView) {
        // 0 is AudioManager.AUDIOFOCUS_NONE, which tells the VideoView not to request audio focus
        // when playback starts.
        videoView.setAudioFocusRequest(0);
    }

    public static int convertDpToPx(Context context, int dpValue) {
        // applyDimension returns a float, and the cast truncates it: 10 dp at density 2.625 is
        // 26.25, which gives 26 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
        Log.d(TAG, "convertDpToPx() dp:" + dpValue + " px:" + px);
        return px;
    }
}
