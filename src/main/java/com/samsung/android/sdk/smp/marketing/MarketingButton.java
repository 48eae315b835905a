/*
 * Turns the optional "button" array of a message's data into button objects, each with a title and
 * the actions ClickAction.parseActions reads from that button's JSON. A missing or empty array
 * gives an empty list, not null.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;

import com.samsung.android.sdk.smp.common.exception.InternalException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MarketingButton {

    public String title;
    /**
     * Raw list holding whatever ClickAction.parseActions returns for this button.
     */
    public ArrayList actions;

    public static ArrayList<MarketingButton> parseButtons(Context context, String mid, JSONObject dataRaw)
            throws InternalException.InvalidReferrerException, JSONException {

        ArrayList<MarketingButton> parsedButtons = new ArrayList<MarketingButton>();

        JSONArray bButtonRaw = dataRaw.optJSONArray("button");
        if(bButtonRaw != null && bButtonRaw.length() > 0) {
            for (int i = 0 ; i < bButtonRaw.length() ; i ++){
                JSONObject buttonRaw = bButtonRaw.getJSONObject(i);

                MarketingButton marketingButton = new MarketingButton();
                // getString throws when a button has no title, so the whole parse fails and no
                // partial list is returned.
                marketingButton.title = buttonRaw.getString("title");
                marketingButton.actions = ClickAction.parseActions(context, mid, buttonRaw);

                parsedButtons.add(marketingButton);
            }
        }

        return parsedButtons;
    }

}
