/*
 * Immutable failure record of error key, user message and debug message, whose two message getters
 * subclasses may override.
 */
package app.error2;

public abstract class BaseFailure {
  public final String errorKey;
  public final String userMessage;
  public final String debugMessage;

  public BaseFailure(String _errorKey, String _userMessage, String _debugMessage) {
    this.errorKey = _errorKey;
    this.userMessage = _userMessage;
    this.debugMessage = _debugMessage;
  }

  public String getUserMessage() {
    return userMessage;
  }

  public String getDebugMessage() {
    return debugMessage;
  }

  /**
   * Bit 1 of i swaps the key for "exception" and bit 2 drops the user message, while the debug
   * message stays null; i = 6 keeps the key.
   */
  public BaseFailure(String _errorKey, String _userMessage, int i) {
    this.errorKey = (i & 1) != 0 ? "exception" : _errorKey;
    this.userMessage = (i & 2) != 0 ? null : _userMessage;
    this.debugMessage = null;
  }
}
