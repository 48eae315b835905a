/*
 * Fills an inflated popup view from a data bundle and wires its buttons to the link handler.
 * bindView sets the background and margins, then configures the close button and the optional
 * bottom buttons through setupButtons. It then branches on layoutType: type 4 hides the native
 * layout and loads a web page. Other types fill body text, an image or both, then notify the
 * callback and event listener that the popup is shown. Missing required values throw
 * InvalidArgumentException before those notifications. Right-to-left locales swap the button
 * slots, move the close button and use a separate body text view.
 */
package com.samsung.android.sdk.smp.display;

import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.internal.wear_companion.Uj;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.waterplugin.ResourceIds;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.util.CommonUtils2;

import java.util.ArrayList;

public final class PopupLayoutBinder {
    public static final int DEFAULT_LAYOUT = 0;

    public final int layoutType;
    public final String popupId;
    public final WindowManager windowManager;
    /**
     * The handler, listener and callback are stored as ContextWrapper and cast back to their
     * interfaces on use. Each object passed in must therefore be a ContextWrapper subclass, or the
     * constructor throws ClassCastException.
     */
    public final ContextWrapper linkHandler;
    public final ContextWrapper eventListener;
    public final ContextWrapper callback;

    /**
     * Set by bindView; null until it runs.
     */
    public FrameLayout mainLayout;
    public View topMargin;
    public View bottomMargin;

    public PopupLayoutBinder(int layoutType, String popupId, WindowManager windowManager, LinkHandler linkHandler, PopupEventListener eventListener, PopupCallback callback) {
        this.layoutType = layoutType;
        this.popupId = popupId;
        this.windowManager = windowManager;
        this.linkHandler = (ContextWrapper) linkHandler;
        this.eventListener = (ContextWrapper) eventListener;
        this.callback = (ContextWrapper) callback;
    }

    // top/bottom margin is 15% of the screen height; none for type 3 in landscape
    public final int computeMarginHeight(int layoutType) {
        WindowManager windowManager = this.windowManager;
        // Only types 1 and 3 get a margin; type 4 and any other value get 0.
        switch (layoutType) {
            // Type 1 keeps the margin in either orientation.
            case 1:
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                // Integer math rounds down: a display 2000 px tall gives 300, one 1999 px tall
                // gives 299.
                return (outMetrics.heightPixels * 15) / 100;
            case 3:
                // Orientation is read from the system resources' configuration, not from the
                // view's context.
                Configuration config = Resources.getSystem().getConfiguration();
                if (2 == config.orientation) {
                    return 0;
                }
                DisplayMetrics portraitMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(portraitMetrics);
                return (portraitMetrics.heightPixels * 15) / 100;
            default:
                return 0;
        }
    }

