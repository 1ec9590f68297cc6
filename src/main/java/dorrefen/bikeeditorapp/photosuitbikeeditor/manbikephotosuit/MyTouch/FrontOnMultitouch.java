package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.MyTouch;

/**
 * The photo's drag, zoom and turn on the casual suit screen: the same gestures as MultiTouchListener.
 */
public class FrontOnMultitouch extends MultiTouchListener {
}
