// Stand-in for Tink's ProtoKeySerialization (R8 short name): a the type URL, c the key value, e the output prefix, f the id requirement.
package com.google.crypto.tink.internal;

import com.google.crypto.tink.shaded.protobuf.ByteString;

public class s_2 extends u_2 {
    public String a;
    public ByteString c;
    public Object e;
    public Integer f;
}
