// Stand-in for the key library's key template message: its output prefix.
package keyproto;

public final class KeyTemplateProto {
    public PrefixType outputPrefix = PrefixType.TINK;

    public PrefixType getOutputPrefix() {
        return outputPrefix;
    }
}
