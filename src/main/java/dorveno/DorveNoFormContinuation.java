/*
 * Continuation that holds fields for DorveNoFormViewModel.c across a suspension. When resumed, it
 * stores the value and calls c again, passing itself.
 */
package dorveno;

import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel;

import app.error.ErrorDescriptor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation wrapper for {@link DorveNoFormViewModel#c}.
 * Mirrors the auto-generated {@code ContinuationImpl} subclass pattern.
 */
public final class DorveNoFormContinuation extends ContinuationImpl {
    /**
     * Not set in this class. invokeSuspend here touches only result and label.
     */
    public ErrorDescriptor errorDescriptor;
    public Object result;
    public int label;
    public final DorveNoFormViewModel viewModel;

    public DorveNoFormContinuation(final DorveNoFormViewModel viewModel, final Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and keeps the low bits. For example, a
        // label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return DorveNoFormViewModel.c(this.viewModel, null, null, this);
    }
}
