/*
 * Exercises the roles of TaggedHolder, which are chosen by the constructor arguments: a tag alone,
 * a tag plus a value, a single object, or nothing. The roles covered are building a capture
 * use-case config, looking up a device quirk, choosing the scanner model from the bundled-module
 * probe, turning a held scan result into a task, scheduling cascading menu steps on a Handler,
 * picking an HMAC provider, and pushing rope byte strings onto a merging stack. Several tests
 * change shared static state (the quirk registry, the probed class name, the security providers)
 * and put it back afterwards.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableOptionsBundle;

import api.ApiFailure;

import camera.CaptureUseCase;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ByteString;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.RopeByteString;

import config.TargetOptions;

import crypto.EngineFactory;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.Provider;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.MacSpi;

import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuGroup;
import menu.ShownMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quirk.DeviceQuirk;
import quirk.QuirkRegistry;

import request.ScanRequest;

import scan.ScanResult;

import scanner.ModelType;
import scanner.ScannerOptions;

import support.ModuleSupport;

import tasks.SettableTask;

@RunWith(RobolectricTestRunner.class)
public class LibraryRolesTest {

    @Test
    public void cameraAndScannerRolesFillConfigFindQuirkBuildRequestAndResolveResult() {
        // Tag 8 alone yields a capture use-case config with the target class, a generated target
        // name and option value 2 already filled in.
        MutableOptionsBundle config = (MutableOptionsBundle) new TaggedHolder(8).getMutableConfig();
        assertEquals(CaptureUseCase.class, config.retrieveOption(TargetOptions.TARGET_CLASS));
        // The generated name starts with the class name and a dash, and the next line shows that
        // two holders receive different names.
        assertTrue(((String) config.retrieveOption(TargetOptions.TARGET_NAME)).startsWith("camera.CaptureUseCase-"));
        assertNotEquals(config.retrieveOption(TargetOptions.TARGET_NAME), new TaggedHolder(8).getUseCaseConfig().retrieveOption(TargetOptions.TARGET_NAME));
        assertEquals(2, config.retrieveOption(ImageOutputConfig.OPTION_OUTPUT_KIND));
        // A config that already names its target keeps that name instead of receiving a generated
        // one.
        MutableOptionsBundle named = MutableOptionsBundle.create();
        named.insertOption(TargetOptions.TARGET_NAME, "stillCapture");
        assertEquals("stillCapture", new TaggedHolder(named).getUseCaseConfig().retrieveOption(TargetOptions.TARGET_NAME));

        DeviceQuirk quirk = new DeviceQuirk();
        // Tag 5 reads the shared quirk registry when it is built: with an empty registry the
        // payload is null, and once the quirk is added a new holder returns that same instance.
        assertNull(new TaggedHolder(5).payload);
        QuirkRegistry.INSTANCE.quirks.add(quirk);
        assertSame(quirk, new TaggedHolder(5).payload);
        // Removing the quirk keeps the singleton registry as it was for the other tests.
        QuirkRegistry.INSTANCE.quirks.remove(quirk);

        // The test class path holds RopeByteString, which is the class ModuleSupport probes, so
        // the bundled module counts as present and the request uses the thick model while wrapping
        // these same options.
        ScannerOptions options = new ScannerOptions(256);
        ScanRequest thick = new TaggedHolder(0, options).buildRequest();
        assertEquals(ModelType.TYPE_THICK, thick.type);
        assertSame(options, thick.wrapper.holder.options);
        String bundled = ModuleSupport.bundledModuleClass;
        // Pointing the probe at a class name that cannot load makes hasBundledModule false, which
        // switches the request to the thin model; the field is restored on the next line but one.
        ModuleSupport.bundledModuleClass = "absent.BundledScanner";
        assertEquals(ModelType.TYPE_THIN, new TaggedHolder(0, options).buildRequest().type);
        ModuleSupport.bundledModuleClass = bundled;

        ScanResult found = new ScanResult(Collections.emptyList());
        // Tag 0 with an AtomicReference resolves to a task that holds the referenced scan result.
        SettableTask success = new TaggedHolder(0, new AtomicReference<>(found)).resolveResult(null);
        assertSame(found, success.result);
        // An empty reference still gives a finished task, but one that carries an ApiFailure with
        // RESULT_INTERNAL_ERROR instead of a result.
        SettableTask failure = new TaggedHolder(0, new AtomicReference<>()).resolveResult(null);
        assertTrue(failure.done);
        assertSame(Status.RESULT_INTERNAL_ERROR, ((ApiFailure) failure.exception).status);
    }

    @Test
    public void targetClassOtherThanCaptureUseCaseIsRefused() {
        MutableOptionsBundle config = MutableOptionsBundle.create();
        config.insertOption(TargetOptions.TARGET_CLASS, String.class);
        // A config whose target class is anything other than CaptureUseCase is rejected in the
        // constructor.
        assertThrows(IllegalArgumentException.class, () -> new TaggedHolder(config));
    }

    @Test
    public void hoverSchedulesNextMenuStep200MillisecondsAheadAndCancelDropsIt() {
        // Robolectric runs the main Looper only when the test idles it, so a step that has been
        // posted can be checked before it fires.
        Handler handler = new Handler(Looper.getMainLooper());
        CascadingPopup popup = new CascadingPopup(handler);
        MenuGroup root = new MenuGroup();
        // Two menus are shown, root and an open submenu after it. The step scheduled from root is
        // expected to close that later submenu and open the hovered item's submenu.
        MenuGroup shownSub = new MenuGroup();
        shownSub.open = true;
        popup.shownMenus.add(new ShownMenu(root));
        popup.shownMenus.add(new ShownMenu(shownSub));
        MenuEntry item = new MenuEntry();
        item.subMenu = new MenuGroup();
        TaggedHolder hover = new TaggedHolder(0, popup);

        // Hovering in a menu that is not among the shown ones posts nothing.
        hover.scheduleNext(new MenuGroup(), item);
        assertFalse(handler.hasMessages(0, null));
        // Hovering in root posts a message whose token is root, and that token is what
        // cancelPending later matches on.
        hover.scheduleNext(root, item);
        assertTrue(handler.hasMessages(0, root));
        // At 199 ms the step has not run yet. One more millisecond reaches the 200 ms delay, so it
        // fires, closing shownSub and opening the item's submenu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertTrue(shownSub.open);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(shownSub.open);
        assertTrue(item.subMenu.open);

        shownSub.open = true;
        // A step that is cancelled by its menu token before the delay never runs, so the reopened
        // submenu stays open after a full 200 ms.
        hover.scheduleNext(root, item);
        hover.cancelPending(root, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shownSub.open);
    }

    /**
     * A MAC engine that does nothing and returns an empty tag, which is all a provider needs to be
     * able to create an HmacSHA256 instance.
     */
    public static final class TestMac extends MacSpi {
        @Override protected int engineGetMacLength() { return 0; }
        @Override protected void engineInit(Key key, AlgorithmParameterSpec params) {}
        @Override protected void engineUpdate(byte input) {}
        @Override protected void engineUpdate(byte[] input, int offset, int length) {}
        @Override protected byte[] engineDoFinal() { return new byte[0]; }
        @Override protected void engineReset() {}
    }

    /**
     * Builds a provider under the given name that offers only HmacSHA256, backed by TestMac.
     */
    private static Provider hmacProvider(String name) {
        return new Provider(name, "1", "test HMAC provider") {
            {
                // The service is registered in the anonymous subclass's initializer because
                // Provider.putService is protected.
                putService(new Service(this, "Mac", "HmacSHA256", TestMac.class.getName(), null, null));
            }
        };
    }

    @Test
    public void hmacLookupTakesFirstProviderInOrderThatCreates() throws Exception {
        // A single engine factory argument gives the provider lookup role.
        TaggedHolder lookup = new TaggedHolder(EngineFactory.INSTANCE);
        // A provider with this name that offers no HMAC is added first, so the lookup has to move
        // on to AndroidOpenSSL.
        Security.addProvider(new Provider("GmsCore_OpenSSL", "1", "no HMAC") {});
        Security.addProvider(hmacProvider("AndroidOpenSSL"));
        try {
            assertEquals("AndroidOpenSSL", ((Mac) lookup.getProviderInstance("HmacSHA256")).getProvider().getName());
            Security.removeProvider("GmsCore_OpenSSL");
            // Re-added with HMAC, GmsCore_OpenSSL now wins even though Security.addProvider
            // appends it after AndroidOpenSSL. The lookup therefore follows its own order of names
            // and not the installed order.
            Security.addProvider(hmacProvider("GmsCore_OpenSSL"));
            assertEquals("GmsCore_OpenSSL", ((Mac) lookup.getProviderInstance("HmacSHA256")).getProvider().getName());
            // When no provider can create the algorithm, the lookup throws one
            // GeneralSecurityException with a fixed message instead of a per-provider failure.
            GeneralSecurityException none = assertThrows(GeneralSecurityException.class,
                    () -> lookup.getProviderInstance("HmacUnknown"));
            assertEquals("No good Provider found.", none.getMessage());
        } finally {
            // The test providers are removed in finally so that later tests never see them, even
            // when an assertion fails.
            Security.removeProvider("GmsCore_OpenSSL");
            Security.removeProvider("AndroidOpenSSL");
        }
    }

    /**
     * A flat piece over the text's bytes in the platform default charset.
     */
    private static ByteString leaf(String text) {
        return new ByteString(text.getBytes());
    }

    /**
     * Rebuilds a piece's bytes in order: a balanced piece is written directly from its bytes, and
     * any other piece is treated as a rope whose left half and then right half are written
     * recursively.
     */
    private static void appendBytes(ByteString piece, ByteArrayOutputStream out) {
        if (piece.isBalanced()) {
            out.write(piece.bytes, 0, piece.bytes.length);
        } else {
            appendBytes(((RopeByteString) piece).left, out);
            appendBytes(((RopeByteString) piece).right, out);
        }
    }

    @Test
    public void ropeStackSplitsRopesAndRefusesOtherTypes() {
        // With no arguments, the holder keeps an ArrayDeque of ByteString pieces as its payload.
        TaggedHolder holder = new TaggedHolder();
        // The nested rope abc + (de + fgh) is broken down so that only balanced pieces sit on the
        // stack.
        holder.pushByteString(new RopeByteString(leaf("abc"), new RopeByteString(leaf("de"), leaf("fgh"))));
        ArrayDeque<ByteString> stack = (ArrayDeque<ByteString>) holder.payload;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stack is read from its bottom upward, which is push order, so joining the pieces
        // restores abcdefgh.
        stack.descendingIterator().forEachRemaining(piece -> appendBytes(piece, out));
        assertEquals("abcdefgh", out.toString());
        // A piece that reports itself as unbalanced but is not a RopeByteString cannot be split
        // and is refused.
        assertThrows(IllegalArgumentException.class, () -> holder.pushByteString(new ByteString(new byte[1]) {
            @Override
            public boolean isBalanced() {
                return false;
            }
        }));
    }

    @Test
    public void ropeStackMergesShortPiecesSoLengthsGrowDownTheStack() {
        TaggedHolder holder = new TaggedHolder();
        ArrayDeque<ByteString> stack = (ArrayDeque<ByteString>) holder.payload;
        // Tracing the sizes: pushing op (2) onto [1, 13] merges it with n into 3. Then rstuvwxy
        // (8) onto [1, 3, 13] absorbs q and the 3-byte piece into 12 but stops at 13. The 20-byte
        // piece onto [1, 12, 13] absorbs all three into 46, and a lone byte on top stays separate.
        String[] pieces = {"abcdefghijklm", "n", "op", "q", "rstuvwxy", "z", "0123456789ABCDEFGHIJ", "K"};
        String[] lengthsTopDown = {"[13]", "[1, 13]", "[3, 13]", "[1, 3, 13]", "[12, 13]", "[1, 12, 13]", "[46]",
                "[1, 46]"};
        for (int i = 0; i < pieces.length; i++) {
            holder.pushByteString(leaf(pieces[i]));
            // Sizes are listed from the top of the stack down, which is the order the stream
            // visits them.
            assertEquals(lengthsTopDown[i], Arrays.toString(stack.stream().mapToInt(ByteString::size).toArray()));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Whatever merging took place, reading bottom up still yields the pieces joined in push
        // order.
        stack.descendingIterator().forEachRemaining(piece -> appendBytes(piece, out));
        assertEquals(String.join("", pieces), out.toString());
    }
}
