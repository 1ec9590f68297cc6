/*
 * Checks the erase screen in its two modes. Started plainly, it erases a copy of
 * SelectCasualSuite.createdBitmap, and done hands the result through Globals.selectedBitmap to a
 * newly started EditActivity. Started for a result from EditActivity, it works on
 * EditActivity.Edit_bit and writes back only on done, while back leaves that field alone. drag
 * sends a down, move and up across the view's centre and returns the bitmap the view then shows.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest {
    private static Bitmap red() {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    /** Drags a finger across the middle of the picture and returns the picture shown. */
    private static Bitmap drag(Activity activity) {
        View view = activity.findViewById(R.id.iv_erase);
        // The stroke runs from the view's centre to 30 px right of it, on the same row.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + 30, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + 30, y, 0));
        // The bitmap is read back from the view because the tests compare it by identity with the
        // static fields.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    @Test
    public void startedPlainlyItErasesTheCaptureAndHandsItToTheEditScreen() {
        SelectCasualSuite.createdBitmap = red();
        Activity activity = Robolectric.setupActivity(EraseActivity.class);
        Bitmap erased = drag(activity);
        // The stroke clears the centre to fully transparent 0 while the corner at (5, 5) stays
        // red. The source keeps its red centre, which shows erasing works on a copy.
        assertEquals(0, erased.getPixel(100, 100));
        assertEquals(Color.RED, erased.getPixel(5, 5));
        assertEquals(Color.RED, SelectCasualSuite.createdBitmap.getPixel(100, 100));

        activity.findViewById(R.id.ivDone).performClick();
        // Done must store the very erased bitmap object and start EditActivity.
        assertSame(erased, Globals.selectedBitmap);
        assertEquals(EditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startedForAResultDonePutsTheErasedPictureBackAndBackLeavesIt() {
        Bitmap original = red();
        EditActivity.Edit_bit = original;
        ActivityController<EraseActivity> controller = Robolectric.buildActivity(EraseActivity.class);
        // Set on the unstarted activity, so the calling activity is already known when setup runs
        // onCreate.
        shadowOf(controller.get()).setCallingActivity(new ComponentName("caller", EditActivity.class.getName()));
        Activity activity = controller.setup().get();
        drag(activity);
        // Back after a drag must finish and leave the original object in Edit_bit.
        activity.findViewById(R.id.ivBack).performClick();
        assertSame(original, EditActivity.Edit_bit);
        assertTrue(activity.isFinishing());

        // A fresh controller is needed because the first activity has finished.
        controller = Robolectric.buildActivity(EraseActivity.class);
        shadowOf(controller.get()).setCallingActivity(new ComponentName("caller", EditActivity.class.getName()));
        activity = controller.setup().get();
        Bitmap erased = drag(activity);
        activity.findViewById(R.id.ivDone).performClick();
        // Done replaces Edit_bit with the erased bitmap and reports RESULT_OK. It starts nothing,
        // because the caller reads the picture from Edit_bit.
        assertSame(erased, EditActivity.Edit_bit);
        assertEquals(0, EditActivity.Edit_bit.getPixel(100, 100));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
