/*
 * Constant attribute id arrays. A styled-attribute lookup returns values in array order, so
 * reordering entries changes what each index reads.
 */
package app.resources;

/**
 * Styleable attribute id arrays.
 */
public abstract class AttrIds {
    public static final int[] ANIMATE_ATTRS = {
            2130903693,
            2130904526
    };

    public static final int[] STYLE_ATTRS = {
            16842931,
            2130903710,
            2130903711,
            2130903712,
            2130903761,
            2130903774,
            2130903775
    };
}
