/*
 * Holds one widget's size, per-axis behaviours and dimension ratio for layout, and derives from
 * the distance it is given whether the widget has a baseline.
 */
package widgets;

// ConstraintLayout role: a laid-out widget (behaviours as ints: 3 is match-constraint, 4 the ratio default).
public class Widget {
    public int[] dimensionBehaviors = new int[2];
    public int[] matchConstraintDefaults = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    private int width;
    private int height;
    private int baselineDistance;

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public void setBaselineDistance(int baselineDistance) {
        this.baselineDistance = baselineDistance;
        // Only a positive distance counts: 12 sets hasBaseline true, while 0 or a negative value
        // sets it false.
        this.hasBaseline = baselineDistance > 0;
    }
}
