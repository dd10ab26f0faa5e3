// Stand-in for the key library's shaded protobuf message builder: X the message being built, g()
// readies it for a write, c() hands it out.
package com.google.crypto.tink.shaded.protobuf;

public class y_2 {
    public Object X;

    public y_2(Object message) {
        this.X = message;
    }

    public void g() {
    }

    public Object c() {
        return X;
    }
}
