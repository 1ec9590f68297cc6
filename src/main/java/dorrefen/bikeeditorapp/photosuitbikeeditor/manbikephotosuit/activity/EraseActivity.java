/*
 * A mutable ARGB copy of the source picture gets its own Canvas. Every touch event draws a
 * round-capped 40 px stroke on it with the CLEAR transfer mode, which turns those pixels
 * transparent. Each stroke joins the previous mapped point to the current one, so a quick swipe
 * erases a continuous line rather than scattered dots. The source is replaced only when Done is
 * pressed.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile.Globals;

/**
 * Erases by touch on a copy of the picture. Started for a result (from EditActivity) it works on
 * EditActivity.Edit_bit and Done puts the copy back there; started plainly (from SelectCasualSuite)
 * it works on SelectCasualSuite.createdBitmap and Done hands the copy to EditActivity through
 * Globals.selectedBitmap. Back leaves the picture as it was.
 */
public class EraseActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    private Bitmap bitmap;
    private Canvas canvas;
    private ImageView iv_erase;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        Bitmap source = getCallingActivity() != null ? EditActivity.Edit_bit : SelectCasualSuite.createdBitmap;
        // The copy leaves the source untouched until Done. ARGB_8888 with the mutable flag is
        // needed both to draw through a Canvas and to have an alpha channel to clear.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
        iv_erase = findViewById(R.id.iv_erase);
        iv_erase.setImageBitmap(bitmap);
        iv_erase.setOnTouchListener(this);
        // CLEAR writes transparent pixels whatever the paint colour is, so the colour never
        // matters.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The width is in bitmap pixels, because the canvas draws on the bitmap. On screen the
        // stroke therefore looks thinner or thicker as the image is scaled down or up.
        paint.setStrokeWidth(40);
        paint.setStrokeCap(Paint.Cap.ROUND);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivDone).setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The touch is taken back through the image matrix into the bitmap's own pixels.
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        iv_erase.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        // On DOWN the start point equals the touch, so the first drawLine has zero length and the
        // round cap shows it as a dot.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = point[0];
            lastY = point[1];
        }
        canvas.drawLine(lastX, lastY, point[0], point[1], paint);
        lastX = point[0];
        lastY = point[1];
        // The view shows this same bitmap object, so invalidate alone is enough to show the new
        // strokes.
        iv_erase.invalidate();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Back and Done both end with finish. Back sets no result, so a caller that asked for one
        // sees RESULT_CANCELED.
        if (view.getId() == R.id.ivDone) {
            if (getCallingActivity() != null) {
                // The edited copy is handed over by reference and replaces the static picture that
                // EditActivity reads.
                EditActivity.Edit_bit = bitmap;
                setResult(RESULT_OK);
            } else {
                Globals.selectedBitmap = bitmap;
                startActivity(new Intent(this, EditActivity.class));
            }
        }
        finish();
    }
}
