// Stand-in for the leanback library's ArrayObjectAdapter (android.support.v17.leanback), which is
// not on Maven Central: a list of items shown through one Presenter, telling its observers of
// every change.
package android.support.v17.leanback.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArrayObjectAdapter {

    private final Presenter mPresenter;
    private final List<Object> mItems = new ArrayList<Object>();
    private final DataSetObservable mObservable = new DataSetObservable();

    public ArrayObjectAdapter(Presenter presenter) {
        mPresenter = presenter;
    }

    public Presenter getPresenter() {
        return mPresenter;
    }

    public int size() {
        return mItems.size();
    }

    public Object get(int index) {
        return mItems.get(index);
    }

    public void addAll(int index, Collection items) {
        mItems.addAll(index, items);
        mObservable.notifyChanged();
    }

    public void clear() {
        mItems.clear();
        mObservable.notifyChanged();
    }

    public void registerObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
