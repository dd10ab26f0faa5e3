/*
 * Request that carries a MessageChannel callback; its string goes straight to BaseRequest.
 */
package app.chat3;

import app.request.BaseRequest;

public final class ChatRequestException extends BaseRequest {
  public MessageChannel callback;

  public ChatRequestException(String str) {
    super(str);
  }
}
