/*
 * A lookup table from AuthenticationType ordinals to switch labels, Renewal 1, ApiCallValidation 2
 * and Initialisation 3, filled once when the class loads.
 */
package app.sync;

import authmodels.AuthenticationType;

public abstract class ApiStatusMapping {
    // Maps each enum constant's ordinal to its switch case label.
    public static final int[] $SwitchMap$app$auth$reason$AuthReason;

    static {
        // Other constants keep 0, so they match none of the three labels.
        int[] ordinals = new int[AuthenticationType.values().length];
        try {
            // If a constant is missing from the loaded enum, its NoSuchFieldError is caught and
            // only that entry stays 0.
            ordinals[AuthenticationType.Renewal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthenticationType.ApiCallValidation.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthenticationType.Initialisation.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$auth$reason$AuthReason = ordinals;
    }
}
