/*
 * Extends the stylize result loader to read and rewrite the monogram text stored under the
 * complication-top selection. While loading, the SubItem element of that selection is kept and its
 * text becomes the monogram. setMonogram writes into that same element.
 */
package com.samsung.android.watchfaces.premiumanalog;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.stylize.StreamProvider;
import com.samsung.android.watchfaces.util.WFLog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PremiumAnalogResultXmlData extends ResultXmlData {

    private static final String TAG = "PremiumAnalogResultXmlData";
    private String monogram;

    private Document mResultDoc;
    private Element monogramElement = null;

    public PremiumAnalogResultXmlData(@NonNull final InstanceContext context, @NonNull final SettingsXmlData settingsXmlData, @NonNull final StreamProvider streamProvider) {
        super(context, settingsXmlData, streamProvider);
        updateReloadForceSelections();
    }

    private void updateReloadForceSelections() {
        // Adds complication-top to the inherited reloadForceSelections set as soon as the object
        // is built.
        reloadForceSelections.add("complication-top");
    }

    public String getMonogram() {
        // Returns INITIAL until a SubItem has been read during loading.
        return (this.monogram == null) ? "INITIAL" : this.monogram;
    }

    @Override
    public void onLoadingResultXmlItemSelectionElement(String category, Element settingsItem, Element settingsSelection) {
        // Kept from each loaded element; only the monogram element found below is later written
        // to.
        mResultDoc = settingsItem.getOwnerDocument();

        if (category.equals("complication-top")) {
            Element subItem = getChild(settingsSelection, "SubItem");
            monogramElement = subItem;
            if (subItem != null) {
                this.monogram =  monogramElement.getTextContent();
                WFLog.e(TAG, "monogram : " + monogram);
            } else {
                WFLog.e(TAG, "Cannot find subitem");
            }
        }
    }

    public void setMonogram(String text){
        // Does nothing until loading has found a SubItem, so it only takes effect after the result
        // XML is loaded.
        if (monogramElement != null) {
            monogramElement.setTextContent(text);
        }
    }
}
