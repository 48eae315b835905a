/*
 * Extends the result XML model to read and rewrite the "color_picking_background" selection as a
 * list of MyStyleBackgroundData plus a selected index. Loading walks the
 * ColorPickingBackgroundSelection elements, filling the list and recording which one matches the
 * stored candidate; setBackgrounds rebuilds those elements from a new list. The list, the index
 * and the DOM container are shared state, and backgroundsRootElement is only assigned during
 * loading, so loading must run before setBackgrounds. Selection changes go through
 * setSelectedCandidate, which keeps the index in step with the stored candidate id.
 */
package com.samsung.android.watchfaces.mystyle;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.stylize.StreamProvider;
import com.hadoopz.MyDroidLib.orm.core.AppLog;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MyStyleResultXmlData extends ResultXmlData {
    private static final String TAG = "MyStyleResultXmlData";
    private ArrayList<MyStyleBackgroundData> backgrounds = new ArrayList<>();
    /**
     * Stays -1 when no loaded entry matches the selected candidate or the list is empty.
     */
    private int backgroundSelectedIndex = -1; // -1 unselected
    private Element backgroundsRootElement;

    /**
     * Constructs the instance.
     *
     * @param instanceContext  InstanceContext
     * @param settingsXmlData  SettingsXmlData
     * @param streamProvider   Stream provider
     */
    public MyStyleResultXmlData(@NonNull InstanceContext instanceContext, @NonNull SettingsXmlData settingsXmlData, @NonNull StreamProvider streamProvider) {
        super(instanceContext, settingsXmlData, streamProvider);

        // The id added here is the same one the loader and selection methods check for.
        updateReloadForceSelections();
    }

    private void updateReloadForceSelections() {
        String id = "color_picking_background";
        reloadForceSelections.add(id);
    }

    public int getBackgroundSelectedIndex() {
        return backgroundSelectedIndex;
    }

    public ArrayList<MyStyleBackgroundData> getBackgrounds() {
        return backgrounds;
    }

    @Override
    public void onLoadingResultXmlItemSelectionElement(String id, Element itemSelectionElement, Element selections) {
        Document doc = itemSelectionElement.getOwnerDocument();

        if (id.equals("color_picking_background")) {
            final String selectedId = getSelectedCandidate("color_picking_background");

            // Resetting first means a reload replaces earlier entries instead of appending to
            // them.
            backgrounds.clear();
            backgroundSelectedIndex = -1;
            backgroundsRootElement = ResultXmlData.getChild(itemSelectionElement, "ColorPickingBackgroundSelections");
            // A missing container is created so that setBackgrounds always has a parent element to
            // write into.
            if (backgroundsRootElement == null) {
                backgroundsRootElement = doc.createElement("ColorPickingBackgroundSelections");
                itemSelectionElement.appendChild(backgroundsRootElement);  // append
            }

            //
            // 1. build backgrounds list
            //
            Node node = backgroundsRootElement.getFirstChild();
            // Only direct children are visited; text nodes such as whitespace and elements with
            // other tag names are skipped.
            while (node != null) {
                if (node instanceof Element && node.getNodeName().equals("ColorPickingBackgroundSelection")) {
                    Element elem = (Element) node;
                    String pid = elem.getAttribute("id");

                    // The index is taken before the entry is added, so it equals that entry's
                    // position, e.g. the third matching element gets index 2. If several entries
                    // share the selected id, the last one wins.
                    if (selectedId.equals(pid)) { // store selected background position
                        backgroundSelectedIndex = backgrounds.size();
                    }

                    // Defaults used when an element lacks a pattern or color child: gradation and
                    // three opaque white colors.
                    MyStyleBackgroundData.BackgroundType type = MyStyleBackgroundData.BackgroundType.GRADATION;
                    int[] colors = {0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF};
                    NodeList childNodes = elem.getChildNodes();
                    for (int i = 0; i < childNodes.getLength(); i++) {
                        Node childNode = childNodes.item(i);
                        if (childNode instanceof Element) {
                            Element childElement = (Element) childNode;
                            final String tag = childElement.getTagName();
                            if (tag.equals("Color")) {
                                String colorName = childElement.getAttribute("color_name");
                                // A non-numeric or absent channel value makes parseInt throw
                                // NumberFormatException, which is not caught here.
                                int r = Integer.parseInt(childElement.getAttribute("r"));
                                int g = Integer.parseInt(childElement.getAttribute("g"));
                                int b = Integer.parseInt(childElement.getAttribute("b"));
                                int a = Integer.parseInt(childElement.getAttribute("a"));
                                // Packs the channels as ARGB, e.g. a=255, r=240, g=250, b=255
                                // gives 0xFFF0FAFF.
                                int color = Color.argb(a, r, g, b);
                                // Unknown color names are ignored, and a repeated name keeps the
                                // later value.
                                switch (colorName) {
                                    case "color_picking_color1":
                                        colors[0] = color;
                                        break;
                                    case "color_picking_color2":
                                        colors[1] = color;
                                        break;
                                    case "color_picking_color3":
                                        colors[2] = color;
                                        break;
                                    default:
                                        break;
                                }
                            } else if (tag.equals("ColorPickingBackgroundFixedPattern")) {
                                String typeId = childElement.getAttribute("id").trim();
                                AppLog.debug(TAG, "id:" + typeId);
                                // The id is trimmed first; an unrecognized id throws from
                                // getByType and ends the load.
                                type = MyStyleBackgroundData.BackgroundType.getByType(typeId);
                            }
                        }
                    }

                    // combine to data
                    MyStyleBackgroundData backgroundData = new MyStyleBackgroundData(pid, type, colors);
                    backgrounds.add(backgroundData);
                }
                node = node.getNextSibling();
            }

            AppLog.debug(TAG, "loaded " + backgrounds.size() + " backgrounds!!");
        }
    }

    public void setBackgroundSelectedIndex(int index) {
        // A valid index goes through the overridden setSelectedCandidate, which searches again by
        // id, so with duplicate ids at 0 and 2, passing 2 leaves the index at 0.
        if (index >= 0 && index < backgrounds.size()) {
            backgroundSelectedIndex = index;
            setSelectedCandidate("color_picking_background", backgrounds.get(index).getId());
        } else if (index == -1) { // for empty backgrounds set
            backgroundSelectedIndex = index;
            super.setSelectedCandidate("color_picking_background", "");
        } else {
            // Any other index is only logged; neither the index nor the stored candidate changes.
            AppLog.error(TAG, "wrong backgroundSelectedIndex:" + index + " backgrounds.size():" + backgrounds.size());
        }
    }

    public void setBackgrounds(ArrayList<MyStyleBackgroundData> updatedArrayList) {
        // The list is copied so later changes to the caller's list do not alter it, though the
        // items themselves are shared; backgroundSelectedIndex is left as is here.
        backgrounds = new ArrayList<>(updatedArrayList);

        // delete all children
        while (backgroundsRootElement.hasChildNodes()) {
            backgroundsRootElement.removeChild(backgroundsRootElement.getFirstChild());
        }

        //
        // 1. build backgrounds list
        //
        for (MyStyleBackgroundData backgroundData : backgrounds) {
            // <ColorPickingBackgroundSelection id="">
            Element elem = backgroundsRootElement.getOwnerDocument().createElement("ColorPickingBackgroundSelection");
            elem.setAttribute("id", backgroundData.getId());

            // <Color color_name="color_picking_color1" r="240" g="250" b="255" a="255" />
            // <Color color_name="color_picking_color2" r="70" g="250" b="120" a="255" />
            // <Color color_name="color_picking_color3" r="0" g="250" b="140" a="255" />
            int[] colors = backgroundData.getColors();
            // Each color is written as a Color element named by its 1-based position, matching the
            // names the loader reads; e.g. 0xFFF0FAFF is written as r=240 g=250 b=255 a=255.
            for (int i = 0; i < colors.length; i++) {
                String colorName = "color_picking_color" + (i + 1);
                Element childElem = backgroundsRootElement.getOwnerDocument().createElement("Color");
                elem.appendChild(childElem);
                childElem.setAttribute("color_name", colorName);
                childElem.setAttribute("r", Integer.toString(Color.red(colors[i])));
                childElem.setAttribute("g", Integer.toString(Color.green(colors[i])));
                childElem.setAttribute("b", Integer.toString(Color.blue(colors[i])));
                childElem.setAttribute("a", Integer.toString(Color.alpha(colors[i])));
            }

            // <ColorPickingBackgroundFixedPattern id="gradation" />
            Element childElem = backgroundsRootElement.getOwnerDocument().createElement("ColorPickingBackgroundFixedPattern");
            elem.appendChild(childElem);
            // The pattern is stored as its type string so getByType can read it back on the next
            // load.
            childElem.setAttribute("id", backgroundData.getType().getType());

            backgroundsRootElement.appendChild(elem);  // append
        }
    }

    /**
     * Set the selected candidate to use of add background id
     *
     * @param id spec id
     * @param candidate specification value
     * @return the selection successfulness
     */
    @Override
    public boolean setSelectedCandidate(String id, String candidate) {
        // Other ids are passed to the parent unchanged.
        if (!id.equals("color_picking_background"))
            return super.setSelectedCandidate(id, candidate);

        // A linear search where the first entry with a matching id wins; the index is updated
        // before the parent stores the candidate.
        for (int i = 0; i < backgrounds.size(); i++) {
            if (backgrounds.get(i).getId().equals(candidate)) {
                backgroundSelectedIndex = i;
                WatchFaceUtils.logAppendedInt(new StringBuilder("updated backgroundSelectedIndex:"), TAG, backgroundSelectedIndex);
                return super.setSelectedCandidate(id, candidate);
            }
        }
        // When no entry matches, neither the index nor the stored candidate changes and false is
        // returned.
        AppLog.warn(TAG, "backgroundData[" + candidate + "] not found!! ignored!!");
        return false;
    }
}
