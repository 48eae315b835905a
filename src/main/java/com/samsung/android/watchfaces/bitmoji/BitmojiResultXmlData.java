/*
 * Extends the result XML loader to always reload the background selection and to collect the ids
 * of background images found in it. For each background selection element read, the id of every
 * direct BackgroundImageSelection child is added to the avatars list, which getAvatars exposes.
 */
package com.samsung.android.watchfaces.bitmoji;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.stylize.StreamProvider;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BitmojiResultXmlData extends ResultXmlData {
    private static final String TAG = "BitmojiResultXmlData";

    private ArrayList<String> avatars =  new ArrayList<>();
    private Element mBackgroundsRootNode;
    private Document mResultDoc;

    public BitmojiResultXmlData(@NonNull InstanceContext context, @NonNull SettingsXmlData settingsXmlData, @NonNull StreamProvider streamProvider) {
        super(context, settingsXmlData, streamProvider);
        updateReloadForceSelections();
    }

    private void updateReloadForceSelections() {
        // Registers background in the inherited reloadForceSelections collection at construction.
        reloadForceSelections.add("background");
    }

    public ArrayList<String> getAvatars() {
        return avatars;
    }

    @Override
    public void onLoadingResultXmlItemSelectionElement(String name, Element parentSelectionElement, Element candidateRootElement) {
        mResultDoc = parentSelectionElement.getOwnerDocument();

        if (name.equals("background")) {
            Node child = parentSelectionElement.getFirstChild();

            while (child != null) {
                if (child instanceof Element && ((Element) child).getNodeName().equals("BackgroundImageSelection")) {
                    String avatar = ((Element) child).getAttribute("id");
                    // DOM getAttribute returns an empty string for a missing attribute, so
                    // children without an id are skipped; duplicate ids are kept and the list is
                    // never cleared.
                    if (avatar != null && !avatar.isEmpty()) {
                        avatars.add(avatar);
                        WFLog.i(TAG, "added avatar:" + avatar);
                    }
                }
                child = child.getNextSibling();
            }
        }
    }
}
