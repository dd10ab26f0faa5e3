/*
 * Supplies the DepartmentAdapter for a DepartmentsBottomSheet and hooks the adapter's fragment
 * field to a DepartmentClickListener that holds that sheet.
 */
package departments;

import app.chat.adapter.DepartmentAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import listeners.DepartmentClickListener;

public final class BottomSheetAdapterFactory extends Lambda implements Function0 {
    public final DepartmentsBottomSheet sheet;

    public BottomSheetAdapterFactory(DepartmentsBottomSheet departmentsBottomSheet) {
        super(0);
        this.sheet = departmentsBottomSheet;
    }

    @Override
    public final Object invoke() {
        // Each invoke returns a new adapter. The sheet reaches this only through a Lazy, so one
        // adapter is created per sheet.
        DepartmentAdapter adapter = new DepartmentAdapter();
        adapter.fragment = new DepartmentClickListener(13, this.sheet);
        return adapter;
    }
}
