/*
 * Checks, under Robolectric, what the device helpers on UnityCallHandler do to a running
 * MainActivity: saving an image, opening links, copying text, installing and removing apps, and
 * the microphone permission. Each test calls the handler, drains the main looper, and then reads
 * the effect back through Robolectric shadows of the activity, its application or the log. The
 * failed-link case reads the game's messages through GalleryActivityTest.unity(). NATIVE graphics
 * mode lets a Bitmap compress to real image bytes, which the gallery-scan test needs.
 */
package com.misaza.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;

/** The device helpers the game calls through UnityCallHandler. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceHelpersTest {
    /**
     * Built fresh before every test, because each test reads its results back from this activity
     * or its application.
     */
    private Activity game;
    /**
     * Created without a reference to the activity; the effects of its calls are observed only
     * through the activity, the application and the log.
     */
    private final UnityCallHandler handler = new UnityCallHandler();

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs whatever is queued on the main looper, so any work the handler posts there has finished
     * before an assertion reads the result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedImageIsAnnouncedToTheGallery() throws Exception {
        // A real PNG is written into the cache folder, so the file handed to the handler exists
        // and has content.
        File image = new File(game.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        handler.SaveImageToGallery(image.getPath());
        idle();
        // Only the first broadcast is read, so the scan request must be the first broadcast this
        // test triggers.
        Intent scan = shadowOf(game.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.parse("file://" + image.getPath()), scan.getData());
    }

    @Test
    public void urlOpensOrTellsUnityItCannot() {
        handler.CanOpenUrl("https://example.com/page");
        idle();
        assertEquals(Uri.parse("https://example.com/page"), shadowOf(game).getNextStartedActivity().getData());

        // With activity checking on, Robolectric makes startActivity fail for any intent that no
        // activity resolves, so the unknown scheme below cannot be opened.
        shadowOf(game.getApplication()).checkActivities(true);
        handler.CanOpenUrl("nothing://here");
        idle();
        // The failure is reported to the game as a log message rather than by an exception, and it
        // is checked among everything logged under the Unity tag.
        assertTrue(GalleryActivityTest.unity().contains("IronU.OnCheckCanOpenUrl(false)"));
    }

    @Test
    public void textIsCopiedToTheClipboard() {
        handler.CopyTextToClipboard("invite-42");
        idle();
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void installAndUninstallHandTheAppToTheSystem() {
        handler.InstallApk("/sdcard/game.apk");
        idle();
        Intent install = shadowOf(game).getNextStartedActivity();
        assertEquals(Uri.parse("file:///sdcard/game.apk"), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Installing also expects the game's own process to be killed, which ShadowProcess records
        // instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        handler.UninstallApk("com.other.game");
        idle();
        Intent delete = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:com.other.game"), delete.getData());
    }

    @Test
    public void microphoneNeedsTheRecordPermission() {
        // No permission has been granted yet, so the microphone must be reported as unsupported.
        assertFalse(handler.IsSupportMicrophone());
        handler.RequestSupportMicrophone();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        // The permission is granted directly on the application, because the request above only
        // records the dialog and never answers it.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(handler.IsSupportMicrophone());
    }
}
