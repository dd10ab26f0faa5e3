package common;

/** Stand-in for the Flutter engine's key-event responder, under the name the code uses. */
public interface KeyResponder {
}
