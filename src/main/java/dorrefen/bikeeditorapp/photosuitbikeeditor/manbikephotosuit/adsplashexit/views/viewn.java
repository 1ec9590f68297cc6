/*
 * Declares an empty public class with no fields or methods.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.views;

public class viewn {
}
