/*
 * Abstract base for Function4 references that passes a zero arity and null owner, name and
 * signature to FunctionReferenceImpl.
 */
package app.sessions;

public abstract class SessionBase extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function4 {
    public static final int DEFAULT_VALUE = 0;

    protected SessionBase() {
        super((int) DEFAULT_VALUE, (Class) null, (String) null, (String) null, (int) DEFAULT_VALUE);
    }
}
