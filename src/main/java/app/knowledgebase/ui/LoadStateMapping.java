/*
 * Maps each InitState constant to a case number so switches can branch on it by ordinal:
 * NotInitiated to 1, Initiated to 2, Completed to 3.
 */
package app.knowledgebase.ui;

import app.knowledgebase.articles.InitState;

public abstract class LoadStateMapping {
    // ordinal lookup table for switches over InitState
    public static final int[] $SwitchMap$app$knowledgebase$articles$InitState;

    static {
        // Sized to the enum, so every ordinal has a slot; any slot not filled stays 0.
        int[] iArr = new int[InitState.values().length];
        // Each entry has its own catch, so a constant missing at run time leaves only its slot at
        // 0 instead of failing class loading.
        try {
            iArr[InitState.NotInitiated.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[InitState.Initiated.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[InitState.Completed.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$knowledgebase$articles$InitState = iArr;
    }
}
