// Stand-in for a library's slot event, which ReceiverRegistration's subclasses are told of.
package slots;

public class SlotEvent {
}
