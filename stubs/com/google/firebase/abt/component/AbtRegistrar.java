// Stand-in for Firebase A/B testing's component registrar (firebase-abt is not on the class path).
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {
    public static Object a(ComponentContainer container) {
        throw new UnsupportedOperationException("firebase-abt is not in the build");
    }
}
