/*
 * Holds two lookup arrays, indexed by enum ordinal, that turn FabHorizontalEdge and
 * FabVerticalEdge constants into case numbers 1 and 2 for switch statements.
 */
package fab;

public abstract class FabEdgeMappings {
    public static final int[] $SwitchMap$fab$FabHorizontalEdge;
    public static final int[] $SwitchMap$fab$FabVerticalEdge;

    static {
        // Missing enum constants at runtime are tolerated.
        int[] horizontalOrdinals = new int[FabHorizontalEdge.values().length];
        try {
            // Start has ordinal 0 and End ordinal 1, so index 0 holds 1 and index 1 holds 2. A
            // switch reading the array by ordinal lands on case 1 or 2, and any slot left at 0
            // falls to the default case.
            horizontalOrdinals[FabHorizontalEdge.Start.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            horizontalOrdinals[FabHorizontalEdge.End.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$fab$FabHorizontalEdge = horizontalOrdinals;
        int[] verticalOrdinals = new int[FabVerticalEdge.values().length];
        try {
            verticalOrdinals[FabVerticalEdge.Top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            verticalOrdinals[FabVerticalEdge.Bottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$fab$FabVerticalEdge = verticalOrdinals;
    }
}
