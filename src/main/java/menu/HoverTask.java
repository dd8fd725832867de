package menu;

import common.MenuHoverListener;

/**
 * Runs after the pointer has rested on a menu item: closes the menu shown after that menu, then
 * opens the item's sub-menu.
 */
public final class HoverTask implements Runnable {
    public final MenuHoverListener listener;
    public final ShownMenu next;
    public final MenuEntry item;
    public final MenuGroup menu;
    public final int flags;

    public HoverTask(MenuHoverListener listener, ShownMenu next, MenuEntry item, MenuGroup menu, int flags) {
        this.listener = listener;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.flags = flags;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close();
        }
        menu.performItemAction(item, flags);
    }
}
