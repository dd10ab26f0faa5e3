/*
 * Concrete failure that passes its key, user message and flag bits straight to BaseFailure.
 */
package app.error2;

public final class SimpleFailure extends BaseFailure {

    public SimpleFailure(String _errorKey, String _userMessage, int i) {
        super(_errorKey, _userMessage, i);
    }
}
