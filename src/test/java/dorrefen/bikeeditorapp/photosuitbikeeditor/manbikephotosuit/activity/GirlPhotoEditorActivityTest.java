/*
 * Tests the final editor screen. Picking a sticker from the sheet adds a view to the editing frame
 * and closes the sheet. Save writes a PNG into Const.AppPATH, records its path in
 * MyCreationActivity.pos and opens the share screen. setUp calls mkdirs on the File from
 * AppFolder.remove() and seeds a red Globals.selectedBitmap before the activity starts. The last
 * test calls AppFolder.remove() again without recreating the folder, so the save fails.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.AppFolder;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile.Globals;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.utils.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GirlPhotoEditorActivityTest {
    private GirlPhotoEditorActivity activity;

    @Before
    public void setUp() throws Exception {
        AppFolder.remove().mkdirs();
        Globals.selectedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Globals.selectedBitmap.eraseColor(Color.RED);
        activity = Robolectric.setupActivity(GirlPhotoEditorActivity.class);
    }

    @Test
    public void aStickerPickedInTheSheetJoinsThePictureAndTheSheetCloses() {
        activity.findViewById(R.id.ivSticker).performClick();
        // Showing a DialogFragment commits a fragment transaction on the main looper, so idle()
        // must run before the sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sticker");
        RecyclerView stickers = sheet.getDialog().findViewById(R.id.rv_stickerlist);
        // The sheet lists 35 stickers. Clicking the fifth must leave fl_editor with two children
        // and, after the dismissal runs on the looper, remove the sheet.
        assertEquals(35, stickers.getAdapter().getItemCount());
        stickers.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup frame = activity.findViewById(R.id.fl_editor);
        assertEquals(2, frame.getChildCount());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sticker"));
    }

    @Test
    public void saveWritesThePngAndOpensTheShareScreen() {
        activity.findViewById(R.id.ivSave).performClick();
        // Save leaves the written file's path in the static MyCreationActivity.pos, and that file
        // must sit directly inside Const.AppPATH.
        File saved = new File(MyCreationActivity.pos.getPath());
        assertEquals(new File(Const.AppPATH), saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // A red centre shows the seeded picture was saved, not a blank frame.
        assertEquals(Color.RED, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        assertEquals(ShowCreationImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After saving, the screen reports RESULT_OK and finishes as it opens the share screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFolderThatCannotBeWrittenGivesAToast() throws Exception {
        // With the folder gone the write fails, so the screen shows its toast and stays open.
        AppFolder.remove();
        activity.findViewById(R.id.ivSave).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
