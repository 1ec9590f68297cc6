/*
 * Covers the share screen, which shows the picture whose path is in MyCreationActivity.pos. setUp
 * writes a 30 by 30 PNG into a fresh app folder and stores its path before starting the activity.
 * The tests register a share activity for the com.whatsapp package with the shadow package
 * manager. With checkActivities on, only registered targets can start. The tests then check the
 * share intent, the chooser fallback and the toasts shown when an app or the store is missing.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.AppFolder;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShowCreationImageActivityTest {
    private ShowCreationImageActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        File folder = AppFolder.remove();
        folder.mkdirs();
        File picture = new File(folder, "creation.png");
        // try-with-resources closes the stream, so the PNG is complete on disk before the activity
        // decodes it.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MyCreationActivity.pos = Uri.parse(picture.getAbsolutePath());
        activity = Robolectric.setupActivity(ShowCreationImageActivity.class);
        shadow = shadowOf(activity);
    }

    @Test
    public void sharesTheShownPictureToAnInstalledAppOrThroughTheChooser() throws Exception {
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_shareimg)).getDrawable());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        // With checking on, starting an intent that no registered activity handles throws
        // ActivityNotFoundException, as on a device.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ll_whatsapp).performClick();
        Intent share = shadow.getNextStartedActivity();
        // The share must target that package and carry a content Uri from the app's provider
        // authority, not a raw file path, with the saved file's name at the end.
        assertEquals("com.whatsapp", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/creation.png"));

        // Checking is turned off so the chooser intent can be recorded without a registered
        // handler.
        shadowOf(activity.getApplication()).checkActivities(false);
        activity.findViewById(R.id.ll_more).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void missingAppsAndStoreGiveTheirToastsAndHomeGoesBack() {
        // Neither app nor store is registered, so each button must show its toast and start
        // nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.ll_facebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
        // Home must finish the screen.
        activity.findViewById(R.id.ic_home).performClick();
        assertTrue(activity.isFinishing());
    }
}
