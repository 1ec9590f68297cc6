/*
 * Draws a filled, anti-aliased triangle pointing up, with its apex at the top centre and its base
 * along the bottom edge. onSizeChanged stores the size that onDraw uses, and setPaintColor
 * recolours the triangle and redraws it.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.views.theglowingloader.particles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class Triangle extends ParticleView {
	private Paint paint;
	private int width;
	private int height;

	public Triangle(Context context) {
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

		// The path is rebuilt on each draw from the stored size, so a 100x80 view gives the points
		// (50,0), (100,80) and (0,80).
		Path path = new Path();
		path.moveTo(width / 2, 0);
		path.lineTo(width, height);
		path.lineTo(0, height);
		path.lineTo(width / 2, 0);

		canvas.drawPath(path, paint);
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
