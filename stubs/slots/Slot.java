// Stand-in for a library's slot, which ReceiverRegistration's count constructor fills a list with.
package slots;

public class Slot {
}
