/*
 * Checks the image-pick flow: a game call on UnityCallHandler starts GalleryActivity, which fires
 * a camera or gallery intent, then a crop intent, and finally saves a PNG and names it to the
 * game. The tests stand in for the camera, gallery and crop apps by feeding results back with
 * receiveResult, and they write the crop output file themselves. unity() gathers every message
 * logged under UnityPlayer.TAG and is shared with the other test classes in this package.
 */
package com.misaza.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The game picks an image from the camera or the gallery; it is cropped and saved as a PNG. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * Returns messages in logging order, with no filtering, so callers can use both contains and
     * positional checks.
     */
    static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The game's call starts GalleryActivity; returns it created with the started intent. */
    private GalleryActivity open(String method, float iar) {
        // A running MainActivity is required so that the started intent can be read back from its
        // shadow.
        Activity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        UnityCallHandler handler = new UnityCallHandler();
        // Any method name other than "OpenPhotos" falls through to OpenGallery.
        if (method.equals("OpenPhotos")) {
            handler.OpenPhotos(iar);
        } else {
            handler.OpenGallery(iar);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
        // Building GalleryActivity from the started intent keeps the extras the handler put there,
        // including the aspect ratio.
        return Robolectric.buildActivity(GalleryActivity.class, started).setup().get();
    }

    @Test
    public void cameraPictureIsCroppedSavedAndNamedToUnity() throws Exception {
        GalleryActivity gallery = open("OpenPhotos", 1.5f);
        // With RESULT_OK and no data, the camera result leads GalleryActivity to crop the fixed
        // temp.jpg file in external storage.
        Intent capture = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        shadowOf(gallery).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/temp.jpg")), crop.getData());
        // For a ratio of 1.5 the expected extras are aspectY 15 and outputY 450;
        // galleryPickGoesStraightToCropping pairs 1.25 with 12 and 375.
        assertEquals(15, crop.getIntExtra("aspectY", 0));
        assertEquals(450, crop.getIntExtra("outputY", 0));

        // The crop app writes its result where the intent asked.
        File cropped = new File(Environment.getExternalStorageDirectory(), "PhotoZoom.jpg");
        // A 30 by 45 JPEG is written at PhotoZoom.jpg, the output location the crop intent
        // requested, in place of a real crop app.
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(30, 45, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(gallery).receiveResult(crop, Activity.RESULT_OK, null);

        // The PNG is expected in the app's external files folder for this package, under
        // GalleryActivity.FILE_NAME.
        File saved = new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.misaza.sm/files/" + GalleryActivity.FILE_NAME);
        assertTrue(saved.length() > 0);
        // The name sent to the game is checked exactly as it is spelled in the message.
        assertTrue(unity().contains("IronU.OnMobileSeletedImage(SeletedImage.png)"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void imageThatCannotBeSavedClosesWithoutACrash() throws Exception {
        GalleryActivity gallery = open("OpenPhotos", 1f);
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(gallery).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "PhotoZoom.jpg"))) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A folder stands where the PNG goes, so it cannot be written.
        new File(Environment.getExternalStorageDirectory(), "Android/data/com.misaza.sm/files/" + GalleryActivity.FILE_NAME).mkdirs();
        // With a folder at the target path the PNG cannot be written; the test passes only if this
        // call throws nothing and the activity still closes.
        shadowOf(gallery).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void galleryPickGoesStraightToCropping() {
        GalleryActivity gallery = open("OpenGallery", 1.25f);
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A picked content URI comes back as the result data and is passed unchanged to the crop
        // intent, with no camera file involved.
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());
        assertEquals(12, crop.getIntExtra("aspectY", 0));
        assertEquals(375, crop.getIntExtra("outputY", 0));
    }

    @Test
    public void cancelTellsUnityAndCloses() {
        GalleryActivity gallery = open("OpenPhotos", 1f);
        Intent capture = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // A cancelled capture ends the flow before any crop intent is started.
        shadowOf(gallery).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertTrue(unity().contains("IronU.OnJavaDebugLog(RESULT_CANCELED)"));
        assertTrue(gallery.isFinishing());
    }
}
