package settings;

/** Stand-in for the crash reporter's settings record. */
public class AppSettings {
}
