/*
 * Holds two lookup arrays, indexed by enum ordinal, that turn FabHorizontalSide and
 * FabVerticalSide constants into case numbers 1 and 2 for switch statements.
 */
package fab;

public abstract class FabSideMappings {
    public static final int[] $SwitchMap$fab$FabHorizontalSide;
    public static final int[] $SwitchMap$fab$FabVerticalSide;

    static {
        // Missing enum constants at runtime are tolerated.
        int[] horizontalOrdinals = new int[FabHorizontalSide.values().length];
        try {
            // End has ordinal 1, so horizontalOrdinals[1] is 2 and a switch on that array sends
            // End to case 2. Top and Bottom map the same way, to 1 and 2, and a slot left unset
            // stays 0.
            horizontalOrdinals[FabHorizontalSide.Start.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalOrdinals[FabHorizontalSide.End.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$fab$FabHorizontalSide = horizontalOrdinals;
        int[] verticalOrdinals = new int[FabVerticalSide.values().length];
        try {
            verticalOrdinals[FabVerticalSide.Top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verticalOrdinals[FabVerticalSide.Bottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$fab$FabVerticalSide = verticalOrdinals;
    }
}
