package app.chat.adapter;

/** The host of the departments list (DepartmentAdapter.fragment): the sheet the list is shown in. */
public interface LauncherListener {
}
