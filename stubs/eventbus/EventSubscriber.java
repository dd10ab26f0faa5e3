// Stand-in for library code R8 merged into the plugin dispatcher: a Firebase event handler.
package eventbus;

public interface EventSubscriber {
    void onEvent(Event event);
}
