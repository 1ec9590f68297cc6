/*
 * MainActivity runs under Robolectric, and the tests check the two things it decides. The first is
 * whether the token service starts, which depends on the sentTokenToServer preference. The second
 * is where each button and each pick result leads. Started activities and services are read from
 * Robolectric's shadows and are never really launched.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile.Globals;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity.MainActivity;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity.MyCreationActivity;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity.SelectCasualSuite;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.token.RegistrationIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsTheTokenServiceOnlyUntilTheTokenIsSent() {
        Robolectric.setupActivity(MainActivity.class);
        // The first launch has no stored flag, so the service must have been queued.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), service.getComponent().getClassName());
        // The key is written as a literal, so this test passes only while
        // Globals.SENT_TOKEN_TO_SERVER has that value.
        dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.global.Globals.setPrefBoolean(
                RuntimeEnvironment.getApplication(), "sentTokenToServer", true);
        Robolectric.setupActivity(MainActivity.class);
        // getNextStartedService consumes its entries, so null here means the second launch queued
        // nothing new.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void aPickedImageOpensTheSuitScreenAndACancelledPickStays() throws Exception {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btn_start).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A cancelled result with null data must start nothing.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // A real PNG on disk is needed because MainActivity decodes the stream behind the picked
        // URI.
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(SelectCasualSuite.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The height of 40 comes from the 30×40 bitmap written above, which shows that the picked
        // file itself was decoded.
        assertEquals(40, Globals.selectedBitmap.getHeight());

        // My Creation needs no picker and opens MyCreationActivity directly.
        activity.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
