/*
 * Checks that the creations grid lists only the .png files in the app folder. Tapping one stores
 * its path as a Uri in MyCreationActivity.pos before the share screen opens, and with no folder
 * the grid is empty.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.GridView;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.AppFolder;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    @Test
    public void listsTheSavedPngsAndATapOpensTheShareScreenOnIt() throws Exception {
        File folder = AppFolder.remove();
        folder.mkdirs();
        new File(folder, "a.png").createNewFile();
        new File(folder, "b.png").createNewFile();
        // The text file must be filtered out, so two of the three files are listed.
        new File(folder, "notes.txt").createNewFile();
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        GridView grid = activity.findViewById(R.id.gv_creation);
        assertEquals(2, grid.getAdapter().getCount());
        // performItemClick with a null view still reaches the grid's item click listener for
        // position 1.
        grid.performItemClick(null, 1, 1);
        // pos is parsed from the bare absolute path, with no file scheme, so the expected value is
        // built the same way.
        assertEquals(Uri.parse(((File) grid.getAdapter().getItem(1)).getAbsolutePath()), MyCreationActivity.pos);
        assertEquals(ShowCreationImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noFolderGivesAnEmptyList() throws Exception {
        AppFolder.remove();
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        assertEquals(0, ((GridView) activity.findViewById(R.id.gv_creation)).getAdapter().getCount());
    }
}
