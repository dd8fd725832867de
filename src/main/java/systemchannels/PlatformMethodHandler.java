/*
 * Answers method calls for one system channel, and its kind decides which calls it serves. For the
 * cursor kind, it passes the requested cursor name to the holder kept in the channel handler's
 * state and replies true. For the platform kind, it parses SystemChrome arguments with
 * PlatformChannelHandler's static parsers, writes the result onto the host view's window and decor
 * view, and replies null. A parse failure becomes an error reply that carries the exception
 * message, and every unmatched method or kind replies not implemented.
 */
package systemchannels;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import app.dispatch.TaggedHolder;
import app.platform.PlatformChannelHandler;

import channels.MethodCall;
import channels.MethodChannel;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import systembars.SystemBarStyle;

/**
 * The calls of one system channel, by kind: 3 mouse cursor, 5 platform, 6 platform views,
 * 9 spellcheck, 10 text input, 2 localization. Only activateSystemCursor and the SystemChrome
 * calls are handled; every other method answers not implemented.
 */
public final class PlatformMethodHandler implements MethodChannel.MethodCallHandler {
    /**
     * These flags lay content out under both bars and hide both of them. Lean back uses this set
     * alone, and the two immersive modes each add their own immersive flag on top of it.
     */
    private static final int HIDDEN_BARS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

    /**
     * Only the values 3 and 5 reach a handled branch; any other value falls through to
     * notImplemented.
     */
    private final int kind;
    /**
     * Its state is cast to the type that each branch needs, so the handler has to be paired with a
     * channel handler whose state matches its kind. A mismatch throws ClassCastException.
     */
    private final PlatformChannelHandler channelHandler;

    public PlatformMethodHandler(int kind, PlatformChannelHandler channelHandler) {
        this.kind = kind;
        this.channelHandler = channelHandler;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Both the kind and the method name must match. The arguments must be a Map, and its
        // "kind" entry is passed on as the cursor name.
        if (kind == 3 && call.method.equals("activateSystemCursor")) {
            // state holds the cursor controller's holder.
            ((TaggedHolder) channelHandler.state).setPointerIconByName((String) ((Map) call.arguments).get("kind"));
            result.success(true);
        } else if (kind == 5 && call.method.startsWith("SystemChrome.")) {
            // state holds the view host; its activity's window takes the change.
            Window window = ((Activity) ((View) channelHandler.state).getContext()).getWindow();
            // Visibility flags go on the decor view, and the bar colours go on the window itself.
            View decorView = window.getDecorView();
            // Each case parses its arguments before touching the window, so a bad argument throws
            // before anything is changed.
            try {
                switch (call.method) {
                    case "SystemChrome.setEnabledSystemUIOverlays": {
                        ArrayList overlays = PlatformChannelHandler.parseOverlayList(channelHandler, (JSONArray) call.arguments);
                        // Starts from LAYOUT_STABLE and adds a hide flag for each overlay missing
                        // from the list. For example, with [SystemUiOverlay.top] only
                        // HIDE_NAVIGATION is added, and an empty list hides both bars.
                        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                        flags |= overlays.contains(OverlayKind.TOP_OVERLAYS) ? 0 : View.SYSTEM_UI_FLAG_FULLSCREEN;
                        flags |= overlays.contains(OverlayKind.BOTTOM_OVERLAYS) ? 0 : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        decorView.setSystemUiVisibility(flags);
                        break;
                    }
                    case "SystemChrome.setEnabledSystemUIMode": {
                        SystemUiMode mode = PlatformChannelHandler.parseSystemUiMode(channelHandler, (String) call.arguments);
                        // Edge to edge, or any other mode value, falls through to the last branch:
                        // content is laid out under both bars while both bars stay visible.
                        decorView.setSystemUiVisibility(mode == SystemUiMode.LEAN_BACK ? HIDDEN_BARS
                                : mode == SystemUiMode.IMMERSIVE ? HIDDEN_BARS | View.SYSTEM_UI_FLAG_IMMERSIVE
                                : mode == SystemUiMode.IMMERSIVE_STICKY ? HIDDEN_BARS | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        break;
                    }
                    case "SystemChrome.setSystemUIOverlayStyle": {
                        SystemBarStyle style = PlatformChannelHandler.parseSystemBarStyle(channelHandler, (JSONObject) call.arguments);
                        // Starts from the current flags so that bits the style does not mention,
                        // such as fullscreen or immersive, survive the update.
                        int flags = decorView.getSystemUiVisibility();
                        // Dark icons go on a light bar.
                        if (style.statusBarIconBrightness != null) {
                            // LIGHT clears the bit, which gives light icons again; a null
                            // brightness leaves the bit exactly as it was read.
                            flags = style.statusBarIconBrightness == SystemBarIconBrightness.DARK
                                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        }
                        if (style.navigationBarIconBrightness != null) {
                            flags = style.navigationBarIconBrightness == SystemBarIconBrightness.DARK
                                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                        }
                        // The flags are written back once, after both brightness checks, even when
                        // neither check changed them.
                        decorView.setSystemUiVisibility(flags);
                        // Each colour is applied only when the style carries it; a null colour
                        // keeps the window's current colour.
                        if (style.statusBarColor != null) {
                            window.setStatusBarColor(style.statusBarColor);
                        }
                        if (style.navigationBarColor != null) {
                            window.setNavigationBarColor(style.navigationBarColor);
                        }
                        break;
                    }
                    default:
                        // Returning here skips the success reply below, so the call is answered
                        // exactly once.
                        result.notImplemented();
                        return;
                }
            } catch (NoSuchFieldException | JSONException e) {
                // Both checked exceptions become an error reply with the code "error" and the
                // exception's message, for example "No such SystemUiMode: SystemUiMode.sideways".
                // The return keeps a success reply from following.
                result.error("error", e.getMessage(), null);
                return;
            }
            // Reached only after a handled case has broken out of the switch.
            result.success(null);
        } else {
            result.notImplemented();
        }
    }
}
