/*
 * Holds several content layouts as children and shows one at a time, chosen by a subscription type
 * string. getContentsView finds the child for that type, inflates its content into it and makes it
 * the visible child. It then returns the child as an EsimUiEventInterface, so the caller can drive
 * it by wizard step. The visibility swap depends on lastDrawView, which remembers the child that
 * was shown last.
 */
package com.samsung.android.waterplugin.esim.subscription.setupwizard.uicontents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.esim.log.EsimLog;

/*
    EsimSetupUiContainer is container that contains all contents layout for showing
*/
public class EsimSetupUiContainer extends RelativeLayout {

    private Context mContext;
    /**
     * Child made visible by the last matching getContentsView call; it is null until the first
     * such call.
     */
    private View lastDrawView;

    public EsimSetupUiContainer(Context context) {
        super(context);
        mContext = context;
    }

    public EsimSetupUiContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public EsimSetupUiContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Hides the previously shown child before showing the new one, so at most one child tracked
     * here is visible; view must be non-null, because it is used without a check.
     */
    private void contentsVisibility(View view) {
        if (lastDrawView != null) {
            lastDrawView.setVisibility(GONE);
        }

        lastDrawView = view;
        lastDrawView.setVisibility(VISIBLE);
    }

    /**
     * A string that matches none of the five cases returns null and changes no visibility; the
     * string must be non-null, since switching on a null String throws NullPointerException.
     */
    public EsimUiEventInterface getContentsView(String contentsUi) {
        EsimLog.d("EsimContentsContainer", "getContentsView() - contentsUi : " + contentsUi);

        View esimContentsView = null;
        EsimUiEventInterface esimUiEventInterface = null;

        switch (contentsUi) {
            case "QR Subscription":
                EsimContentsQrLayout esimContentsQrLayout = findViewById(R.id.esim_contents_qr);
                esimContentsView = esimContentsQrLayout;
                esimUiEventInterface = esimContentsQrLayout;
                // View.inflate attaches the inflated content to the found child, which becomes its
                // parent.
                inflate(mContext, R.layout.esim_setupwizard_contents_subscribe_qr, esimContentsQrLayout);
                contentsVisibility(esimContentsView);
                break;
            case "ODA Subscription":
                EsimContentsOdaLayout esimContentsOdaLayout = findViewById(R.id.esim_contents_oda);
                esimContentsView = esimContentsOdaLayout;
                esimUiEventInterface = esimContentsOdaLayout;
                inflate(mContext, R.layout.esim_setupwizard_contents_subscribe_oda, esimContentsOdaLayout);
                contentsVisibility(esimContentsView);
                break;
            case "Google FI Subscription":
                EsimContentsGGFILayout esimContentsGGFILayout = findViewById(R.id.esim_contents_gg_fi);
                esimContentsView = esimContentsGGFILayout;
                esimUiEventInterface = esimContentsGGFILayout;
                inflate(mContext, R.layout.esim_setupwizard_contents_subscribe_gg_fi, esimContentsGGFILayout);
                contentsVisibility(esimContentsView);
                break;
            case "OffLine Subscription":
                EsimContentsBasicLayout esimContentsBasicLayout = findViewById(R.id.esim_contents_basic);
                esimContentsView = esimContentsBasicLayout;
                esimUiEventInterface = esimContentsBasicLayout;
                inflate(mContext, R.layout.esim_setupwizard_contents_basic, esimContentsBasicLayout);
                contentsVisibility(esimContentsView);
                break;
            case "Spacetime Subscription":
                EsimContentsSpacetimeLayout esimContentsSpacetimeLayout = findViewById(R.id.esim_contents_spacetime);
                esimContentsView = esimContentsSpacetimeLayout;
                esimUiEventInterface = esimContentsSpacetimeLayout;
                // The spacetime child already inflates this same layout in its own constructor, so
                // this check keeps it from being inflated into that child a second time.
                if (esimContentsSpacetimeLayout.getChildCount() == 0) {
                    inflate(mContext, R.layout.esim_setupwizard_gg_fi_spacetime, esimContentsSpacetimeLayout);
                }
                contentsVisibility(esimContentsView);
                break;
        }

        return esimUiEventInterface;
    }
}
