/*
 * Abstract base view for particle shapes; each subclass draws its own shape and recolours it
 * through setPaintColor.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.views.theglowingloader.particles;

import android.content.Context;
import android.view.View;

public abstract class ParticleView extends View {
	public ParticleView(Context context) {
		super(context);
	}

	public abstract void setPaintColor(int color);
}
