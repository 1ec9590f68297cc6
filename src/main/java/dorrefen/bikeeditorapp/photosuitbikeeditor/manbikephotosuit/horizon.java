/*
 * An immutable holder of one frame drawable id, which wweStarAdapter reads for each thumbnail.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit;

/**
 * One suit in the casual suit list: the drawable id of its frame.
 */
public class horizon {
    private final int resourceId;

    public horizon(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return this.resourceId;
    }
}
