// Stand-in for a class of the vendor's index-scroll library (androidx.indexscroll, a fork not
// served by any registry): a SectionIndexer over a list of titles, one section per index character.
package androidx.indexscroll.widget;

import android.widget.SectionIndexer;

import java.util.List;
import java.util.Locale;

public class SeslArrayIndexer implements SectionIndexer {
    private final List<String> data;
    private final String[] sections;

    /**
     * @param data       the titles, in the order the list shows them
     * @param characters the index characters, one section each (e.g. "#ABC...Z")
     */
    public SeslArrayIndexer(List<String> data, CharSequence characters) {
        this.data = data;
        this.sections = new String[characters.length()];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = String.valueOf(characters.charAt(i));
        }
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /** The first row whose title starts with the section's character, or the first row after it. */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= sections.length) {
            return 0;
        }
        for (int s = section; s < sections.length; s++) {
            for (int i = 0; i < data.size(); i++) {
                if (getSectionForPosition(i) == s) {
                    return i;
                }
            }
        }
        return Math.max(0, data.size() - 1);
    }

    /** The section of the row's first character; a character no section holds goes to the first. */
    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return 0;
        }
        String title = data.get(position);
        if (title == null || title.isEmpty()) {
            return 0;
        }
        String first = title.substring(0, 1).toUpperCase(Locale.ROOT);
        for (int s = 0; s < sections.length; s++) {
            if (sections[s].toUpperCase(Locale.ROOT).equals(first)) {
                return s;
            }
        }
        return 0;
    }
}
