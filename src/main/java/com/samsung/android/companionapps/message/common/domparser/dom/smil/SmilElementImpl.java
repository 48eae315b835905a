/*
 * Presents one DOM element as a SMIL element. Methods that return nodes (parent, first and last
 * child, siblings, child lists, tag searches) pass them through the owner's wrap, so callers
 * receive the shared SMIL objects. Methods that take nodes (insert, replace, remove, append,
 * compare) unwrap their arguments first, so the DOM only ever sees its own nodes. Every other
 * method forwards to the element unchanged and returns raw DOM objects, such as its attributes,
 * owner Document or a clone. getFirstChild and getNextSibling still reach text nodes, while
 * getChildNodes skips them, so code should not mix the two ways of walking.
 */
package com.samsung.android.companionapps.message.common.domparser.dom.smil;

import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILElement;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;
import org.w3c.dom.UserDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A SMIL element over an element of the platform's DOM. The tree is the parsed XML; this view
 * gives its elements their SMIL types. Child lists hold the child elements only (the white space
 * between tags is not a slide or a medium), each as the one SMIL object of its element.
 */
public class SmilElementImpl implements SMILElement {
    /**
     * Shared with every other view of the same document; wrap and getLayout are reached through
     * it.
     */
    protected final SmilDocumentImpl mOwner;
    /**
     * All of the element's state lives in this node; the view itself stores nothing else, so
     * changes made straight on the DOM show up here at once.
     */
    protected final Element mElement;

    SmilElementImpl(SmilDocumentImpl owner, Element element) {
        mOwner = owner;
        mElement = element;
    }

    @Override
    public String getId() {
        // DOM getAttribute returns an empty string when the attribute is absent, so an element
        // without an id gives "" and never null.
        return mElement.getAttribute("id");
    }

    @Override
    public String getTagName() {
        return mElement.getTagName();
    }

