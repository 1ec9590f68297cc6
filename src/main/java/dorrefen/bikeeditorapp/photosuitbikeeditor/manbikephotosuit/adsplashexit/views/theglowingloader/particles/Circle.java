/*
 * Draws a filled, anti-aliased circle centred in the view, with a radius of half the view's width.
 * onSizeChanged stores the size that onDraw uses, and setPaintColor recolours the circle and
 * redraws it.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.views.theglowingloader.particles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Circle extends ParticleView {

	private Paint paint;
	private int width;
	private int height;

	public Circle(Context context) {
		super(context);
		init();
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A 30x20 view gives centre (15,10) and radius 15, so the circle is clipped when the
		// height is less than the width.
		canvas.drawCircle(width / 2, height / 2, width / 2, paint);
	}

	@Override
	public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
	}

	@Override
	public void setPaintColor(int color) {
		paint.setColor(color);
		invalidate();
	}
}
