// Stand-in for the OneSignal SDK's session manager (the push library is not served here): records
// the outcomes the app reports, a unique one once per name.
package com.onesignal.session.internal;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    /** An outcome as recorded: its name, its value (0 without one) and whether it was unique. */
    public static final class Outcome {
        public final String name;
        public final float value;
        public final boolean unique;

        Outcome(String name, float value, boolean unique) {
            this.name = name;
            this.value = value;
            this.unique = unique;
        }
    }

    public final List<Outcome> outcomes = new ArrayList<>();

    public synchronized void addOutcome(String name) {
        outcomes.add(new Outcome(name, 0f, false));
    }

    public synchronized void addUniqueOutcome(String name) {
        for (Outcome outcome : outcomes) {
            if (outcome.unique && outcome.name.equals(name)) {
                return;
            }
        }
        outcomes.add(new Outcome(name, 0f, true));
    }

    public synchronized void addOutcomeWithValue(String name, float value) {
        outcomes.add(new Outcome(name, value, false));
    }
}
