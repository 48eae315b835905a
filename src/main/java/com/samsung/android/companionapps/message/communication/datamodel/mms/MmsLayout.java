/*
 * Reads the layout section of a parsed SMIL document into region models and decides whether text
 * sits above or below the image on the first slide. The constructor turns each region element into
 * a RegionModel. LayoutModel then sorts the regions and compares the top offsets of the text and
 * image regions, and getLayoutType reports the result. Screen-sized layout parameters are built
 * separately by a lazily created LayoutManager singleton, which derives pixel sizes from the
 * display metrics of the app context.
 */
package com.samsung.android.companionapps.message.communication.datamodel.mms;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.message.MessageCompanion;
import com.samsung.android.companionapps.message.common.domparser.dom.model.SmilHelper;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILDocument;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILElement;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILLayoutElement;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILParElement;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILRegionElement;
import com.samsung.android.companionapps.message.common.domparser.w3c.dom.smil.SMILRegionMediaElement;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MmsLayout
{
    private static final String TAG = "WMP/MmsLayout";

    /**
     * Built once in the constructor; getLayoutType falls back to the default type when this is
     * null.
     */
    private LayoutModel mLayout;

    public MmsLayout(SMILDocument document)
    {
        SMILLayoutElement layoutElement = document.getLayout();

        ArrayList<RegionModel> regionList = new ArrayList<RegionModel>();
        // Regions are collected in document order, so when ids repeat LayoutModel keeps the last
        // one.
        makeRegionModelList(layoutElement, regionList);

        mLayout = new LayoutModel(regionList, document);
    }

    /**
     * Wraps every region element in a RegionModel appended to regionList and returns the sum of
     * the region heights; for example, regions of height 200 and 80 give 280. An empty region list
     * leaves regionList untouched and returns 0.
     */
    private static int makeRegionModelList(SMILLayoutElement layoutElement, ArrayList<RegionModel> regionList)
    {
        NodeList reList = layoutElement.getRegions();
        int reListLength = reList.getLength();
        int totalRegionHeight = 0;

        for (int i=0; i<reListLength; i++)
        {
            // The cast expects every node from getRegions to be a SMILRegionElement; any other
            // node type throws ClassCastException.
            SMILRegionElement region = (SMILRegionElement) reList.item(i);
            RegionModel rm = new RegionModel(
                    region.getId(),
                    region.getFit(),
                    region.getLeft(),
                    region.getTop(),
                    region.getWidth(),
                    region.getHeight(),
                    region.getBackgroundColor());
            totalRegionHeight += region.getHeight();
            regionList.add(rm);
        }

        return totalRegionHeight;
    }

    /**
     * The result is LAYOUT_BOTTOM_TEXT or LAYOUT_TOP_TEXT; the null branch also yields bottom
     * text, because that is DEFAULT_LAYOUT_TYPE.
     */
    public int getLayoutType()
    {
        if (mLayout != null)
        {
            return mLayout.getLayoutType();
        }
        else
        {
            return LayoutModel.DEFAULT_LAYOUT_TYPE;
        }
    }

    /**
     * Keeps only the region id and top offset; the other constructor arguments are accepted but
     * not stored.
     */
    public static class RegionModel
    {
        private static final String DEFAULT_FIT = "meet";

        private final String mRegionId;
        private int mTop;

        /**
         * The shorter constructors supply "meet" as the fit and a null background colour before
         * delegating.
         */
        public RegionModel(String id, int left, int top, int width, int height)
        {
            this(id, DEFAULT_FIT, left, top, width, height);
        }

        public RegionModel(String id, String fit, int left, int top, int width, int height)
        {
            this(id, fit, left, top, width, height, null);
        }

        public RegionModel(String id, String fit, int left, int top, int width, int height, String bgColor)
        {
            mRegionId = id;
            mTop = top;
        }

        public String getRegionId()
        {
            return mRegionId;
        }

        public int getTop()
        {
            return mTop;
        }
    }

    /**
     * Pixel sizes for one display orientation; HVGALayoutParameters and LayoutManager accept only
     * these two type codes.
     */
    public static interface LayoutParameters
    {
        public static final int HVGA_LANDSCAPE = 10;
        public static final int HVGA_PORTRAIT = 11;

        public int getImageHeight();
        public int getTextHeight();

        public int getWidth();
        public int getHeight();
    }

    public static class HVGALayoutParameters implements LayoutParameters
    {
        /**
         * These sizes are static, so every instance shares them and they hold the values from the
         * most recent construction.
         */
        private static int mImageHeightLandscape = 0;
        private static int mTextHeightLandscape = 0;
        private static int mImageHeightPortrait = 0;
        private static int mTextHeightPortrait = 0;

        /**
         * Converts the configured screen size from dp to pixels with rounding, then gives 90% to
         * the image and 10% to the text. Example: density 2.0 and screenWidthDp 360 give (int)(720
         * + 0.5) = 720 px, so the portrait image height is 648 and the text height 72. Any other
         * type throws IllegalArgumentException.
         */
        public HVGALayoutParameters(Context context, int type)
        {
            mType = -1;
            if  (type == HVGA_LANDSCAPE || type == HVGA_PORTRAIT)
            {
                mType = type;
                float d = context.getResources().getDisplayMetrics().density ;
                mMaxWidth = (int)(context.getResources().getConfiguration().screenWidthDp * d + 0.5f);
                mMaxHeight = (int)(context.getResources().getConfiguration().screenHeightDp * d + 0.5f);

                mImageHeightLandscape = (int) (mMaxHeight * 0.9f);
                mTextHeightLandscape = (int) (mMaxHeight * 0.1f);

                mImageHeightPortrait = (int) (mMaxWidth * 0.9f);
                mTextHeightPortrait = (int) (mMaxWidth * 0.1f);
            }
            else
                throw new IllegalArgumentException("Bad layout type detected: " + type);
        }

        private int mType;
        private static int mMaxWidth;
        private static int mMaxHeight;

        public int getImageHeight()
        {
            // Landscape splits the maximum height; any other type, which after the constructor can
            // only be portrait, splits the maximum width.
            return (mType == HVGA_LANDSCAPE ? mImageHeightLandscape : mImageHeightPortrait);
        }

        public int getTextHeight()
        {
            return (mType == HVGA_LANDSCAPE ? mTextHeightLandscape : mTextHeightPortrait);
        }

        /**
         * Landscape returns the measured width and portrait the measured height; getHeight below
         * returns them the other way round.
         */
        public int getWidth()
        {
            return (mType == HVGA_LANDSCAPE ? mMaxWidth : mMaxHeight);
        }

        public int getHeight()
        {
            return (mType == HVGA_LANDSCAPE ? mMaxHeight : mMaxWidth);
        }
    }

    /**
     * Lazily created singleton holding one LayoutParameters built from the application context.
     */
    public static class LayoutManager
    {
        private static LayoutManager sInstance;

        private final Context mContext;

        private LayoutParameters mLayoutParams;

        /**
         * Maps a display type code to a new parameter object; unknown codes throw
         * IllegalArgumentException.
         */
        private LayoutParameters getLayoutParameters(int displayType)
        {
            switch (displayType)
            {
                case LayoutParameters.HVGA_LANDSCAPE:
                    return new HVGALayoutParameters(mContext, LayoutParameters.HVGA_LANDSCAPE);
                case LayoutParameters.HVGA_PORTRAIT:
                    return new HVGALayoutParameters(mContext, LayoutParameters.HVGA_PORTRAIT);
                default:
                    throw new IllegalArgumentException("Unsupported display type: " + displayType);
            }
        }

        public LayoutParameters getLayoutParameters()
        {
            return mLayoutParams;
        }

        private LayoutManager(Context context)
        {
            mContext = context;

            initLayoutParameters();
        }

        /**
         * The first call creates the instance from MessageCompanion.getContext(); later calls
         * return the same object, so the parameters reflect the configuration at first use.
         */
        public static LayoutManager getInstance()
        {
            if (sInstance == null)
            {
                sInstance = new LayoutManager(MessageCompanion.getContext());
            }

            return sInstance;
        }

        private void initLayoutParameters()
        {
            // Always selects portrait; getLayoutParameters(int) is called only from here, so
            // landscape parameters are never built through the manager.
            mLayoutParams = getLayoutParameters(LayoutParameters.HVGA_PORTRAIT);
        }
    }

    public static class LayoutModel
    {
        private static final boolean LOCAL_LOGV = false;

        public static final int LAYOUT_BOTTOM_TEXT = 0;
        public static final int LAYOUT_TOP_TEXT = 1;

        public static final int DEFAULT_LAYOUT_TYPE = LAYOUT_BOTTOM_TEXT;

        public static final String TEXT_REGION_ID = "Text";
        public static final String IMAGE_REGION_ID = "Image";

        private RegionModel mTextRegion;
        private RegionModel mImageRegion;

        private int mLayoutType;
        /**
         * Regions whose id is neither "Image" nor "Text", kept in list order.
         */
        private ArrayList<RegionModel> mNonStdRegions;

        /**
         * Finds the top offsets of the text and image regions and sets LAYOUT_TOP_TEXT only when
         * the text top is strictly smaller. Regions named "Image" or "Text" count directly. Any
         * other region counts when a text or img element in the first par refers to it by id.
         * Example: Text at top 0 and Image at top 200 gives top text; equal tops, or neither
         * region found (both 0), keep bottom text.
         */
        public LayoutModel(ArrayList<RegionModel> regionModelList, SMILDocument pdu)
        {
            mLayoutType = DEFAULT_LAYOUT_TYPE;
            mNonStdRegions = new ArrayList<RegionModel>();

            int imageTop = 0;
            int textTop = 0;

            SMILParElement par = null;

            NodeList paragraphs = pdu.getBody().getChildNodes();
            // Only the first child of the body is checked; if it is not a par, or the body has no
            // children, size stays 0 and non-standard regions are never matched.
            if (paragraphs.item(0) instanceof  SMILParElement)
            {
                par = (SMILParElement) paragraphs.item(0);
            }

            NodeList parChildren = null;
            int size = 0;

            if (par != null)
            {
                parChildren = par.getChildNodes();
                size = parChildren.getLength();
            }


            for (RegionModel r : regionModelList)
            {
                String regionId = r.getRegionId();

                // A later region overwrites an earlier value, so the last matching region decides
                // each top.
                if (regionId.equals(IMAGE_REGION_ID))
                {
                    mImageRegion = r;
                    imageTop = mImageRegion.getTop();
                }
                else if (regionId.equals(TEXT_REGION_ID))
                {
                    mTextRegion = r;
                    textTop = mTextRegion.getTop();
                }
                else
                {
                    mNonStdRegions.add(r);
                    for ( int j=0; j<size; j++)
                    {
                        // Children that yield no media element come back as null and are skipped.
                        Element sme = SmilHelper.getSmilMediaElement(parChildren.item(j));
                        if (sme != null)
                        {
                            String tagName = sme.getTagName();
                            if (tagName.equals("text") || tagName.equals("img"))
                            {
                                // The cast relies on text and img media elements implementing
                                // SMILRegionMediaElement.
                                SMILRegionMediaElement sre = (SMILRegionMediaElement) sme;
                                SMILElement sre1 = sre.getRegion();
                                // A media element without a region reference is logged and
                                // ignored.
                                if (sre1 == null)
                                {
                                    Log.v(TAG, "sre is null !!!!!!!!!!");
                                }
                                else if (regionId.equals(sre1.getId()))
                                {
                                    if (tagName.equals("text"))
                                        textTop = r.getTop();
                                    else if (tagName.equals("img"))
                                        imageTop = r.getTop();
                                }
                            }
                        } // if (sme != null)
                    } // for
                }
            }

            if (textTop < imageTop)
            {
                mLayoutType = LAYOUT_TOP_TEXT;
            }
        }

        public int getLayoutType()
        {
            return mLayoutType;
        }
    }
}
