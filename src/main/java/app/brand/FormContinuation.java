/*
 * Resumes BrandSync.syncBrands. It saves the value it is resumed with, sets the top bit of label,
 * and calls syncBrands again with null and itself.
 */
package app.brand;

/**
 * Continuation used by {@link BrandSync#syncBrands} to resume after suspending.
 */
public final class FormContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final BrandSync owner;

    public FormContinuation(BrandSync owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return owner.syncBrands(null, this);
    }
}
