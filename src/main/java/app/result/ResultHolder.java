package app.result;

/*
 * Represents the result of an operation, which can either be a
 * success containing a value or a failure containing a coded result.
 */
public final class ResultHolder {

    /* The underlying value or result */
    public final Object value;

    /*
     * Creates a new ResultHolder instance
     * @param value The value or result to encapsulate
     */
    public ResultHolder(Object value) {
        // Any object except a CodedResult counts as success, including null.
        this.value = value;
    }

    /*
     * Retrieves the success value if the result is not a failure
     * @return The encapsulated value, or null if the result is a failure
     */
    public final Object getValue() {
        Object value = this.value;
        // A null value yields null here, as a failure does.
        if ((value instanceof CodedResult) || value == null) {
            return null;
        }
        return value;
    }

    /*
     * Retrieves the failure result if this represents a failure
     * @return The CodedResult representing the failure, or null if success
     */
    public final CodedResult getFailure() {
        Object obj = this.value;
        if (obj instanceof CodedResult) {
            return (CodedResult) obj;
        }
        return null;
    }

    /*
     * Checks whether this result represents a success
     * @return True if the result is not a failure, false otherwise
     */
    public final boolean isSuccess() {
        // A null value still reports success, so a null from getValue alone does not tell success
        // from failure.
        return !(this.value instanceof CodedResult);
    }

}
