package common;

import android.view.MenuItem;

import menu.MenuEntry;
import menu.MenuGroup;

/**
 * Hears the pointer enter and leave the items of a shown menu.
 */
public interface MenuHoverListener {
    void scheduleNext(MenuGroup menu, MenuEntry item);

    void cancelPending(MenuGroup menu, MenuItem menuItem);
}
