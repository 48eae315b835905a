// Stand-in for an interface of the vendor's fork of appcompat (not served by any registry): a menu
// item that can show a badge text (such as "N" for new) beside its title. No stock menu item
// implements it, so a cast to it finds none and no badge shows.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public interface SeslMenuItem extends MenuItem {
    void setBadgeText(String text);
}
