/*
 * Picks a display and derives one landscape resolution from it, cached after the first computation
 * and shared through a lazily created singleton. computeResolution reads the chosen display's real
 * size and replaces sizes below 320x240 with a per-model quirk size or 640x480. It then swaps
 * width and height when portrait, caps the area at 1920x1080, and lets a preview-size quirk raise
 * the result.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.Size;
import android.view.Display;

import app.dispatch.TaggedHolder;

import java.util.Locale;

public final class DisplaySizeResolver {

    public static final Size SIZE_1080P = new Size(1920, 1080);

    public static final Size SIZE_240P = new Size(320, 240);

    public static final Size SIZE_480P = new Size(640, 480);

    public volatile Size cachedSize;

    public final limits.MaxSizeHolder resolutionCache;
    public final DisplayManager displayManager;
    public final TaggedHolder sizeCache;
    public static volatile DisplaySizeResolver instance;
    public static final Object instanceLock = new Object();

    /**
     * Double-checked locking on a volatile field; only the first caller's context is used, and
     * later contexts are ignored.
     */
    public static DisplaySizeResolver getInstance(Context context) {
        if (DisplaySizeResolver.instance == null) {
            synchronized (DisplaySizeResolver.instanceLock) {
                if (DisplaySizeResolver.instance == null) {
                    DisplaySizeResolver.instance =
                            new DisplaySizeResolver(context);
                }
            }
        }
        return DisplaySizeResolver.instance;
    }

    /**
     * Returns the display with the largest real area, skipping displays whose state is 1 when z is
     * true. A strict greater-than keeps the earlier display on a tie, and null is returned when
     * every display is skipped or the array is empty.
     */
    public static Display findLargestDisplay(Display[] displays, boolean z) {
        Display display;
        Display display2 = null;
        int i = -1;
        for (Display display3 : displays) {
            if (z && display3.getState() == 1) {
                display = display2;
            } else {
                Point point = new Point();
                display3.getRealSize(point);
                if (point.x * point.y > i) {
                    display = display3;
                    i = point.x * point.y;
                } else {
                    display = display2;
                }
            }
            display2 = display;
        }
        return display2;
    }

    public DisplaySizeResolver(final Context context) {
        this.cachedSize = null;
        this.resolutionCache = new limits.MaxSizeHolder(5);
        this.sizeCache = new TaggedHolder(5);
        this.displayManager = (DisplayManager) context.getSystemService("display");
    }

    /**
     * A lone display is returned without checking its state. Otherwise the filtered search runs
     * first and falls back to all displays, and an empty display list throws.
     */
    public final Display getDefaultDisplay(boolean booleanValue) {
        Display[] displays = this.displayManager.getDisplays();
        if (displays.length == 1) {
            return displays[0];
        }
        Display largestDisplay =
                findLargestDisplay(displays, booleanValue);
        if (largestDisplay == null && booleanValue) {
            largestDisplay = findLargestDisplay(displays, false);
        }
        if (largestDisplay != null) {
            return largestDisplay;
        }
        throw new IllegalArgumentException(
                "No display can be found from the input display manager!");
    }

    public final Size computeResolution() {
        Point realSize = new Point();
        getDefaultDisplay(false).getRealSize(realSize);
        Size size = new Size(realSize.x, realSize.y);
        Size referenceSize = sizes.SizeConstants.REFERENCE_SIZE;
        // A 1080x2400 display passes this check and is swapped to 2400x1080. Its area of 2,592,000
        // exceeds 2,073,600, so 1920x1080 is returned unless the quirk below supplies something
        // larger.
        if (size.getWidth() * size.getHeight()
                < SIZE_240P.getWidth() * SIZE_240P.getHeight()) {
            size = ((quirk.DisplaySizeQuirk) this.sizeCache.value) != null
                    ? (Size) quirk.DisplaySizeQuirk.SIZES_BY_MODEL.get(Build.MODEL.toUpperCase(Locale.US))
                    : null;
            if (size == null) {
                size = SIZE_480P;
            }
        }
        if (size.getHeight() > size.getWidth()) {
            size =
                    new Size(
                            size.getHeight(),
                            size.getWidth());
        }
        if (size.getWidth() * size.getHeight()
                > SIZE_1080P.getWidth()
                        * SIZE_1080P.getHeight()) {
            size = SIZE_1080P;
        }
        // A quirk size replaces the result only when its area is strictly larger, so it can exceed
        // the 1080p cap.
        if (this.resolutionCache.quirk != null) {
            Size size2 = quirk.PreviewSizeQuirk.sizeFor(androidx.camera.core.impl.l1_2.PRIV);
            if (size2 != null
                    && size2.getWidth() * size2.getHeight()
                            > size.getWidth()
                                    * size.getHeight()) {
                size = size2;
            }
        }
        return size;
    }

    /**
     * Computed on first use and reused afterwards; later display changes are not picked up.
     */
    public final Size getCachedResolution() {
        if (this.cachedSize != null) {
            return this.cachedSize;
        }
        this.cachedSize = computeResolution();
        return this.cachedSize;
    }
}
