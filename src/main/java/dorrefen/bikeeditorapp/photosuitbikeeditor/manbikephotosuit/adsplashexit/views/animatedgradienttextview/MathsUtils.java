package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.views.animatedgradienttextview;

import android.graphics.Point;

final class MathsUtils {
    private MathsUtils() {}

    /**
     * Compute the intersection point between the line going through {@code p1} and {@code p2} and the
     * line going through {@code p3} and {@code p4}. The intersection is not bounded by line segments,
     * infinite lines are assumed.
     *
     * @return the intersection of the two lines when it exists (which is when lines aren't parallel),
     *     null otherwise.
     */
    static Point intersectLines(Point p1, Point p2, Point p3, Point p4) {
        // Coincident lines also give 0 here. The products are int and can overflow for large
        // coordinates.
        int denominator =
                (p1.x - p2.x) * (p3.y - p4.y)
                        - (p1.y - p2.y) * (p3.x - p4.x);

        if (denominator == 0) {
            return null; // Parallel lines have no single intersection
        }

        // Integer division truncates toward zero. Example: for (0,0)-(2,2) and (0,2)-(2,0), the
        // denominator is -8 and both numerators are -8, giving the point (1,1).
        int x =
                ((p1.x * p2.y - p1.y * p2.x) * (p3.x - p4.x)
                        - (p1.x - p2.x) * (p3.x * p4.y - p3.y * p4.x))
                        / denominator;
        int y =
                ((p1.x * p2.y - p1.y * p2.x) * (p3.y - p4.y)
                        - (p1.y - p2.y) * (p3.x * p4.y - p3.y * p4.x))
                        / denominator;
        return new Point(x, y);
    }
}
