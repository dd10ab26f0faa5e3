package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the Flutter engine's keyboard channel and keyboard manager, under the short name
 * R8 merged them into: on the channel, Y is the manager that answers keyboard-state queries (null
 * until the engine attaches one); on the manager, X holds its key responders.
 */
public final class f_2 {
    public Object Y;
    public Object X;

    // The event-editing result (zzaa) under the same short name: Y the edited event, X the original,
    // Z the events the container created.
    public Object Z;

    // Tink's AES-CMAC and HMAC key and parameters builders under the same short name (the
    // constructor's marker picks which): w/x the key and tag sizes, f the parameters, e/g the key,
    // and Crashlytics' event encoder (o).
    public f_2() {
    }

    public f_2(d_2 kind) {
    }

    public f_2(c_2 kind) {
    }

    public f_2(e_2 kind) {
    }

    public void w(int keySize) {
        throw new UnsupportedOperationException("Tink is not in the build");
    }

    public void x(int tagSize) {
        throw new UnsupportedOperationException("Tink is not in the build");
    }

    public app.flutter.bridge.CmacParameters f() {
        throw new UnsupportedOperationException("Tink is not in the build");
    }

    public keys.KeyMaterial e() {
        throw new UnsupportedOperationException("Tink is not in the build");
    }

    public keys.KeyMaterial g() {
        throw new UnsupportedOperationException("Tink is not in the build");
    }

    public void o(Object event, java.io.OutputStream stream) throws java.io.IOException {
        throw new UnsupportedOperationException("Crashlytics is not in the build");
    }

    // A bottom sheet's view binding (kinds 24, the message actions, and 25, the departments): X the
    // root, Y the dragger, Z the list.
    public f_2(Object root, Object dragger, Object list, int kind) {
        X = root;
        Y = dragger;
        Z = list;
    }

    // The toString helper's value entry (kind 6): Y its value, Z the next entry.
    public f_2(int kind) {
    }
}