    @Override
    public NodeList getChildNodes() {
        List<Node> children = new ArrayList<>();
        // Walks the sibling chain directly instead of the element's NodeList, so that text and
        // comment nodes can be dropped.
        for (Node child = mElement.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                children.add(mOwner.wrap(child));
            }
        }
        // The list is a copy taken now, unlike a live DOM NodeList, so children added or removed
        // later do not show in it.
        return new ListNodeList(children);
    }

    @Override
    public NodeList getElementsByTagName(String name) {
        // Searches descendants at every depth, in document order, and wraps each match; "*"
        // matches every tag, as in the DOM.
        return mOwner.wrapAll(mElement.getElementsByTagName(name));
    }

    @Override
    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
        // The match itself is left to the DOM implementation; the results are wrapped just like
        // those of getElementsByTagName.
        return mOwner.wrapAll(mElement.getElementsByTagNameNS(namespaceURI, localName));
    }

    /**
     * The first child element of that tag, or null.
     */
    Element getChildElement(String tagName) {
        // Returns the raw DOM element, not its SMIL object; SmilLayoutElementImpl uses it to read
        // "root-layout", which has no SMIL class of its own.
        for (Node child = mElement.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && tagName.equals(((Element) child).getTagName())) {
                return (Element) child;
            }
        }
        return null;
    }

    private static Node unwrap(Node node) {
        // Any other Node, including a text node or an element of a different tree, is passed on as
        // it is.
        return node instanceof SmilElementImpl ? ((SmilElementImpl) node).mElement : node;
    }

    @Override
    public String getNodeName() {
        return mElement.getNodeName();
    }

    @Override
    public String getNodeValue() {
        return mElement.getNodeValue();
    }

    @Override
    public void setNodeValue(String arg0) {
        mElement.setNodeValue(arg0);
    }

    @Override
    public short getNodeType() {
        return mElement.getNodeType();
    }

    @Override
    public Node getParentNode() {
        // The root's parent is the Document node, which wrap returns unchanged, so the result is
        // not always a SMIL element.
        return mOwner.wrap(mElement.getParentNode());
    }

    @Override
    public Node getFirstChild() {
        // This may be a white-space text node even when getChildNodes lists a first element.
        return mOwner.wrap(mElement.getFirstChild());
    }

    @Override
    public Node getLastChild() {
        return mOwner.wrap(mElement.getLastChild());
    }

    @Override
    public Node getPreviousSibling() {
        return mOwner.wrap(mElement.getPreviousSibling());
    }

    @Override
    public Node getNextSibling() {
        return mOwner.wrap(mElement.getNextSibling());
    }

    @Override
    public NamedNodeMap getAttributes() {
        // The map holds the DOM's own Attr nodes; changing one changes the element.
        return mElement.getAttributes();
    }

    @Override
    public Document getOwnerDocument() {
        // This is the platform Document, not the SmilDocumentImpl, so it offers no getBody or
        // getLayout.
        return mElement.getOwnerDocument();
    }

    @Override
    public Node insertBefore(Node arg0, Node arg1) {
        // A null reference child appends, as in the DOM; either argument may be a SMIL object or a
        // raw node.
        return mElement.insertBefore(unwrap(arg0), unwrap(arg1));
    }

    @Override
    public Node replaceChild(Node arg0, Node arg1) {
        return mElement.replaceChild(unwrap(arg0), unwrap(arg1));
    }

    @Override
    public Node removeChild(Node arg0) {
        // Returns the raw DOM element, not its SMIL object, and the owner's map keeps the SMIL
        // object, so adding the element back later yields the same view.
        return mElement.removeChild(unwrap(arg0));
    }

    @Override
    public Node appendChild(Node arg0) {
        // As with removeChild, the result is the raw node that was added.
        return mElement.appendChild(unwrap(arg0));
    }

    @Override
    public boolean hasChildNodes() {
        return mElement.hasChildNodes();
    }

    @Override
    public Node cloneNode(boolean arg0) {
        // The clone is a new DOM element, so wrapping it later makes a new SMIL object rather than
        // returning this one.
        return mElement.cloneNode(arg0);
    }

    @Override
    public void normalize() {
        mElement.normalize();
    }

    @Override
    public boolean isSupported(String arg0, String arg1) {
        return mElement.isSupported(arg0, arg1);
    }

    @Override
    public String getNamespaceURI() {
        return mElement.getNamespaceURI();
    }

    @Override
    public String getPrefix() {
        return mElement.getPrefix();
    }

    @Override
    public void setPrefix(String arg0) {
        mElement.setPrefix(arg0);
    }

    @Override
    public String getLocalName() {
        return mElement.getLocalName();
    }

    @Override
    public boolean hasAttributes() {
        return mElement.hasAttributes();
    }

    @Override
    public String getBaseURI() {
        return mElement.getBaseURI();
    }

    @Override
    public short compareDocumentPosition(Node arg0) {
        return mElement.compareDocumentPosition(unwrap(arg0));
    }

    @Override
    public String getTextContent() {
        // The text of all descendant text nodes joined in order, with no separators added.
        return mElement.getTextContent();
    }

    @Override
    public void setTextContent(String arg0) {
        mElement.setTextContent(arg0);
    }

    @Override
    public boolean isSameNode(Node arg0) {
        // Unwrapping first lets a SMIL object and its own DOM element count as the same node.
        return mElement.isSameNode(unwrap(arg0));
    }

    @Override
    public String lookupPrefix(String arg0) {
        return mElement.lookupPrefix(arg0);
    }

    @Override
    public boolean isDefaultNamespace(String arg0) {
        return mElement.isDefaultNamespace(arg0);
    }

    @Override
    public String lookupNamespaceURI(String arg0) {
        return mElement.lookupNamespaceURI(arg0);
    }

    @Override
    public boolean isEqualNode(Node arg0) {
        // Compared by structure against the unwrapped node, so a view and a copy of its element
        // can be equal.
        return mElement.isEqualNode(unwrap(arg0));
    }

    @Override
    public Object getFeature(String arg0, String arg1) {
        return mElement.getFeature(arg0, arg1);
    }

    @Override
    public Object setUserData(String arg0, Object arg1, UserDataHandler arg2) {
        return mElement.setUserData(arg0, arg1, arg2);
    }

    @Override
    public Object getUserData(String arg0) {
        return mElement.getUserData(arg0);
    }

    @Override
    public String getAttribute(String arg0) {
        // As with getId, an absent attribute reads as an empty string.
        return mElement.getAttribute(arg0);
    }

    @Override
    public void setAttribute(String arg0, String arg1) {
        // Setting an attribute changes the DOM element, so later getters on any view of that
        // element read the new value.
        mElement.setAttribute(arg0, arg1);
    }

    @Override
    public void removeAttribute(String arg0) {
        mElement.removeAttribute(arg0);
    }

    @Override
    public Attr getAttributeNode(String arg0) {
        return mElement.getAttributeNode(arg0);
    }

    @Override
    public Attr setAttributeNode(Attr arg0) {
        return mElement.setAttributeNode(arg0);
    }

    @Override
    public Attr removeAttributeNode(Attr arg0) {
        return mElement.removeAttributeNode(arg0);
    }

    @Override
    public String getAttributeNS(String arg0, String arg1) {
        return mElement.getAttributeNS(arg0, arg1);
    }

    @Override
    public void setAttributeNS(String arg0, String arg1, String arg2) {
        mElement.setAttributeNS(arg0, arg1, arg2);
    }

    @Override
    public void removeAttributeNS(String arg0, String arg1) {
        mElement.removeAttributeNS(arg0, arg1);
    }

    @Override
    public Attr getAttributeNodeNS(String arg0, String arg1) {
        return mElement.getAttributeNodeNS(arg0, arg1);
    }

    @Override
    public Attr setAttributeNodeNS(Attr arg0) {
        return mElement.setAttributeNodeNS(arg0);
    }

    @Override
    public boolean hasAttribute(String arg0) {
        return mElement.hasAttribute(arg0);
    }

    @Override
    public boolean hasAttributeNS(String arg0, String arg1) {
        return mElement.hasAttributeNS(arg0, arg1);
    }

    @Override
    public TypeInfo getSchemaTypeInfo() {
        return mElement.getSchemaTypeInfo();
    }

    @Override
    public void setIdAttribute(String arg0, boolean arg1) {
        mElement.setIdAttribute(arg0, arg1);
    }

    @Override
    public void setIdAttributeNS(String arg0, String arg1, boolean arg2) {
        mElement.setIdAttributeNS(arg0, arg1, arg2);
    }

    @Override
    public void setIdAttributeNode(Attr arg0, boolean arg1) {
        mElement.setIdAttributeNode(arg0, arg1);
    }

    /**
     * The fixed list behind getChildNodes, getRegions and wrapAll; it copies nothing and is never
     * changed after it is built.
     */
    static final class ListNodeList implements NodeList {
        private final List<Node> mNodes;

        ListNodeList(List<Node> nodes) {
            mNodes = nodes;
        }

        @Override
        public Node item(int index) {
            // An index outside the list returns null instead of throwing, as the NodeList contract
            // requires.
            return index >= 0 && index < mNodes.size() ? mNodes.get(index) : null;
        }

        @Override
        public int getLength() {
            return mNodes.size();
        }
    }
}
