package menu;

/**
 * A menu that a cascading popup shows.
 */
public final class ShownMenu {
    public final MenuGroup menu;

    public ShownMenu(MenuGroup menu) {
        this.menu = menu;
    }
}
