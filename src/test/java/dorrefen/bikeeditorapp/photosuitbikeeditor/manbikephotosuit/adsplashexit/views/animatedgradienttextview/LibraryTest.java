/*
 * Unit tests for small helpers: particle views that fill a circle or triangle, MathsUtils line
 * intersection, CustomFontManager, the Const time, date, folder and network helpers, and the
 * preference and network helpers in adsplashexit Globals. Every test uses the Robolectric
 * application context. The folder test starts from AppFolder.remove() and switches the emulated
 * external storage state between calls.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.views.animatedgradienttextview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.TextView;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.AppFolder;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.global.Globals;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.views.theglowingloader.particles.Circle;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.views.theglowingloader.particles.ParticleView;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.views.theglowingloader.particles.Triangle;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Lays the unattached view out at 20 by 20 and draws it onto a bitmap of the same size, so
     * bitmap pixels match view coordinates. Without layout the view would have zero size.
     */
    private static Bitmap draw(ParticleView view) {
        view.setPaintColor(Color.RED);
        view.layout(0, 0, 20, 20);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void particlesFillTheirShapeInTheSetColour() {
        Bitmap circle = draw(new Circle(context));
        // For the circle, the centre (10, 10) is filled and the corner (1, 1) stays transparent 0.
        // For the triangle, (10, 17) near the bottom middle is filled and (2, 2) at the top left
        // is empty.
        assertEquals(Color.RED, circle.getPixel(10, 10));
        assertEquals(0, circle.getPixel(1, 1));
        Bitmap triangle = draw(new Triangle(context));
        assertEquals(Color.RED, triangle.getPixel(10, 17));
        assertEquals(0, triangle.getPixel(2, 2));
    }

    @Test
    public void intersectLinesMeetsOrIsNullWhenParallel() {
        // The square's diagonals from (0, 0) to (2, 2) and from (0, 2) to (2, 0) cross at (1, 1).
        // The second pair both have slope 1, so they are parallel and the result is null.
        assertEquals(new Point(1, 1), MathsUtils.intersectLines(new Point(0, 0), new Point(2, 2), new Point(0, 2), new Point(2, 0)));
        assertNull(MathsUtils.intersectLines(new Point(0, 0), new Point(1, 1), new Point(0, 1), new Point(1, 2)));
    }

    @Test
    public void customFontManagerKeepsTheTypefaceWhenNoFontIsNamed() {
        TextView textView = new TextView(context);
        android.graphics.Typeface before = textView.getTypeface();
        // A null attribute set names no font, so the same typeface object must stay.
        CustomFontManager.applyFontFromAttrs(textView, null);
        assertSame(before, textView.getTypeface());
    }

    @Test
    public void constTimesAndDays() {
        // 3725000 is read as milliseconds: 3725 s is 1 h 2 min 5 s. The result 02:05 shows minutes
        // and seconds, and the hour is dropped.
        assertEquals("02:05", Const.secsToTime("3725000"));
        Date day = new Date(1_700_000_000_000L);
        // Three days later must be exactly 3 times 86,400,000 ms later.
        assertEquals(3 * 86_400_000L, Const.addDays(day, 3).getTime() - day.getTime());
    }

    @Test
    public void initFilesMakesTheFoldersOnlyWhenStorageIsMounted() throws Exception {
        AppFolder.remove();
        // With storage unmounted, initFiles creates nothing and shows its toast. Once mounted, the
        // same call creates the TEMPPath folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Const.initFiles(context);
        assertFalse(new File(Const.AppPATH).exists());
        assertEquals("ad_no SD Card", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Const.initFiles(context);
        assertTrue(new File(Const.TEMPPath).isDirectory());
    }

    @Test
    public void globalsPrefsLiveInTheAppNameFileAndDefaultWithoutContext() {
        // Setters write to the preferences file named "Photo Suit Editor" in mode 0, private,
        // which the test reads directly. With a null context the getters return their defaults: 0,
        // an empty string and false.
        Globals.setPrefInt(context, "count", 7);
        Globals.setPrefString(context, Globals.TOKEN, "abc");
        Globals.setPrefBoolean(context, Globals.SENT_TOKEN_TO_SERVER, true);
        assertEquals(7, Globals.getPrefInt(context, "count"));
        assertEquals("abc", context.getSharedPreferences("Photo Suit Editor", 0).getString(Globals.TOKEN, null));
        assertTrue(Globals.getPrefBoolean(context, Globals.SENT_TOKEN_TO_SERVER));
        assertEquals(0, Globals.getPrefInt(null, "count"));
        assertEquals("", Globals.getPrefString(null, Globals.TOKEN));
        assertFalse(Globals.getPrefBoolean(null, Globals.SENT_TOKEN_TO_SERVER));
    }

    @Test
    public void checkNetNeedsAConnectedNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with a connected active network, so both checks pass. Clearing the
        // active network info makes both report offline.
        assertTrue(Globals.CheckNet(context));
        assertTrue(Const.isOnline(context));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(Globals.CheckNet(context));
        assertFalse(Const.isOnline(context));
    }
}
