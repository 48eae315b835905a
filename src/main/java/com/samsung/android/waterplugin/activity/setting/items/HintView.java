/*
 * Shows a vertical row of hint buttons built from HintButtonInfo entries. The first time
 * setButtons runs, it builds one styled TextView per showable entry, records it under its title in
 * mMenuMap and adds it to the inflated container; later calls only make the recorded buttons
 * clickable again. A tap disables the button, writes analytics logs and then opens the entry's
 * target: an outside intent, a settings fragment, the notification advanced settings or a
 * navigator activity. setButtonEnable and setButtonEnabled change the built buttons afterwards.
 */
package com.samsung.android.waterplugin.activity.setting.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.companionservice.settings.analytics.PageId;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.Navigator;
import com.samsung.android.waterplugin.activity.SettingsNavigator;
import com.samsung.android.waterplugin.notifications.utils.LaunchUtilsKt;
import com.samsung.android.waterplugin.notifications.view.settings.NotificationAdvancedSettingsFragment;
import com.samsung.android.waterplugin.settings.module.SettingsFragment;
import com.samsung.android.waterplugin.utils.HostManagerUtils;
import com.samsung.android.waterplugin.utils.SALogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HintView extends LinearLayout {
    private Context mContext;
    protected LinearLayout mButtonContainer;
    private HashMap<String, View> mMenuMap = new HashMap<>();

    /**
     * Does not call init, so no layout is inflated and mButtonContainer stays null; setButtons
     * reads the container without a null check and needs init to have run.
     */
    public HintView(Context context) {
        super(context);
        this.mContext = context;
    }

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Static accessor the click listener uses to reach mContext of the enclosing view.
     */
    public static Context getContextOf(HintView view) {
        return view.mContext;
    }

    /**
     * Returns the button registered under this title, or null when no showable entry had it; with
     * duplicate titles, the last one built wins.
     */
    public View getMenuView(String title) {
        HashMap<String, View> hashMap = this.mMenuMap;
        if (hashMap != null) {
            return hashMap.get(title);
        }
        return null;
    }

    public void init(Context context) {
        this.mContext = context;
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.hint_view, this, true);
        this.mButtonContainer = (LinearLayout) findViewById(R.id.button_container);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * position indexes the container's children in build order, which skips entries that cannot
     * show; an out-of-range position makes getChildAt return null, and the resulting exception is
     * caught and printed.
     */
    public void setButtonEnable(boolean enable, int position) {
        try {
            if (enable) {
                this.mButtonContainer.getChildAt(position).setEnabled(true);
                this.mButtonContainer.getChildAt(position).setAlpha(1.0f);
                this.mButtonContainer.getChildAt(position).setClickable(true);
                this.mButtonContainer.requestLayout();
                return;
            }
            this.mButtonContainer.getChildAt(position).setEnabled(false);
            // Disabled buttons are dimmed to 40% opacity and stop taking clicks.
            this.mButtonContainer.getChildAt(position).setAlpha(0.4f);
            this.mButtonContainer.getChildAt(position).setClickable(false);
            this.mButtonContainer.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only flips the enabled state; alpha and clickability are left as they are.
     */
    public void setButtonEnabled(boolean enable) {
        LinearLayout linearLayout = this.mButtonContainer;
        if (linearLayout != null) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                this.mButtonContainer.getChildAt(i).setEnabled(enable);
            }
        }
    }

    public void setButtons(ArrayList<HintButtonInfo> menuList) {
        // A null or empty list hides the whole view; nothing here makes it visible again for a
        // non-empty list.
        if (menuList == null || menuList.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        // Buttons are built only while the container is empty, so a later call ignores the new
        // list and goes to the branch that restores clickability.
        if (this.mButtonContainer.getChildCount() == 0) {
            Iterator<HintButtonInfo> it = menuList.iterator();
            while (it.hasNext()) {
                final HintButtonInfo info = it.next();
                // Entries with canShow false get no button, no map entry and no view.
                if (info.canShow()) {
                    TextView buttonItem = new TextView(this.mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    buttonItem.setText(info.getTitle());
                    buttonItem.setLayoutParams(layoutParams);
                    // Padding is 16 dp left and right and 7 dp top and bottom, converted to pixels
                    // for the current density.
                    buttonItem.setPadding(HostManagerUtils.convertDpToPx(this.mContext, 16), HostManagerUtils.convertDpToPx(this.mContext, 7), HostManagerUtils.convertDpToPx(this.mContext, 16), HostManagerUtils.convertDpToPx(this.mContext, 7));
                    buttonItem.setBackgroundResource(R.drawable.hint_btn_background);
                    buttonItem.setTextAppearance(this.mContext, R.style.HintButton);
                    buttonItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button stays unclickable after this tap until a later setButtons
                            // call reaches the restore branch.
                            v.setClickable(false);
                            // The relative-link log needs both an event name and a screen id, but
                            // it sends the fixed RELATIVE_LINK page id instead of the screen id;
                            // the four-argument call adds the event value when one is present.
                            if (!(info.getEventName() == null || info.getScreenId() == null)) {
                                if (info.getEventValue() != null) {
                                    SALogUtil.insertSALog(PageId.RELATIVE_LINK.getId(), info.getEventId(), info.getEventName(), info.getEventValue());
                                } else {
                                    SALogUtil.insertSALog(PageId.RELATIVE_LINK.getId(), info.getEventId(), info.getEventName());
                                }
                            }
                            // Custom logging, set through setCustomLoggingData, is sent with its
                            // own screen id and does not depend on the log above.
                            if (info.getCustomEventStatus()) {
                                if (info.getCustomEventValue() != null) {
                                    SALogUtil.insertSALog(info.getCustomScreenId(), info.getCustomEventId(), info.getCustomEventName(), info.getCustomEventValue());
                                } else {
                                    SALogUtil.insertSALog(info.getCustomScreenId(), info.getCustomEventId(), info.getCustomEventName());
                                }
                            }
                            try {
                                if (info.isToOutside()) {
                                    // Outside targets are either broadcast or started as an
                                    // activity, depending on the flag set by the intent
                                    // constructor.
                                    if (info.shouldSendBroadCast()) {
                                        HintView.getContextOf(HintView.this).sendBroadcast(info.getOutsideIntent());
                                    } else {
                                        HintView.getContextOf(HintView.this).startActivity(info.getOutsideIntent());
                                    }
                                } else if (info.getFragmentClass() != null && (Class.forName(info.getFragmentClass().getName()).newInstance() instanceof SettingsFragment)) {
                                    if (info.isReplaceFragmentOnly()) {
                                        // The context is cast to FragmentActivity here, and a
                                        // ClassCastException is not among the caught exceptions.
                                        SettingsNavigator.INSTANCE.startReplaceFragment((FragmentActivity) HintView.getContextOf(HintView.this), info.getFragmentClass(), info.getBundle(), true);
                                    } else {
                                        SettingsNavigator.INSTANCE.startActivity(HintView.getContextOf(HintView.this), info.getFragmentClass(), info.getIntentHandler(), null, null);
                                    }
                                } else if (info.getFragmentClass() == null || !(Class.forName(info.getFragmentClass().getName()).newInstance() instanceof NotificationAdvancedSettingsFragment)) {
                                    Navigator.INSTANCE.startActivityFromResult(HintView.getContextOf(HintView.this), info.getFragmentClass(), info.getIntentHandler());
                                } else {
                                    LaunchUtilsKt.launchNotificationAdvancedSettingsWithExtra(HintView.getContextOf(HintView.this), info.getIntentHandler());
                                }
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InstantiationException e2) {
                                e2.printStackTrace();
                            } catch (ClassNotFoundException e3) {
                                e3.printStackTrace();
                            }
                        }
                    });
                    // The same TextView is stored in the info, in mMenuMap under its title, and in
                    // the container.
                    info.setView(buttonItem);
                    this.mMenuMap.put(info.getTitle(), buttonItem);
                    this.mButtonContainer.addView(buttonItem);
                }
            }
        } else if (this.mMenuMap != null) {
            Iterator<Map.Entry<String, View>> it2 = this.mMenuMap.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry<String, View> entry = it2.next();
                if (!(entry == null || entry.getValue() == null)) {
                    entry.getValue().setClickable(true);
                }
            }
        }
    }
}
