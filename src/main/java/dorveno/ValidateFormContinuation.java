/*
 * Continuation that holds fields for DorveNoFormViewModel.k. When resumed, it stores the value and
 * calls k again, passing itself.
 */
package dorveno;

import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.chat.adapter.ConversationType;

import app.chat.status.ChatStatus;

/**
 * Continuation wrapper for {@link DorveNoFormViewModel#k}.
 * Mirrors the auto-generated {@code ContinuationImpl} subclass pattern.
 */
public final class ValidateFormContinuation extends ContinuationImpl {
    /**
     * None of the fields below is set in this class, so each starts at its default value: false
     * for isValid and null for the rest.
     */
    public boolean isValid;
    public final DorveNoFormViewModel owner;
    public Object result;
    public int label;
    public ConversationType formSource;
    public ChatStatus appStatus;
    public DorveNoFormViewModel viewModel;
    public List fields;

    public ValidateFormContinuation(final DorveNoFormViewModel owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits. For example, 0 becomes
        // Integer.MIN_VALUE, which is -2147483648.
        this.label |= Integer.MIN_VALUE;
        return this.owner.k(null, null, false, null, this);
    }
}
