package menu;

/**
 * An item of a menu, which may open a sub-menu.
 */
public final class MenuEntry {
    public boolean enabled = true;
    public MenuGroup subMenu;
}
