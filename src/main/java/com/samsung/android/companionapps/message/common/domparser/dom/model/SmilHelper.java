package com.samsung.android.companionapps.message.common.domparser.dom.model;

import android.util.Log;

import com.google.android.mms.pdu.PduBody;
import com.google.android.mms.pdu.PduPart;
import com.samsung.android.companionapps.message.common.domparser.dom.smil.SmilDocumentImpl;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILDocument;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILMediaElement;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the SMIL part of an MMS body as a SMIL presentation.
 */
public class SmilHelper {
    private static final String TAG = "WMP/SmilHelper";
    private static final String CONTENT_TYPE_SMIL = "application/smil";

    private SmilHelper() {
    }

    /**
     * The presentation of the body's SMIL part. A body without one, or whose SMIL cannot be read,
     * gives a presentation with no slides.
     */
    public static SMILDocument getDocument(PduBody pb) {
        PduPart smilPart = findSmilPart(pb);
        if (smilPart != null && smilPart.getData() != null) {
            try {
                return new SmilDocumentImpl(newBuilder().parse(new ByteArrayInputStream(smilPart.getData())));
            } catch (Exception e) {
                Log.e(TAG, "Failed to parse the SMIL part: " + e);
            }
        }
        try {
            return new SmilDocumentImpl(newBuilder().newDocument());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean hasSmilPart(PduBody pb) {
        return findSmilPart(pb) != null;
    }

    /**
     * The node as a media element of a slide, or null when it is none.
     */
    public static SMILMediaElement getSmilMediaElement(Node node) {
        return node instanceof SMILMediaElement ? (SMILMediaElement) node : null;
    }

    /**
     * The text with the five XML special characters as entities, e.g. "a&b.jpg" gives
     * "a&amp;b.jpg".
     */
    public static String escapeXML(String str) {
        StringBuilder escaped = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&apos;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    private static PduPart findSmilPart(PduBody pb) {
        if (pb == null) {
            return null;
        }
        for (int i = 0; i < pb.getPartsNum(); i++) {
            PduPart part = pb.getPart(i);
            if (part.getContentType() != null && CONTENT_TYPE_SMIL.equals(new String(part.getContentType()))) {
                return part;
            }
        }
        return null;
    }

    /**
     * A SMIL part's DOCTYPE names the SMIL DTD by URL; it is read as empty, never fetched.
     */
    private static DocumentBuilder newBuilder() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(false);
        factory.setNamespaceAware(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        return builder;
    }
}
