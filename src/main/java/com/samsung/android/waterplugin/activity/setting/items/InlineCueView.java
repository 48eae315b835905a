package com.samsung.android.waterplugin.activity.setting.items;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The card that the home screen shows above its list to suggest one action (an inline cue): a
 * title, a line of content with an icon, an optional image, a progress bar, and two buttons, the
 * action and "Not now". A tap on the card, on the action or on "Not now" goes to the listener;
 * "Not now" and forceClose() also hide the card.
 */
public class InlineCueView extends LinearLayout {

    /** What the card reports; each has an empty default, so a cue handles only what it needs. */
    public interface IHandler {
        /** The card itself was tapped. */
        default void onClick() {
        }

        /** The action button was tapped. */
        default void onButtonClick() {
        }

        /** The card was dismissed ("Not now" or forceClose()). */
        default void onClose() {
        }
    }

    private final TextView mTitle;
    private final ImageView mContentIcon;
    private final TextView mContent;
    private final LinearLayout mContentRow;
    private final ImageView mImage;
    private final ProgressBar mProgressBar;
    private final Button mNotNowButton;
    private final Button mActionButton;
    private IHandler mListener;
    private final TextView mItems;
    private InlineCueVisibilityListener mVisibilityListener;

    /** Told when the last cue of a chain has been shown. */
    public interface InlineCueVisibilityListener {
        void onAllCardsDisplayingCompleted();
    }

    public InlineCueView(Context context) {
        this(context, null);
    }

    public InlineCueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InlineCueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTitle = new TextView(context);
        addView(mTitle);
        mContentRow = new LinearLayout(context);
        mContentRow.setOrientation(HORIZONTAL);
        mContentRow.setGravity(Gravity.CENTER_VERTICAL);
        mContentIcon = new ImageView(context);
        mContentIcon.setVisibility(GONE);
        mContentRow.addView(mContentIcon);
        mContent = new TextView(context);
        mContentRow.addView(mContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mContentRow);
        mItems = new TextView(context);
        mItems.setVisibility(GONE);
        addView(mItems);
        mImage = new ImageView(context);
        mImage.setVisibility(GONE);
        addView(mImage);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        buttons.setGravity(Gravity.END);
        mNotNowButton = new Button(context);
        mActionButton = new Button(context);
        buttons.addView(mNotNowButton);
        buttons.addView(mActionButton);
        addView(buttons);

        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
        });
        mActionButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onButtonClick();
            }
        });
        mNotNowButton.setOnClickListener(v -> forceClose());
    }

    public InlineCueVisibilityListener getInlineCueVisibilityListener() {
        return mVisibilityListener;
    }

    public void setInlineCueVisibilityListener(InlineCueVisibilityListener listener) {
        mVisibilityListener = listener;
    }

    /** Hides the card without telling the listener (the cue ended by itself). */
    public void close() {
        setVisibility(GONE);
    }

    public void setCloseButtonVisibility(boolean visible) {
        mNotNowButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The items a card lists under its content, one per line. */
    public String getItemsListText(java.util.Set<String> items) {
        return TextUtils.join("\n", items);
    }

    public void setItemsText(CharSequence text) {
        mItems.setText(text);
    }

    public void setItemsTextViewVisibility(int visibility) {
        mItems.setVisibility(visibility);
    }

    public void setListener(IHandler listener) {
        mListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** Hides the card and tells the listener it was dismissed. */
    public void forceClose() {
        setVisibility(GONE);
        if (mListener != null) {
            mListener.onClose();
        }
    }

    public String getTitleString() {
        return mTitle.getText().toString();
    }

    public void setTitleString(String title) {
        mTitle.setText(title);
    }

    public void setTitleVisibility(int visibility) {
        mTitle.setVisibility(visibility);
    }

    public void setContent(CharSequence content) {
        mContent.setText(content);
    }

    public void setContentVisibility(int visibility) {
        mContentRow.setVisibility(visibility);
    }

    public void setContentIconDrawable(Drawable drawable) {
        mContentIcon.setImageDrawable(drawable);
        mContentIcon.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    public void setImage(Drawable image) {
        mImage.setImageDrawable(image);
    }

    public void setImageVisibility(int visibility) {
        mImage.setVisibility(visibility);
    }

    public void setProgressBarVisibility(int visibility) {
        mProgressBar.setVisibility(visibility);
    }

    public String getActionButtonText() {
        return mActionButton.getText().toString();
    }

    public void setActionButtonText(String text) {
        mActionButton.setText(text);
    }

    public void setActionButtonVisibility(int visibility) {
        mActionButton.setVisibility(visibility);
    }

    public void setNotNowButtonText(String text) {
        mNotNowButton.setText(text);
    }

    /** One visibility for both buttons; the text is the action button's. */
    public void setButtonVisibility(int visibility, String actionButtonText) {
        mActionButton.setVisibility(visibility);
        mNotNowButton.setVisibility(visibility);
        mActionButton.setText(actionButtonText);
    }

    /** The picture in the file at path as the card's background while show is true. */
    public void setBackground(String path, boolean show) {
        Bitmap bitmap = show && !TextUtils.isEmpty(path) ? BitmapFactory.decodeFile(path) : null;
        setBackground(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null);
    }
}
