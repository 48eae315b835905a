/*
 * Fills a NotificationMarketing or a PopupTemplate from campaign JSON and cached image files. The
 * branch is chosen by the type given to the constructor: 0 for a notification, any other value for
 * a popup. parseUserData reads the type and display options from externalServiceVersion and the
 * user data. applyUserData then reads texts and click actions, and applyResource finds image files
 * in the message's directory. The later two index key tables by notiType, eventType or
 * templateType minus 1. Those values come from parseUserData, so it must run first on the same
 * object. Failures surface as InvalidArgumentException for null input, or
 * WrongMarketingDataException for bad or incomplete data.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.I;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.constants.CacheConstants;
import com.samsung.android.sdk.smp.common.constants.NotificationViewKeys;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.util.ConverterUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class TemplateParser extends ConverterUtil {

    /**
     * 0 selects the notification branch of every method; any other value selects the popup branch.
     */
    public final int templateType;

    public TemplateParser(final int templateType) {
        super(7);
        this.templateType = templateType;
    }

    @Override
    public final void applyResource(final Context context, final MarketingMessage templateObject)
            throws InternalException.InvalidArgumentException, InternalException.WrongMarketingDataException {

        switch (this.templateType) {
            case 0: { // notification
                if (context != null && templateObject != null) {
                    // The value from I.r, keyed by message id, is the directory searched for image
                    // files; applyImageField rejects it when empty.
                    final String directory = I.r(context, templateObject.messageId);
                    final NotificationMarketing message = (NotificationMarketing) templateObject;

                    // Rows are picked by type minus 1, so notiType 1 reads row 0. A notiType of 0
                    // gives index -1, which throws ArrayIndexOutOfBoundsException, and that is not
                    // caught here.
                    for (final String field : NotificationViewKeys.iconKeys[message.notiType - 1]) {
                        applyImageField(directory, message, field);
                    }

                    for (final String field : NotificationViewKeys.iconPictureKeys[message.eventType - 1]) {
                        applyImageField(directory, message, field);
                    }
                    break;
                }

                // Reached only when context or templateObject is null, since the success path
                // breaks out above.
                throw new InternalException.InvalidArgumentException();
            }
            default: { // popup
                if (context != null && templateObject != null) {
                    final String directory = I.r(context, templateObject.messageId);
                    final PopupTemplate message = (PopupTemplate) templateObject;

                    for (final String field : NotificationViewKeys.popupKeys[message.templateType - 1]) {
                        // Checked inside the loop, so an empty directory throws only when the
                        // popupKeys row has at least one entry.
                        if (TextUtils.isEmpty(directory) || TextUtils.isEmpty(field)) {
                            throw new InternalException.InvalidArgumentException();
                        }
                        // Only the main image is looked up; any other key in the row is checked
                        // for emptiness and then skipped.
                        if ("popupmain".equals(field)) {
                            final String ext = ConverterUtil.findExistingFile
                                    (directory, field, CacheConstants.imageExtensions);
                            if (ext == null) {
                                // A popup without its main image file is treated as bad data, not
                                // as a missing argument.
                                throw new InternalException.WrongMarketingDataException();
                            }
                            message.imgMain = ext;
                        }
                    }
                    break;
                }

                throw new InternalException.InvalidArgumentException();
            }
        }
    }

    @Override
    public final void applyUserData(final Context context, final MarketingMessage templateObject, final JSONObject jObj)
            throws InternalException.InvalidArgumentException, InternalException.InvalidReferrerException,
            InternalException.WrongMarketingDataException {

        switch (this.templateType) {
            case 0: { // notification
                if (templateObject != null) {
                    final String msgId = templateObject.messageId;
                    if (jObj != null) {
                        final NotificationMarketing message = (NotificationMarketing) templateObject;

                        try {
                            // Newlines become spaces, e.g. "Sale\nToday" becomes "Sale Today"; a
                            // missing "ticker" throws JSONException, handled below.
                            message.ticker = jObj.getString("ticker").replaceAll("\n", " ");

                            for (final String field : NotificationViewKeys.basicTextKeys[message.notiType - 1]) {
                                applyTextField(message, jObj, field);
                            }

                            for (final String field : NotificationViewKeys.titleTextKeys[message.eventType - 1]) {
                                applyTextField(message, jObj, field);
                            }

                            final ArrayList<ClickAction> clickActions = ClickAction.parseActions(context, msgId, jObj);
                            // The actions are stored only if hasValidAction accepts them for "1";
                            // otherwise the message is rejected before any buttons are parsed.
                            if (ClickAction.hasValidAction("1", clickActions)) {
                                message.clickActions = clickActions;
                            } else {
                                g_2.j("b", msgId, "fail to parse resource. invalid landing page");
                                throw new InternalException.WrongMarketingDataException();
                            }

                            // Runs last, so an earlier failure leaves notiButtons unset.
                            message.notiButtons = MarketingButton.parseButtons(context, msgId, jObj);
                            break;
                        } catch (final JSONException e) {
                            g_2.j("b", msgId, "fail to parse resource. " + e.toString());
                            throw new InternalException.WrongMarketingDataException();
                        }
                    }
                }
                // Reached only when templateObject or jObj is null.
                throw new InternalException.InvalidArgumentException();
            }
            default: { // popup
                if (templateObject != null) {
                    final String msgId = templateObject.messageId;
                    if (jObj != null) {
                        final PopupTemplate message = (PopupTemplate) templateObject;

                        try {
                            // The "pop" object is required; its absence throws JSONException and
                            // the message is rejected.
                            final JSONObject jPop = jObj.getJSONObject("pop");
                            for (final String field : NotificationViewKeys.bodyKeys[message.templateType - 1]) {
                                applyPopupField(message, jPop, field);
                            }

                            // bottomVisible was set by parseUserData; when false, "btn1" and
                            // "btn2" are not read at all.
                            if (message.bottomVisible) {
                                final JSONObject jBtn1 = jPop.getJSONObject("btn1");
                                String btn1Text = jBtn1.getString("text");
                                // Button text is cut to 10 characters, e.g. "Download now!" (12)
                                // becomes "Download n".
                                if (btn1Text.length() > 10) {
                                    btn1Text = btn1Text.substring(0, 10);
                                }

                                message.btn1Text = btn1Text;
                                message.btn1Links = ClickAction.parseActions(context, msgId, jBtn1);
                                if (!ClickAction.hasValidAction("2", message.btn1Links)) {
                                    g_2.j("b", msgId, "fail to parse resource. invalid landing page");
                                    throw new InternalException.WrongMarketingDataException();
                                }


                                // The second button is optional, but if present it needs "text"
                                // and an action that passes the same check as btn1.
                                final JSONObject jBtn2 = jPop.optJSONObject("btn2");
                                if (jBtn2 != null) {
                                    String btn2Text = jBtn2.getString("text");
                                    if (btn2Text.length() > 10) {
                                        btn2Text = btn2Text.substring(0, 10);
                                    }

                                    message.btn2Text = btn2Text;
                                    message.btn2Links = ClickAction.parseActions(context, msgId, jBtn2);
                                    if (!ClickAction.hasValidAction("2", message.btn2Links)) {
                                        g_2.j("b", msgId, "fail to parse resource. invalid landing page");
                                        throw new InternalException.WrongMarketingDataException();
                                    }
                                }
                            }
                            break;
                        } catch (final JSONException e) {
                            // Missing body, web, btn1 or button text all end here as
                            // WrongMarketingDataException.
                            g_2.j("b", msgId, "invalid resource file. " + e.toString());
                            throw new InternalException.WrongMarketingDataException();
                        }
                    }
                }
                throw new InternalException.InvalidArgumentException();
            }
        }
    }

    @Override
    public final void parseUserData(final Context context, final MarketingMessage templateObject, final JSONObject jObj)
            throws InternalException.WrongMarketingDataException {

        // The base fields, including messageId, externalServiceVersion and campaignType, are read
        // before the type-specific ones below use them.
        super.parseUserData(context, templateObject, jObj);

        switch (this.templateType) {
            case 0: { // notification
                final String msgId = templateObject.messageId;

                final NotificationMarketing message = (NotificationMarketing) templateObject;
                try {
                    // externalServiceVersion is used as a JSONObject; if it is null, the
                    // NullPointerException is caught below and the message is rejected.
                    final JSONObject jExtra = message.externalServiceVersion;
                    // "f" and "e" are required; the other methods later index tables with these
                    // values minus 1.
                    message.notiType = jExtra.getInt("f");
                    message.eventType = jExtra.getInt("e");

                    // (optional) defaults to true
                    message.notiBigIcon = jObj.optBoolean("icon", true);

                    // Read once and shared; each branch below takes its own key ("e" or "f") from
                    // it, defaulting to 0 when absent.
                    final JSONObject jFlipAnim = jObj.optJSONObject("fa");
                    // Event type 5 needs "fp" with a positive "e", e.g. {"e":3} gives a period of
                    // 3, while {"e":0} is rejected.
                    if (message.eventType == 5) {
                        final JSONObject jFlipPeriod = jObj.getJSONObject("fp");
                        message.eFlipPeriod = jFlipPeriod.getInt("e");
                        if (message.eFlipPeriod <= 0) {
                            g_2.j("b", msgId, "invalid flipping period");
                            throw new InternalException.WrongMarketingDataException();
                        }

                        if (jFlipAnim != null) {
                            message.eFlipAnim = jFlipAnim.optInt("e");
                        }
                    }

                    // This check can also apply to a message already handled above; both read the
                    // same "fp" object, each with its own key.
                    if (message.notiType == 3) {
                        final JSONObject jFlipPeriod = jObj.getJSONObject("fp");
                        message.fFlipPeriod = jFlipPeriod.getInt("f");
                        if (message.fFlipPeriod <= 0) {
                            g_2.j("b", msgId, "invalid flipping period");
                            throw new InternalException.WrongMarketingDataException();
                        }

                        if (jFlipAnim != null) {
                            message.fFlipAnim = jFlipAnim.optInt("f");
                        }
                    }
                    break;
                } catch (final Exception e) {
                    g_2.j("b", msgId, "invalid userdata. " + e.toString());
                    throw new InternalException.WrongMarketingDataException();
                }
            }
            default: { // popup
                final String msgId = templateObject.messageId;

                final PopupTemplate message = (PopupTemplate) templateObject;
                try {
                    // (optional) disturb option, test campaigns always disturb
                    message.disturb = 1 == jObj.optInt("disturb", 0);
                    // Forced on for campaign type "test" or an id ending in "test" in any case,
                    // e.g. "promo_TEST", whatever "disturb" says.
                    if ("test".equals(message.campaignType)
                            || (message.messageId != null &&
                            message.messageId.toLowerCase().endsWith("test"))) {
                        message.disturb = true;
                    }

                    final JSONObject jExtra = message.externalServiceVersion;
                    // Required. PopupTemplate.isValid accepts only 1 to 4, and applyResource
                    // indexes popupKeys with this value minus 1.
                    message.templateType = jExtra.getInt("pop");

                    // option to no hide bottom button
                    message.bottomVisible = 1 == jExtra.optInt("bottom", 1);

                    // option to show close button
                    message.closeVisible = 1 == jExtra.optInt("close", 1);

                    // option to rearrange buttons
                    message.btnAlign = jExtra.optInt("btnalign", 1);

                    // option to change colors
                    final JSONObject jColors = jExtra.optJSONObject("color");
                    // Without a color object, all five colors take their defaults.
                    if (jColors == null) {
                        message.colorBg = -328966;
                        message.colorBottom = -657931;
                        message.colorBody = -570425344;
                        message.colorBtnText = -570425344;
                        message.colorLine = -1644826;
                    } else {
                        // Each key falls back on its own, e.g. {"bg":"#000000"} sets only the
                        // background; a malformed value such as "oops" also gives the default.
                        message.colorBg = parseColor(-328966, jColors.optString("bg"));
                        message.colorBottom = parseColor(-657931, jColors.optString("bottom"));
                        message.colorBody = parseColor(-570425344, jColors.optString("text"));
                        message.colorBtnText = parseColor(-570425344, jColors.optString("btntext"));
                        message.colorLine = parseColor(-1644826, jColors.optString("line"));
                    }
                    // Any failure above, including a missing "pop" in externalServiceVersion, is
                    // rethrown as WrongMarketingDataException.
                    break;
                } catch (final Exception e) {
                    g_2.S("b", msgId, "invalid userdata. " + e.toString());
                    throw new InternalException.WrongMarketingDataException();
                }
            }
        }
    }

    /**
     * Sets one notification text field by name; contentTitle and contentText throw JSONException
     * when absent, and other names change nothing.
     */
    public static void applyTextField(final NotificationMarketing message, final JSONObject jObj,
                                      final String field)
            throws InternalException.InvalidArgumentException, JSONException {

        // Rejects null message or object and a null or empty field name before any lookup.
        if (message == null || jObj == null || TextUtils.isEmpty(field)) {
            throw new InternalException.InvalidArgumentException();
        }

        switch (field) {
            case "contentTitle":
                // (required) option to change content title
                message.contentTitle = ConverterUtil.addBidiMarks
                        (jObj.getString("contentTitle"), false);
                break;
            case "contentText":
                // (required) option to change content text
                message.contentText = ConverterUtil.addBidiMarks
                        (jObj.getString("contentText"), false);
                break;
            // Missing subContentText is passed on as null rather than failing.
            case "subContentText":
                // (optional) option to change sub content text
                message.subContentText = ConverterUtil.addBidiMarks
                        (jObj.optString("subContentText", null), false);
                break;
        }
    }

    /**
     * Sets one popup field by name: "body" becomes Spanned HTML, "web" is copied as is, and other
     * names are ignored. A missing key throws JSONException for the caller to map.
     */
    @SuppressWarnings("deprecation")
    public static void applyPopupField
            (final PopupTemplate message, final JSONObject jObj, final String field)
            throws InternalException.InvalidArgumentException, InternalException.WrongMarketingDataException,
            JSONException {

        if (message == null || jObj == null || TextUtils.isEmpty(field)) {
            throw new InternalException.InvalidArgumentException();
        }

        if ("body".equals(field)) {
            // Passes true to addBidiMarks, where the notification text fields pass false.
            final String bodyText = ConverterUtil.addBidiMarks(jObj.getString("body"), true);
            try {
                // A failure while parsing the HTML is reported as bad data, not left to propagate.
                message.bodyText = Html.fromHtml(bodyText);
            } catch (Exception e) {
                throw new InternalException.WrongMarketingDataException();
            }
        } else if ("web".equals(field)) {
            message.web = jObj.getString(field);
        }
    }

    /**
     * Resolves one image key in the directory to the value findExistingFile returns, and stores it
     * on the message.
     */
    public static void applyImageField(final String directory, final NotificationMarketing message,
                                       final String field)
            throws InternalException.InvalidArgumentException, InternalException.WrongMarketingDataException {

        if (TextUtils.isEmpty(directory) || message == null || TextUtils.isEmpty(field)) {
            throw new InternalException.InvalidArgumentException();
        }

        // Flip keys are numbered from 1, e.g. flip_f1, flip_f2, and so on up to flip_f10. With
        // only flip_f1 to flip_f3 present, three entries are added and the loop stops at 4.
        if ("flip_f".equals(field) || "flip_e".equals(field)) {
            for (int i = 1; i <= 10; i++) {
                final String ext = ConverterUtil.findExistingFile
                        (directory, field + i, CacheConstants.imageExtensions);
                if (ext == null) {
                    // At least the first frame must exist; a gap later ends the sequence without
                    // error.
                    if (i == 1) {
                        throw new InternalException.WrongMarketingDataException();
                    }
                    break;
                }

                if ("flip_f".equals(field)) {
                    message.fFlipPaths.add(ext);
                } else {
                    message.eFlipPaths.add(ext);
                }
            }
        } else {
            final String ext = ConverterUtil.findExistingFile
                    (directory, field, CacheConstants.imageExtensions);
            // The icons are assigned before the null check, so either may stay null without
            // failing.
            if ("largeIcon".equals(field)) {
                // (optional) option to change big icon resource
                message.largeIcon = ext;
            } else if ("smallIcon".equals(field)) {
                message.smallIcon = ext;
            } else if (ext == null) {
                throw new InternalException.WrongMarketingDataException();
            } else if ("bigPicture".equals(field)) {
                message.bigPicture = ext;
            } else if ("banner".equals(field)) {
                // (required) option to change banner resource
                message.banner = ext;
            }
        }
    }

    /**
     * Returns the parsed color, or defaultColor for null, empty or unparseable input.
     */
    public static int parseColor
            (final int defaultColor, final String colorValue) {
        int colorInt = defaultColor;
        if (!TextUtils.isEmpty(colorValue)) {
            try {
                // Color.parseColor throws IllegalArgumentException on formats it does not accept,
                // e.g. "#12", which the catch turns into the default.
                colorInt = Color.parseColor(colorValue);
            } catch (final Exception e) {
                // ignore exception
            }
        }
        return colorInt;
    }
}
