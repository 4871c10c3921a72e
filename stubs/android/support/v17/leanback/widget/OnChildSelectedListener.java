// Stand-in for the leanback library's OnChildSelectedListener (android.support.v17.leanback),
// which is not on Maven Central: told the grid's selected child and its position.
package android.support.v17.leanback.widget;

import android.view.View;
import android.view.ViewGroup;

public interface OnChildSelectedListener {
    void onChildSelected(ViewGroup parent, View view, int position, long id);
}
