/*
 * Two shared no-argument factories: SESSION_FACTORY returns a new SessionHolder and JWT_FACTORY a
 * new JwtAuthHandler.
 */
package app.sync;

import app.auth.JwtAuthHandler;

import app.session.SessionHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FactoryLookup extends Lambda implements Function0 {
    public static final FactoryLookup SESSION_FACTORY = new FactoryLookup(0);
    public static final FactoryLookup JWT_FACTORY = new FactoryLookup(1);
    public final int getter;

    public FactoryLookup(int i) {
        super(0);
        this.getter = i;
    }

    @Override
    public final Object invoke() {
        // Each invoke builds a new object, so nothing is shared between calls; any code other than
        // 0 gives a JwtAuthHandler.
        switch (this.getter) {
            case 0:
                return new SessionHolder();
            default:
                return new JwtAuthHandler();
        }
    }
}
