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
    @Test
    public void aTappedSuitIsShownAndMarkedAndDoneCapturesTheFrameForErasing() {
        Globals.selectedBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Globals.selectedBitmap.eraseColor(Color.RED);
        SelectCasualSuite.selectedStarChange = 0;
        SelectCasualSuite activity = Robolectric.setupActivity(SelectCasualSuite.class);
        ImageView photo = activity.findViewById(R.id.ivCameraGalleryImage);
        assertSame(Globals.selectedBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());

        RecyclerView suits = activity.findViewById(R.id.rv_wweStar);
        assertEquals(9, suits.getAdapter().getItemCount());
        suits.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, SelectCasualSuite.selectedStarChange);
        assertEquals(activity.getColor(R.color.blue), ((ColorDrawable) suits.findViewHolderForAdapterPosition(3).itemView.getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) suits.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivSelectedCasualSuite)).getDrawable()).getBitmap();
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg5).getPixel(180, 470), shown.getPixel(180, 470));

        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.ivDone).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        Bitmap frame = SelectCasualSuite.createdBitmap;
        assertEquals(activity.findViewById(R.id.mainFrame).getWidth(), frame.getWidth());
        assertEquals(Color.RED, frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 3));
        assertEquals(EraseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