    /**
     * Checks run in a fixed order: bottom-button links first, then the web URL, body text or image
     * for the layout type. Any failure throws before onShown and onShow are reached.
     */
    public final void bindView(View view, Bundle bundle) throws
            InternalException.ImageDecodingException, InternalException.InvalidArgumentException {
        this.mainLayout = (FrameLayout) view.findViewById(ResourceIds.ppmt_pop_layout);
        this.mainLayout.setBackgroundColor(bundle.getInt("color_bg", -328966));
        // Both margins get the same computed height, so the content sits between equal gaps.
        int computedMargin = computeMarginHeight(this.layoutType);
        this.topMargin = view.findViewById(ResourceIds.ppmt_pop_layout_margin_top);
        this.bottomMargin = view.findViewById(ResourceIds.ppmt_pop_layout_margin_bottom);
        this.topMargin.setLayoutParams(new TableRow.LayoutParams(-1, computedMargin));
        this.bottomMargin.setLayoutParams(new TableRow.LayoutParams(-1, computedMargin));
        ImageButton close = (ImageButton) view.findViewById(ResourceIds.ppmt_pop_close_btn);

        // A missing close_visible reads as false, which hides the close button.
        if (bundle.getBoolean("close_visible")) {
            // In RTL locales the close button is moved by changing the gravity on its existing
            // layout params.
            if (CommonUtils2.isRtlLocale()) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) close.getLayoutParams();
                params.gravity = 51;
                close.setLayoutParams(params);
            }
            close.setVisibility(View.VISIBLE);
            // Kind 4 sends the click to the link handler's onDismiss, so no link list is needed.
            close.setOnClickListener(new ButtonClickListener(this, null, 4));
        } else {
            close.setVisibility(View.GONE);
        }

        // Button checks also run for the web layout, so invalid links fail a type-4 popup too.
        if (bundle.getBoolean("bottom_visible")) {
            String text1 = bundle.getString("btn1_text");
            ArrayList links1 = DisplayController.getLinks(bundle, "btn1_link");
            String text2 = bundle.getString("btn2_text");
            ArrayList links2 = DisplayController.getLinks(bundle, "btn2_link");
            // btn_align defaults to 1 when absent.
            int align = bundle.getInt("btn_align", 1);
            // Rejected cases: a missing first label, an empty first link list, or a second label
            // without links. A second link list with no label is ignored.
            if (TextUtils.isEmpty(text1) || links1.size() <= 0 || (!TextUtils.isEmpty(text2) && links2.size() <= 0)) {
                g_2.i("g", "fail to display. invalid links");
                throw new InternalException.InvalidArgumentException();
            }

            LinearLayout layout1 = (LinearLayout) view.findViewById(ResourceIds.ppmt_pop_bottom1);
            // Align 4 with two labels puts each button in its own bottom layout, both stretched.
            // Align 4 with one label goes to the else branch, which passes 2.
            if (align == 4 && !TextUtils.isEmpty(text2)) {
                LinearLayout layout2 = (LinearLayout) view.findViewById(ResourceIds.ppmt_pop_bottom2);
                setupButtons(layout1, bundle, text1, links1, null, null, 4);
                setupButtons(layout2, bundle, text2, links2, null, null, 4);
            } else {
                // A lone button is always passed align 2, so it stretches across the row whatever
                // btn_align says.
                setupButtons(layout1, bundle, text1, links1, text2, links2, TextUtils.isEmpty(text2) ? 2 : align);
            }
        }

        ContextWrapper callback = this.callback;
        // The web path calls onHide before the URL check and never calls onShown or onShow here.
        if (4 == this.layoutType) {
            ((PopupCallback) callback).onHide();
            this.mainLayout.setVisibility(View.GONE);
            String url = bundle.getString("web");
            if (TextUtils.isEmpty(url)) {
                g_2.j("g", this.popupId, "fail to display. url not found");
                throw new InternalException.InvalidArgumentException();
            }

            WebView webView = (WebView) view.findViewById(ResourceIds.ppmt_pop_webview);
            webView.setWebViewClient(new Uj(this, bundle));
            webView.loadUrl(url);
            webView.getSettings().setJavaScriptEnabled(true);
        } else {
            // Layout types other than 1, 2 and 3 fill no content but still report the popup as
            // shown below.
            switch (this.layoutType) {
                case 1:
                    setBodyText(view, bundle);
                    break;
                case 2:
                    setImage(view, bundle);
                    break;
                case 3:
                    setBodyText(view, bundle);
                    setImage(view, bundle);
                    break;
            }
            ((PopupCallback) callback).onShown();
            ((PopupEventListener) this.eventListener).onShow(bundle);
        }
    }

    /**
     * Shows the bottom layout, colors it from the bundle with fixed defaults, and wires one or two
     * buttons. Align 1 right-aligns with spacing margins, 2 stretches both with a center divider,
     * and 3 left-aligns with margins. Align 4, which reaches here only without a second label,
     * stretches the first button.
     */
    public final void setupButtons(LinearLayout layout, Bundle data, String text1, ArrayList links1, String text2, ArrayList links2, int align) {
        int bottomColor = data.getInt("color_bottom", -657931);
        int lineColor = data.getInt("color_line", -1644826);
        int btnTextColor = data.getInt("color_btn_text", -570425344);
        layout.setVisibility(View.VISIBLE);
        layout.setBackgroundColor(bottomColor);
        View line = layout.findViewById(ResourceIds.ppmt_pop_line);
        line.setBackgroundColor(lineColor);
        // in RTL locales the first button is placed in the second slot
        TextView button1 = null;
        View button1Layout = null;
        if (CommonUtils2.isRtlLocale()) {
            button1 = layout.findViewById(ResourceIds.ppmt_pop_button2_text);
            button1Layout = layout.findViewById(ResourceIds.ppmt_pop_button2);
        } else {
            button1 = layout.findViewById(ResourceIds.ppmt_pop_button1_text);
            button1Layout = layout.findViewById(ResourceIds.ppmt_pop_button1);
        }
        button1.setText(text1);
        button1.setTextColor(btnTextColor);
        button1Layout.setVisibility(View.VISIBLE);
        // Kind 0 hands links1 to the link handler when clicked.
        button1Layout.setOnClickListener(new ButtonClickListener(this, links1, 0));
        // Weight 1 with full width makes the first button fill the row, or share it once the
        // second button is stretched too.
        if (align == 2 || align == 4) {
            button1Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
        }

        if (!TextUtils.isEmpty(text2)) {
            TextView button2 = null;
            View button2Layout = null;
            if (CommonUtils2.isRtlLocale()) {
                button2 = layout.findViewById(ResourceIds.ppmt_pop_button1_text);
                button2Layout = layout.findViewById(ResourceIds.ppmt_pop_button1);
            } else {
                button2 = layout.findViewById(ResourceIds.ppmt_pop_button2_text);
                button2Layout = layout.findViewById(ResourceIds.ppmt_pop_button2);
            }
            // The label is reread from btn2_text; in the only call that passes a second label,
            // text2 holds that same bundle value.
            button2.setText(data.getString("btn2_text"));
            button2.setTextColor(btnTextColor);
            button2Layout.setVisibility(View.VISIBLE);
            // Kind 1 hands links2 to the link handler when clicked.
            button2Layout.setOnClickListener(new ButtonClickListener(this, links2, 1));

            LinearLayout dynamicLayout = layout.findViewById(ResourceIds.ppmt_pop_button_layout);
            // Values outside 1 to 3 leave the row's gravity and spacing margins as inflated.
            switch (align) {
                case 1:
                    dynamicLayout.setGravity(Gravity.RIGHT);
                    layout.findViewById(ResourceIds.ppmt_pop_button_margin1).setVisibility(View.VISIBLE);
                    layout.findViewById(ResourceIds.ppmt_pop_button_margin2).setVisibility(View.VISIBLE);
                    layout.findViewById(ResourceIds.ppmt_pop_button_margin3).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Giving both buttons weight 1 splits the row between them, with the center
                    // line as divider.
                    button2Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
                    View centerLine = layout.findViewById(ResourceIds.ppmt_pop_line_for_centeralign);
                    centerLine.setVisibility(View.VISIBLE);
                    centerLine.setBackgroundColor(lineColor);
                    break;
                case 3:
                    dynamicLayout.setGravity(Gravity.LEFT);
                    layout.findViewById(ResourceIds.ppmt_pop_button_margin1).setVisibility(View.VISIBLE);
                    layout.findViewById(ResourceIds.ppmt_pop_button_margin2).setVisibility(View.VISIBLE);
                    layout.findViewById(ResourceIds.ppmt_pop_button_margin3).setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public final void setBodyText(View view, Bundle bundle) throws InternalException.InvalidArgumentException {
        CharSequence text = bundle.getCharSequence("body_text");
        // An absent or empty body_text throws before any view is touched.
        if (TextUtils.isEmpty(text)) {
            g_2.j("g", this.popupId, "fail to display. body text not found");
            throw new InternalException.InvalidArgumentException();
        }
        int bodyTextColor = bundle.getInt("color_body", -570425344);
        TextView bodyTextView = null;
        // RTL locales write into a separate TextView from the LTR one.
        if (CommonUtils2.isRtlLocale()) {
            bodyTextView = (TextView) view.findViewById(ResourceIds.ppmt_pop_body_message_for_rtl);
        } else {
            bodyTextView = (TextView) view.findViewById(ResourceIds.ppmt_pop_body_message);
        }
        bodyTextView.setText(text);
        bodyTextView.setTextColor(bodyTextColor);
    }

    public final void setImage(View view, Bundle bundle) throws
            InternalException.ImageDecodingException, InternalException.InvalidArgumentException {
        String imagePath = bundle.getString("img_main");
        // A missing or empty img_main path throws before any decoding.
        if (TextUtils.isEmpty(imagePath)) {
            g_2.j("g", this.popupId, "fail to display. main image not found");
            throw new InternalException.InvalidArgumentException();
        }

        // Of the calls here, only this one can raise the declared ImageDecodingException.
        Bitmap mainImage = DisplayController.decodeBitmap(imagePath);
        ImageView mainImageView = (ImageView) view.findViewById(ResourceIds.ppmt_pop_main_image);
        mainImageView.setImageBitmap(mainImage);
    }
}
