package com.samsung.android.watch.watchface.stylize;

import org.w3c.dom.Element;

public abstract class VersionNodeUpdater {
    private Element resultNode;
    private int resultXmlVersion;
    private int settingsXmlVersion;
    private Element versionNode;

    public abstract boolean onUpdate(int i, int i2, Element element, Element element2);

    public final boolean update(int i, int i2, Element element, Element element2) {
        this.settingsXmlVersion = i;
        this.resultXmlVersion = i2;
        this.versionNode = element;
        this.resultNode = element2;
        return onUpdate(i, i2, element, element2);
    }

    public int getResultXmlVersion() {
        return this.resultXmlVersion;
    }

    /**
     * This writes the version into the DOM node and into the field, so the two stay equal. It
     * needs update to have stored versionNode first.
     */
    public void setResultXmlVersion(int i) {
        this.versionNode.setTextContent(Integer.toString(i));
        this.resultXmlVersion = i;
    }
}
