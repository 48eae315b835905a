/*
 * Migrates a watch-face result XML to version 1 by making sure its background item offers a
 * gallery selection with id default_animation. onUpdate checks the target version and passes the
 * content element to updateBackground. updateBackground looks among the content's direct children
 * for the first Item named background. It then checks that item's direct children for a
 * BackgroundImageSelection with that id. It appends one only when none exists, so running it again
 * adds nothing.
 */
package com.samsung.android.watchfaces.aremoji;

import com.samsung.android.watch.watchface.stylize.VersionNodeUpdater;
import com.samsung.android.watchfaces.util.WFLog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AREmojiResultXmlPreVersionUpdater extends VersionNodeUpdater {

    private static final String TAG = "AREmojiResultXmlPreVersionUpdater";

    private static final String ATTRIBUTE_SELECTION_ID = "id";

    private static final String TAG_BACKGROUND_IMAGE_SELECTION = "BackgroundImageSelection";
    private static final String TAG_IMAGE_NAME = "ImageName";
    private static final String ATTRIBUTE_BACKGROUND = "background";
    private static final String ATTRIBUTE_ITEM_NAME = "name";
    private static final String ATTRIBUTE_TYPE = "type";
    private static final String ATTRIBUTE_TYPE_VALUE_GALLERY = "gallery";
    private static final String TAG_SELECTION = "Selection";
    private static final String TAG_ITEM = "Item";

    /**
     * Only direct children are scanned at both levels. If there is no background Item, or it
     * already holds the selection, the document is left unchanged and nothing is logged.
     */
    private void updateBackground(Element selectionNode) {
        Element bgItemNode = null;

        for (Node item = selectionNode.getFirstChild(); item != null; item = item.getNextSibling()) {
            if (item instanceof Element) {
                Element itemElement = (Element) item;
                if (item.getNodeName().equals(TAG_ITEM) &&
                        ATTRIBUTE_BACKGROUND.equals(itemElement.getAttribute(ATTRIBUTE_ITEM_NAME))) {
                    bgItemNode = itemElement;
                    break;
                }
            }
        }

        if (bgItemNode == null) {
            return;
        }

        for (Node item = bgItemNode.getFirstChild(); item != null; item = item.getNextSibling()) {
            if (item instanceof Element) {
                Element itemElement = (Element) item;
                if (item.getNodeName().equals(TAG_BACKGROUND_IMAGE_SELECTION) &&
                        "default_animation".equals(itemElement.getAttribute(ATTRIBUTE_SELECTION_ID))) {
                    return;
                }
            }
        }

        // The new nodes come from the background item's owner document, because DOM refuses to
        // insert nodes created by another document. The result is a BackgroundImageSelection with
        // type gallery and id default_animation, holding an ImageName whose text is
        // default_animation.png.
        Document doc = bgItemNode.getOwnerDocument();
        Element newSelection = doc.createElement(TAG_BACKGROUND_IMAGE_SELECTION);
        newSelection.setAttribute(ATTRIBUTE_TYPE, ATTRIBUTE_TYPE_VALUE_GALLERY);
        newSelection.setAttribute(ATTRIBUTE_SELECTION_ID, "default_animation");
        bgItemNode.appendChild(newSelection);

        Element imageName = doc.createElement(TAG_IMAGE_NAME);
        imageName.setTextContent("default_animation.png");
        newSelection.appendChild(imageName);

        WFLog.i(TAG, "added new default_animation");
    }

    @Override
    public boolean onUpdate(int fromVersion, int toVersion, Element root, Element content) {
        // Only a target version of 1 is handled; any other target returns false with nothing
        // changed. fromVersion and root are not read.
        if (toVersion != 1) {
            return false;
        }
        updateBackground(content);

        WFLog.i(TAG, "version will be updated by AREmojiResultXmlPostVersionUpdater!!");
        return true;
    }
}
