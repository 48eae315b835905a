/*
 * Shows the setup wizard content for picking a device account and reading a disclaimer, and
 * switches between two sub-panels as the wizard step changes. Every constructor inflates the
 * layout and caches its views, but nothing is filled in until replaceContentsInUiStep receives the
 * disclaimer step. That step runs updateUI, which loads the accounts into a list backed by
 * GoogleAccountSpacetimeAdapter and builds the disclaimer text with three clickable links. The
 * confirm-legal step shows the other panel instead, and any other step hides both panels.
 */
package com.samsung.android.waterplugin.esim.subscription.setupwizard.uicontents;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.model.UIStep;
import com.samsung.android.waterplugin.esim.subscription.spacetime.GoogleAccountSpacetimeAdapter;
import com.samsung.android.waterplugin.esim.utils.EsimUIUtil;

import java.util.ArrayList;

public class EsimContentsSpacetimeLayout extends LinearLayout implements EsimUiEventInterface {
    private static final String TAG = EsimContentsSpacetimeLayout.class.getSimpleName();
    private EsimUiEventInterface.UiEventListener uiEventListener;
    private Context mContext;
    private RecyclerView mEmailRecyclerView;
    /**
     * Copy of the accounts read in updateUI; it is replaced on every call.
     */
    private ArrayList<Account> mEmailList;
    private GoogleAccountSpacetimeAdapter mGoogleAccoutSpacetimeAdapter;
    private TextView mSpacetimedesc1;
    private View mLayoutConfirmLegal;
    private View mLayoutSpacetimeDisclaimer;
    private TextView mLegalString;

    public EsimContentsSpacetimeLayout(Context context) {
        super(context);
        initView(context);
    }

    public EsimContentsSpacetimeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EsimContentsSpacetimeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EsimContentsSpacetimeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates into this layout itself, so the lookups below search the new children; every
     * constructor calls it before any step handling can use these fields.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.esim_setupwizard_gg_fi_spacetime, this);

        mContext = context;
        mLayoutConfirmLegal = findViewById(R.id.layout_confirm_legal);
        mLayoutSpacetimeDisclaimer = findViewById(R.id.layout_disclaimer_spacetime);
        mEmailRecyclerView = findViewById(R.id.email_recycler_view);
        mLegalString = findViewById(R.id.txt_ggfi_disclaimer);
        mSpacetimedesc1 = findViewById(R.id.txt_ggfi_desc1);
    }


    /**
     * Marks the text from indexStart up to indexStart plus the link text length as a link that
     * opens uriString through an ACTION_VIEW intent, drawn underlined in blue; for example, link
     * text of length 7 at offset 40 covers characters 40 to 46.
     */
    private void setSpan(SpannableString spannableString, int indexStart, String stringHyperLink, String uriString) {
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent googleFiLictteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
                // Uses the clicked view's context, so the activity is started from whatever hosts
                // the text.
                widget.getContext().startActivity(googleFiLictteIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Applies the default link styling first, then overrides the underline and the
                // colour.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(Color.BLUE);
            }
        }, indexStart, indexStart + stringHyperLink.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Rebuilds the whole disclaimer panel on each call; a new adapter is created every time, which
     * also resets the shared selection to the first account.
     */
    private void updateUI() {
        mLayoutConfirmLegal.setVisibility(GONE);
        mLayoutSpacetimeDisclaimer.setVisibility(VISIBLE);

        // Wraps the result in a new list, so the field does not alias the collection the utility
        // returns.
        mEmailList = new ArrayList<>(EsimUIUtil.getAccountArray(mContext));
        EsimLog.dw(TAG, "updateUI mEmailList size: "+ mEmailList.size());
        mGoogleAccoutSpacetimeAdapter = new GoogleAccountSpacetimeAdapter(mEmailList);
        // Vertical and not reversed, so the accounts appear top to bottom in list order.
        LinearLayoutManager layout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mEmailRecyclerView.setLayoutManager(layout);
        mEmailRecyclerView.setAdapter(mGoogleAccoutSpacetimeAdapter);

        // Passes 2 both as the quantity that picks the plural form and as the format argument, so
        // in English the "other" form is chosen and its placeholder becomes 2.
        mSpacetimedesc1.setText(mContext.getResources().getQuantityString(R.plurals.gg_fi_desc1, 2, 2));

        // Without this movement method, the ClickableSpan objects added below would not receive
        // taps.
        mLegalString.setMovementMethod(LinkMovementMethod.getInstance());
        String hyperLink1 = mContext.getString(R.string.gg_fi_desc_hyperlink1);
        String hyperLink2 = mContext.getString(R.string.gg_fi_desc_hyperlink2);
        String hyperLink3 = mContext.getString(R.string.gg_fi_desc_hyperlink3);
        // The three link texts are inserted into the disclaimer template first, and are then
        // located in the result so the spans can be placed.
        String legalString = String.format(
            mContext.getString(R.string.gg_fi_disclaimer_desc),
            hyperLink1, hyperLink2, hyperLink3
        );
        SpannableString spannableString = new SpannableString(legalString);
        // indexOf returns the first match, or -1 when the text is absent; each link text must
        // occur in the formatted string for setSpan to get a valid start.
        int indexStartHyperLink1 = legalString.indexOf(hyperLink1);
        int indexStartHyperLink2 = legalString.indexOf(hyperLink2);
        int indexStartHyperLink3 = legalString.indexOf(hyperLink3);
        setSpan(spannableString, indexStartHyperLink1, hyperLink1, "https://support.google.com/fi?p=samsung-watch-data");

        setSpan(spannableString, indexStartHyperLink2, hyperLink2, "http://fi.google.com/about/tos");
        setSpan(spannableString, indexStartHyperLink3, hyperLink3, "https://fi.google.com/about/tos?pli=1#google-fi-privacy-notice");
        mLegalString.setText(spannableString);
    }

    /**
     * args is not read. The two known steps set the panels opposite to each other, so exactly one
     * is visible, and only the disclaimer step reloads data.
     */
    @Override
    public void replaceContentsInUiStep(UIStep uIStep, Bundle args) {
        EsimLog.dw(TAG, "replaceContentsInUiStep uIStep : " + uIStep);
        switch (uIStep) {
            case UI_SPACETIME_DISCLAIMER:
                updateUI();
                break;
            case UI_CONFIRM_SPACETIME_LEGAL:
                mLayoutConfirmLegal.setVisibility(VISIBLE);
                mLayoutSpacetimeDisclaimer.setVisibility(GONE);
                break;
            default:
                mLayoutConfirmLegal.setVisibility(GONE);
                mLayoutSpacetimeDisclaimer.setVisibility(GONE);
                break;
        }
    }

    /**
     * Only logs the delta type; no content is changed.
     */
    @Override
    public void replaceContentsToDelta(String deltaType) {
        EsimLog.dw(TAG, "replaceContentsToDelta deltaType : " + deltaType);

    }

    @Override
    public void setUiEventListener(EsimUiEventInterface.UiEventListener uiEventListener) {
        this.uiEventListener = uiEventListener;
    }
}
