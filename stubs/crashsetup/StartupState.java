// Stand-in for the crash reporter's start-up step: the report controller it starts.
package crashsetup;

public class StartupState {
    public Object controller;
}
