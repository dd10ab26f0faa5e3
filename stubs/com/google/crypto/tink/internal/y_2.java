// Stand-in for the key library's key-id helper: a random positive key id.
package com.google.crypto.tink.internal;

import java.security.SecureRandom;

public final class y_2 {
    private static final SecureRandom random = new SecureRandom();

    public static int a() {
        int id = 0;
        while (id == 0) {
            id = random.nextInt() & Integer.MAX_VALUE;
        }
        return id;
    }
}
