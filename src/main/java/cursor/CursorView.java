package cursor;

import android.view.PointerIcon;

/**
 * The view whose mouse pointer the cursor channel sets.
 */
public interface CursorView {
    void setPointerIcon(PointerIcon pointerIcon);
}
