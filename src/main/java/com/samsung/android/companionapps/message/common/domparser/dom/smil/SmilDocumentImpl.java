/*
 * Gives a parsed XML document its SMIL view and hands out one SMIL object per element. getBody and
 * getLayout look for their elements under the root and create any that are missing, so reading
 * them can change the document. wrap picks the SMIL class of an element by its tag and keeps the
 * result in a map that every element view reads through its owner. Because of that map, an element
 * reached by any path (body, layout, child list, sibling or parent) comes back as the same object,
 * so identity and instanceof checks work across calls.
 */
package com.samsung.android.companionapps.message.common.domparser.dom.smil;

import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILDocument;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILElement;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILLayoutElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A SMIL presentation over a parsed XML document (root "smil", with "head"/"layout" and "body").
 * A missing head, layout or body is added empty, so a presentation always has a layout and a body.
 */
public class SmilDocumentImpl implements SMILDocument {
    /**
     * The one DOM tree that every element view reads and writes; getBody and getLayout may add
     * elements to it.
     */
    private final Document mDocument;
    /**
     * Keyed by identity, so two equal-looking elements, e.g. two empty "par" slides, each keep
     * their own SMIL object; entries are never removed.
     */
    private final Map<Node, SmilElementImpl> mElements = new IdentityHashMap<>();

    public SmilDocumentImpl(Document document) {
        mDocument = document;
        // An empty document, such as the fallback SmilHelper builds with newDocument, gets the
        // root "smil" here; a parsed document keeps its root whatever its tag is.
        if (mDocument.getDocumentElement() == null) {
            mDocument.appendChild(mDocument.createElement("smil"));
        }
    }

    @Override
    public SMILElement getBody() {
        // The first call on a document without a body appends one; later calls find it and,
        // through wrap, return the same object.
        return (SMILElement) wrap(getOrAddChild(mDocument.getDocumentElement(), "body"));
    }

    @Override
    public SMILLayoutElement getLayout() {
        // The layout is looked for only inside "head", so a "layout" placed directly under the
        // root is not found and an empty one is added to the head.
        Element head = getOrAddChild(mDocument.getDocumentElement(), "head");
        return (SMILLayoutElement) wrap(getOrAddChild(head, "layout"));
    }

    private Element getOrAddChild(Element parent, String tagName) {
        // Only direct children are searched, tags are matched case-sensitively, and the first
        // match wins.
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && tagName.equals(((Element) child).getTagName())) {
                return (Element) child;
            }
        }
        Element child = mDocument.createElement(tagName);
        // The head comes before the body.
        if ("head".equals(tagName)) {
            // When the parent has no children yet, insertBefore with a null reference appends, so
            // the head still ends up first.
            parent.insertBefore(child, parent.getFirstChild());
        } else {
            parent.appendChild(child);
        }
        return child;
    }

    /**
     * The SMIL object of an element, made once per element; other nodes are returned as they are.
     */
    Node wrap(Node node) {
        // Text, comments, the Document node above the root and null come back unchanged, and an
        // object that is already a SMIL view is not wrapped again.
        if (node == null || node.getNodeType() != Node.ELEMENT_NODE || node instanceof SmilElementImpl) {
            return node;
        }
        SmilElementImpl element = mElements.get(node);
        if (element == null) {
            element = create((Element) node);
            mElements.put(node, element);
        }
        return element;
    }

    NodeList wrapAll(NodeList nodes) {
        List<Node> wrapped = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            // Each item is within the range the list reports, so it is never null and is always an
            // element from getElementsByTagName.
            wrapped.add(wrap(nodes.item(i)));
        }
        return new SmilElementImpl.ListNodeList(wrapped);
    }

    private SmilElementImpl create(Element element) {
        // Tags are compared exactly, so "IMG" or "Par" fall through to the plain SmilElementImpl.
        // Only "audio" is a medium without a region; the six visual tags can name one.
        switch (element.getTagName()) {
            case "par":
                return new SmilParElementImpl(this, element);
            case "layout":
                return new SmilLayoutElementImpl(this, element);
            case "region":
                return new SmilRegionElementImpl(this, element);
            case "audio":
                return new SmilMediaElementImpl(this, element);
            case "text":
            case "img":
            case "video":
            case "ref":
            case "animation":
            case "textstream":
                return new SmilRegionMediaElementImpl(this, element);
            default:
                return new SmilElementImpl(this, element);
        }
    }
}
