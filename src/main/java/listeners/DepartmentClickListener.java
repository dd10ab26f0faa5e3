package listeners;

/** The departments sheet's name for its adapter's host, {@link g0.h_2}. */
public final class DepartmentClickListener extends g0.h_2 {
    public DepartmentClickListener(int kind, Object target) {
        super(kind, target);
    }
}
