package insets;

/** The message-actions sheet's name for {@link insetshelper.WindowInsetsHelper}. */
public abstract class InsetsHelper extends insetshelper.WindowInsetsHelper {
}
