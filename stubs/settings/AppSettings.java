// Stand-in for the crash reporter's settings record.
package settings;

public class AppSettings {
}
