package departments;

/**
 * The department a chat is started in, as the Dart side names it: its name, and its id when the
 * call gives one.
 */
public final class DepartmentInfo {
    public final String id;
    public final String name;

    public DepartmentInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
