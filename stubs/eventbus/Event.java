// Stand-in for library code R8 merged into the plugin dispatcher: a Firebase event.
package eventbus;

public class Event {
}
