/*
 * A concrete CodedResult that carries an integer code and a message. It passes both to the
 * superclass and also keeps its own fields, which the overridden getters return.
 */
package app.result;

public final class CodedMessage extends CodedResult {

    public final int code;
    public final String message;

    public CodedMessage(int code, String message) {
        super(code, message);
        this.code = code;
        this.message = message;
    }

    @Override
    public final int getCode() {
        return this.code;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

}
