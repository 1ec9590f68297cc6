/*
 * Pairs two int resource ids. EditActivity stores these in its picker lists, reads getFrame for
 * the tapped entry, and hands whole lists to the adapters.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile;

public class BackgroundModel {
    int frame;
    int thum;

    public BackgroundModel(int thum, int frame) {
        this.thum = thum;
        this.frame = frame;
    }

    public int getFrame() {
        return this.frame;
    }

    public int getThum() {
        return this.thum;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public void setThum(int thum) {
        this.thum = thum;
    }
}
