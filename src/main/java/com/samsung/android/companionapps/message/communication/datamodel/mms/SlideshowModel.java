/*
 * Builds an MMS body from a slideshow and later ties its media to the stored parts. toPduBody
 * walks each slide's media, then the attachments, giving each one a part; each slide medium also
 * gets a SMIL element that names the part's location. The SMIL part is built last and inserted at
 * index 0. sync walks the same media in the same order after the body is stored, so both methods
 * derive the same location for each medium; the slides, their media and the attachments must not
 * change between the two calls.
 */
package com.samsung.android.companionapps.message.communication.datamodel.mms;

import com.google.android.mms.pdu.CharacterSets;
import com.google.android.mms.pdu.PduBody;
import com.google.android.mms.pdu.PduPart;
import com.samsung.android.companionapps.message.common.domparser.dom.model.SmilHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * An MMS as slides and attachments. toPduBody gives the message body: a SMIL part that lays the
 * slides out (read back by SmilHelper and MmsLayout), then each medium's part.
 */
public class SlideshowModel {
    private static final String CID_PREFIX = "cid:";

    private final SlideshowLayout mLayout;
    private final List<SlideModel> mSlides = new ArrayList<>();
    private final List<AttachmentModel> mAttachments = new ArrayList<>();

    private SlideshowModel(SlideshowLayout layout) {
        mLayout = layout;
    }

    /**
     * The layout starts in the default type, with the display parameters of this moment.
     */
    public static SlideshowModel createNew() {
        return new SlideshowModel(new SlideshowLayout());
    }

    public SlideshowLayout getLayout() {
        return mLayout;
    }

    /**
     * Inserts at a position, so location must be between 0 and the slide count, or List.add throws
     * IndexOutOfBoundsException.
     */
    public void add(int location, SlideModel slide) {
        mSlides.add(location, slide);
    }

    public List<SlideModel> getSlides() {
        return mSlides;
    }

    public void addAttachment(AttachmentModel attachment) {
        mAttachments.add(attachment);
    }

    public PduBody toPduBody() {
        PduBody body = new PduBody();
        StringBuilder smil = new StringBuilder("<smil><head><layout>");
        smil.append("<root-layout width=\"").append(mLayout.getWidth())
                .append("\" height=\"").append(mLayout.getHeight()).append("\"/>");
        appendRegion(smil, mLayout.getImageRegion());
        appendRegion(smil, mLayout.getTextRegion());
        smil.append("</layout></head><body>");
        for (SlideModel slide : mSlides) {
            smil.append("<par dur=\"").append(slide.getDuration()).append("ms\">");
            for (MediaModel media : slide.getMedia()) {
                // getPartsNum does not yet count the SMIL part, so it counts only the media parts
                // already added; a third medium without a source gets "part2", the same index sync
                // gives it.
                String location = getLocation(media, body.getPartsNum());
                body.addPart(toPart(media, location));
                // The location goes inside a quoted attribute, so it is XML-escaped in case a
                // source name holds quotes or ampersands.
                smil.append('<').append(media.getTag()).append(" src=\"").append(SmilHelper.escapeXML(location)).append('"');
                // Audio, and region media whose region is null, are written without a region
                // attribute.
                if (media instanceof RegionMediaModel && ((RegionMediaModel) media).getRegion() != null) {
                    smil.append(" region=\"").append(((RegionMediaModel) media).getRegion().getRegionId()).append('"');
                }
                smil.append("/>");
            }
            smil.append("</par>");
        }
        smil.append("</body></smil>");
        // Attachments get parts but no SMIL element; their part indices continue after the slide
        // media.
        for (AttachmentModel attachment : mAttachments) {
            body.addPart(toPart(attachment, getLocation(attachment, body.getPartsNum())));
        }

        PduPart smilPart = new PduPart();
        smilPart.setContentId("<smil>".getBytes());
        smilPart.setContentLocation("smil.xml".getBytes());
        smilPart.setContentType("application/smil".getBytes());
        smilPart.setData(smil.toString().getBytes(StandardCharsets.UTF_8));
        // Added last so the media indices above leave it out, then inserted at index 0 so the SMIL
        // is the body's first part.
        body.addPart(0, smilPart);
        return body;
    }

    /**
     * After the body is stored, each medium takes the stored part of its location.
     */
    public void sync(PduBody body) {
        // Same order as toPduBody, each slide's media and then the attachments, so index i equals
        // the part count that toPduBody used for that medium.
        List<MediaModel> all = new ArrayList<>();
        for (SlideModel slide : mSlides) {
            all.addAll(slide.getMedia());
        }
        all.addAll(mAttachments);
        for (int i = 0; i < all.size(); i++) {
            MediaModel media = all.get(i);
            PduPart part = body.getPartByContentLocation(getLocation(media, i));
            // A medium keeps its current URI when no part has its location or when that part has
            // no data URI.
            if (part != null && part.getDataUri() != null) {
                media.setUri(part.getDataUri());
            }
        }
    }

    private static void appendRegion(StringBuilder smil, RegionModel region) {
        smil.append("<region id=\"").append(region.getRegionId())
                .append("\" left=\"").append(region.getLeft())
                .append("\" top=\"").append(region.getTop())
                .append("\" width=\"").append(region.getWidth())
                .append("\" height=\"").append(region.getHeight())
                .append("\" fit=\"meet\"/>");
    }

    /**
     * The part's Content-Location: the medium's source without a "cid:" prefix, or "part" and
     * its index when it has none.
     */
    private static String getLocation(MediaModel media, int index) {
        return media.getSrc() == null ? "part" + index : stripCid(media.getSrc());
    }

    private static String stripCid(String src) {
        // Matched case-insensitively, so "CID:a" and "cid:a" both become "a".
        return src.regionMatches(true, 0, CID_PREFIX, 0, CID_PREFIX.length()) ? src.substring(CID_PREFIX.length()) : src;
    }

    /**
     * Text is carried in the part as UTF-8; other media point at their stored part.
     */
    private static PduPart toPart(MediaModel media, String location) {
        PduPart part = new PduPart();
        // A medium without a content type is declared application/octet-stream.
        String contentType = media.getContentType() == null ? "application/octet-stream" : media.getContentType();
        if (media instanceof TextModel) {
            part.setCharset(CharacterSets.UTF_8);
            part.setData(((TextModel) media).getText().getBytes(StandardCharsets.UTF_8));
        } else {
            part.setDataUri(media.getUri());
        }
        part.setContentType(contentType.getBytes());
        part.setContentLocation(location.getBytes());
        // The Content-ID is the location in angle brackets, e.g. "<part2>".
        part.setContentId(("<" + location + ">").getBytes());
        return part;
    }
}
