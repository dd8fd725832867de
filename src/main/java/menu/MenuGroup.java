package menu;

/**
 * A menu that can be open and whose items can open sub-menus.
 */
public final class MenuGroup {
    public boolean open;

    public void close() {
        open = false;
    }

    /**
     * Opens the item's sub-menu when the item is enabled and has one.
     */
    public boolean performItemAction(MenuEntry item, int flags) {
        if (!item.enabled || item.subMenu == null) {
            return false;
        }
        item.subMenu.open = true;
        return true;
    }
}
