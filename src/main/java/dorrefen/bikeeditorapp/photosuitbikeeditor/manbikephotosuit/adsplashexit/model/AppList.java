package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.model;

/**
 * One app of the splash and exit lists in Globals.
 */
public class AppList {
}
