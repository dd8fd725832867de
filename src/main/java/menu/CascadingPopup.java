package menu;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup showing a menu with its open sub-menus, deepest last.
 */
public final class CascadingPopup {
    public final Handler handler;
    public final List<ShownMenu> shownMenus = new ArrayList<>();

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}
