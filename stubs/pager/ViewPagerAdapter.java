// Stand-in for androidx viewpager's PagerAdapter as R8 merged it into the app: its observers kept
// public (observer: the pager's own, observable: the others') and finishUpdate with the item. A
// change told through observable reaches the real PagerAdapter's pager too.
package pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class ViewPagerAdapter extends PagerAdapter {
    public DataSetObserver observer;
    public final DataSetObservable observable = new DataSetObservable() {
        @Override
        public void notifyChanged() {
            super.notifyChanged();
            notifyDataSetChanged();
        }
    };

    public void finishItemUpdate(ViewGroup container, Object item) {
    }
}
