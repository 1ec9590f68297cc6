/*
 * Exercises the suit picker. The touch helper builds multi-pointer MotionEvents so a test can
 * drag, pinch and turn the photo. The second test picks a suit, checks its highlight and the drawn
 * suit, then presses done. Done runs an AsyncTask behind a ProgressDialog, leaves the trimmed
 * frame in SelectCasualSuite.createdBitmap and starts the erase screen. selectedStarChange is
 * static, so it is reset to 0 before the activity is created.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SelectCasualSuiteTest {
    /** A touch event whose pointers stand at the given x, y pairs. */
    private static MotionEvent touch(int action, float... xy) {
        // Values are read as x, y pairs, so the pointer count is half the array length, and an odd
        // trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the index, so id 1 is the second pair.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0. The two ones are the x and y precision. The other zeros are
        // meta state, button state, device id, edge flags, source and flags.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerDragsThePhotoAndTwoScaleAndTurnIt() {
        View photo = Robolectric.setupActivity(SelectCasualSuite.class).findViewById(R.id.ivCameraGalleryImage);
        // One pointer moved from (100, 100) to (130, 110) must translate the photo by the finger's
        // own offset, (30, 10).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 110));
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(10, photo.getTranslationY(), 0.01);
        // A second finger goes down at (200, 100), with its index 1 packed into the action above
        // ACTION_POINTER_INDEX_SHIFT.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        // The second finger moves to (100, 300). The gap grows from 100 to 200 px, giving scale 2,
        // and the line between the fingers turns from pointing right to pointing down, giving 90
        // degrees. The drag's translation of 30 is kept.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
        assertEquals(30, photo.getTranslationX(), 0.01);
    }

    @Test
    public void aTappedSuitIsShownAndMarkedAndDoneCapturesTheFrameForErasing() {
        Globals.selectedBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Globals.selectedBitmap.eraseColor(Color.RED);
        SelectCasualSuite.selectedStarChange = 0;
        SelectCasualSuite activity = Robolectric.setupActivity(SelectCasualSuite.class);
        ImageView photo = activity.findViewById(R.id.ivCameraGalleryImage);
        // The photo view must hold Globals.selectedBitmap itself, not a copy.
        assertSame(Globals.selectedBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());

        RecyclerView suits = activity.findViewById(R.id.rv_wweStar);
        assertEquals(9, suits.getAdapter().getItemCount());
        // Tapping the fourth of nine suits must store index 3 and paint that row blue while row 0
        // is transparent. idle() lets queued main-looper work run before the rows are read.
        suits.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, SelectCasualSuite.selectedStarChange);
        assertEquals(activity.getColor(R.color.blue), ((ColorDrawable) suits.findViewHolderForAdapterPosition(3).itemView.getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) suits.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivSelectedCasualSuite)).getDrawable()).getBitmap();
        // Index 3 shows bg5, compared at (180, 470).
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg5).getPixel(180, 470), shown.getPixel(180, 470));

        // AsyncTask work now runs inline, so the background step ends inside performClick and only
        // the posted result waits for the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.ivDone).performClick();
        // The progress dialog is fetched before idle() and must be closed after the posted result
        // has run.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        Bitmap frame = SelectCasualSuite.createdBitmap;
        // Trimmed to its content: the photo spans the full width, and empty rows are cut off
        assertEquals(activity.findViewById(R.id.mainFrame).getWidth(), frame.getWidth());
        assertTrue(frame.getHeight() < activity.findViewById(R.id.mainFrame).getHeight());
        // The seeded red photo must appear at mid width, a third of the way down the trimmed
        // frame.
        assertEquals(Color.RED, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 3));
        assertEquals(EraseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back just finishes the screen.
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
