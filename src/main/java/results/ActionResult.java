package results;

/** The outcome of reporting a visitor action: whether it went through, and what came back. */
public final class ActionResult {
    private final boolean success;
    private final Object data;

    public ActionResult(boolean success, Object data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }
}
