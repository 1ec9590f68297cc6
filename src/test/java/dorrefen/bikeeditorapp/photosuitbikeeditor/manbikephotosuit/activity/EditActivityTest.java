/*
 * Drives the edit screen under Robolectric. Each test seeds Globals.selectedBitmap with a 200 by
 * 200 red picture and starts EditActivity. It then clicks tabs, list items, the colour dialog, the
 * eraser and done, and checks the views and the activities started. frame renders main_frm into a
 * bitmap so pixels can be compared with what the user sees. item reaches an entry inside a
 * horizontal list, and pickColour walks the background colour dialog. The eraser test passes
 * pictures through the static EditActivity.Edit_bit and Globals.selectedBitmap, so it reads each
 * field only after the step that fills it.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private EditActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        // Seeded before setupActivity, because the screen is created inside that call. A plain red
        // picture keeps the pixel checks predictable.
        Globals.selectedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Globals.selectedBitmap.eraseColor(Color.RED);
        activity = Robolectric.setupActivity(EditActivity.class);
        shadow = shadowOf(activity);
    }

    /**
     * Draws the frame at its laid-out size onto a fresh bitmap, so tests read the composed
     * background, suit and picture as drawn. It relies on setupActivity having laid the view out,
     * because a zero width or height would make createBitmap throw.
     */
    private Bitmap frame() {
        FrameLayout frame = activity.findViewById(R.id.main_frm);
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The list's first child is the container that holds the entries, so position 2 gives the
     * third entry.
     */
    private View item(int list, int position) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(list)).getChildAt(0)).getChildAt(position);
    }

    /**
     * Opens the background colour dialog, selects the entry at position and presses the given
     * button. It returns the colour the adapter holds there, which is an Integer.
     */
    private int pickColour(int position, int button) {
        activity.findViewById(R.id.bg_color).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView colours = dialog.getListView();
        colours.performItemClick(null, position, position);
        dialog.getButton(button).performClick();
        // Dialog button clicks are handled through a message on the main looper, so idle() must
        // run before the background is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (Integer) colours.getAdapter().getItem(position);
    }

    @Test
    public void panelsListsAndOpacityChangeWhatTheFrameShows() {
        // Opening the background tab must show its panel and hide the suits panel.
        activity.findViewById(R.id.ll_Background).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_background).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_suits).getVisibility());
        // Tapping the third background marks it with the blue highlight and paints bg_2 into the
        // frame, compared here at frame pixel (2, 2) against bg_2's top-left pixel.
        item(R.id.hlv_background, 2).performClick();
        assertEquals(activity.getColor(R.color.blue), ((ColorDrawable) item(R.id.hlv_background, 2).getBackground()).getColor());
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_2).getPixel(0, 0), frame().getPixel(2, 2));

        activity.findViewById(R.id.ll_Suits).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_suits).getVisibility());
        assertEquals(13, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.hlv_suits)).getChildAt(0)).getChildCount());
        // The fifth suit (position 4) puts bg6 into suit_img. Pixel (180, 470) of the drawable
        // must show up both in the view's bitmap and two rows above the frame's bottom centre,
        // which proves the suit is drawn into the frame.
        item(R.id.hlv_suits, 4).performClick();
        Bitmap suit = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.suit_img)).getDrawable()).getBitmap();
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg6).getPixel(180, 470), suit.getPixel(180, 470));
        Bitmap shown = frame();
        assertEquals(suit.getPixel(180, 470), shown.getPixel(shown.getWidth() / 2, shown.getHeight() - 2));

        // Progress 100 must give an image alpha of exactly 100, so the bar's value is used
        // unscaled as the 0 to 255 alpha.
        activity.findViewById(R.id.ll_Opacity).performClick();
        ((SeekBar) activity.findViewById(R.id.seek_pic)).setProgress(100);
        assertEquals(100, ((ImageView) activity.findViewById(R.id.gal_img)).getImageAlpha());
    }

    @Test
    public void theColourPickersOkPaintsTheBackgroundAndCancelKeepsIt() {
        // Position 3 is accepted and must become background_img's colour. Position 5 is then
        // cancelled. Its colour is asserted to differ, or the check would prove nothing, and the
        // earlier colour must stay.
        int chosen = pickColour(3, DialogInterface.BUTTON_POSITIVE);
        assertEquals(chosen, ((ColorDrawable) activity.findViewById(R.id.background_img).getBackground()).getColor());
        assertNotEquals(chosen, pickColour(5, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(chosen, ((ColorDrawable) activity.findViewById(R.id.background_img).getBackground()).getColor());
    }

    @Test
    public void theEraserReturnsTheErasedPictureAndDoneHandsTheFrameOn() {
        activity.findViewById(R.id.ll_Eraser).performClick();
        // The eraser is started for a result with request code 1.
        ShadowActivity.IntentForResult erase = shadow.getNextStartedActivityForResult();
        assertEquals(EraseActivity.class.getName(), erase.intent.getComponent().getClassName());
        assertEquals(1, erase.requestCode);
        // Plants a 50 by 50 bitmap in the static Edit_bit, where the erase screen leaves its
        // picture. After RESULT_OK, gal_img must show that very object.
        EditActivity.Edit_bit = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        shadow.receiveResult(erase.intent, Activity.RESULT_OK, null);
        assertSame(EditActivity.Edit_bit, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.gal_img)).getDrawable()).getBitmap());

        // Done flattens the frame into Globals.selectedBitmap at the frame's width and starts the
        // photo editor for a result. bg_1 appears at (2, 2) because no background was picked in
        // this test.
        activity.findViewById(R.id.ivDone).performClick();
        ShadowActivity.IntentForResult editor = shadow.getNextStartedActivityForResult();
        assertEquals(GirlPhotoEditorActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(activity.findViewById(R.id.main_frm).getWidth(), Globals.selectedBitmap.getWidth());
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_1).getPixel(0, 0), Globals.selectedBitmap.getPixel(2, 2));
        // Once the editor returns RESULT_OK, this screen passes RESULT_OK on to its own caller and
        // finishes.
        shadow.receiveResult(editor.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }
}
