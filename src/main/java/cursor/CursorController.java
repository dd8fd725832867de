package cursor;

import app.dispatch.TaggedHolder;
import app.platform.PlatformChannelHandler;

import collection.IndexedMap;

/**
 * The mouse cursor plugin: the mouse cursor channel sets view's pointer icon through it.
 */
public final class CursorController {
    // Cursor names to PointerIcon types, built on first use and shared by every controller.
    public static IndexedMap cursorIds;
    public final CursorView view;

    public CursorController(CursorView view, PlatformChannelHandler mouseCursorChannel) {
        this.view = view;
        mouseCursorChannel.state = new TaggedHolder(1, this);
    }
}
