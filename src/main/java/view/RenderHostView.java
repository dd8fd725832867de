package view;

import android.content.Context;

/**
 * The view that hosts rendering.
 */
public interface RenderHostView {
    Context getContext();
}
