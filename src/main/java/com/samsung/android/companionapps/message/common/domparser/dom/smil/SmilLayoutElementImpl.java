/*
 * The layout element of a presentation, which lists its regions and supplies the root size that
 * region percentages are measured against. Regions are its direct "region" children, already typed
 * by the owner's wrap; the root size comes from a raw "root-layout" child.
 */
package com.samsung.android.companionapps.message.common.domparser.dom.smil;

import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILLayoutElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

public class SmilLayoutElementImpl extends SmilElementImpl implements SMILLayoutElement {
    SmilLayoutElementImpl(SmilDocumentImpl owner, Element element) {
        super(owner, element);
    }

    @Override
    public NodeList getRegions() {
        List<Node> regions = new ArrayList<>();
        // Only direct children count, and wrap has already made each "region" tag a
        // SmilRegionElementImpl, which is what the instanceof check selects.
        NodeList children = getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof SmilRegionElementImpl) {
                regions.add(children.item(i));
            }
        }
        return new ListNodeList(regions);
    }

    /**
     * The "root-layout" size that region percentages are taken of; 0 when not given.
     */
    int getRootLength(String attribute) {
        Element rootLayout = getChildElement("root-layout");
        // A root length of 0 is passed, so a percentage inside root-layout itself stays a plain
        // number; width="100%" gives 100.
        return rootLayout == null ? 0 : SmilRegionElementImpl.parseLength(rootLayout.getAttribute(attribute), 0);
    }
}
