/*
 * Holds a fixed, shared array of integer attribute identifiers; each entry's position in the array
 * is its index.
 */
package app.resources;

public abstract class StyleableAttributes {
    public static final int[] attributes = new int[]{
            16842948,
            16842987,
            16842993,
            2130969091,
            2130969092,
            2130969093,
            2130969094,
            2130969095,
            2130969254,
            2130969595,
            2130969653,
            2130969664
    };
}
