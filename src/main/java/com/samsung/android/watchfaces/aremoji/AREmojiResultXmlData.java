/*
 * Loads a stored result XML and, for the background selection group, collects the id of each
 * BackgroundImageSelection child element as an avatar name. The constructor marks background as a
 * group to force-reload, and getAvatars returns the live list.
 */
package com.samsung.android.watchfaces.aremoji;

import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.stylize.StreamProvider;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AREmojiResultXmlData extends ResultXmlData {
    private static final String TAG = "AREmojiResultXmlData";

    /**
     * Appended on each load and never cleared in this class, so repeated loads or repeated ids
     * leave duplicates.
     */
    private ArrayList<String> avatars = new ArrayList<>();

    public AREmojiResultXmlData(InstanceContext context, SettingsXmlData settingsXmlData, StreamProvider streamProvider) {
        super(context, settingsXmlData, streamProvider);
        updateReloadForceSelections();
    }

    private void updateReloadForceSelections(){
        reloadForceSelections.add("background");
    }

    public ArrayList<String> getAvatars() {
        return avatars;
    }

    @Override
    public void onLoadingResultXmlItemSelectionElement(String selectionGroup, Element itemsParent, Element selection) {
        switch (selectionGroup){
            case "background":
                // Only direct children of itemsParent are scanned; text and other non-element
                // nodes are skipped.
                Node node = itemsParent.getFirstChild();
                while (node != null){
                    if (node instanceof Element){
                        Element element = (Element) node;
                        if (element.getNodeName().equals("BackgroundImageSelection")){
                            String avatarName = element.getAttribute("id");
                            // DOM getAttribute returns an empty string for a missing attribute, so
                            // the emptiness check skips elements without an id.
                            if (avatarName != null && !avatarName.isEmpty()){
                                avatars.add(avatarName);
                                WFLog.i(TAG, "added avatar:" + avatarName);
                            }
                        }
                    }
                    node = node.getNextSibling();
                }
                break;
        }
    }
}
