/*
 * A visual medium that names its region by id in its "region" attribute. getRegion searches the
 * layout's regions for that id on every call and keeps no link between calls.
 */
package com.samsung.android.companionapps.message.common.domparser.dom.smil;

import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILRegionElement;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILRegionMediaElement;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SmilRegionMediaElementImpl extends SmilMediaElementImpl implements SMILRegionMediaElement {
    SmilRegionMediaElementImpl(SmilDocumentImpl owner, Element element) {
        super(owner, element);
    }

    @Override
    public SMILRegionElement getRegion() {
        String regionId = mElement.getAttribute("region");
        // Without a region attribute the layout is never consulted, so nothing is added to the
        // document.
        if (regionId.isEmpty()) {
            return null;
        }
        NodeList regions = mOwner.getLayout().getRegions();
        for (int i = 0; i < regions.getLength(); i++) {
            SMILRegionElement region = (SMILRegionElement) regions.item(i);
            // Ids are compared exactly, and when several regions share an id the first in document
            // order is used.
            if (regionId.equals(region.getId())) {
                return region;
            }
        }
        return null;
    }
}
