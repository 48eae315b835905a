/*
 * Records the two versions and the version and result DOM elements, then lets a subclass's
 * onUpdate migrate the result node and returns its success flag.
 */
package com.samsung.android.watch.watchface.stylize;

import org.w3c.dom.Element;

public abstract class VersionNodeUpdater {
    private Element resultNode;
    private int resultXmlVersion;
    private int settingsXmlVersion;
    private Element versionNode;

    public abstract boolean onUpdate(int settingsXmlVersion, int resultXmlVersion, Element versionNode, Element resultNode);

    public final boolean update(int settingsXmlVersion, int resultXmlVersion, Element versionNode, Element resultNode) {
        this.settingsXmlVersion = settingsXmlVersion;
        this.resultXmlVersion = resultXmlVersion;
        this.versionNode = versionNode;
        this.resultNode = resultNode;
        return onUpdate(settingsXmlVersion, resultXmlVersion, versionNode, resultNode);
    }

    public int getResultXmlVersion() {
        return this.resultXmlVersion;
    }

    /**
     * Writes the number as the version element's text and mirrors it in the field; it needs a
     * prior update call, since the element is null until then.
     */
    public void setResultXmlVersion(int resultXmlVersion) {
        this.versionNode.setTextContent(Integer.toString(resultXmlVersion));
        this.resultXmlVersion = resultXmlVersion;
    }
}
