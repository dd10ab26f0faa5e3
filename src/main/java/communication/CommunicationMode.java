package communication;

/** How a department can be reached, as a department of the public API carries it. */
public enum CommunicationMode {
}
