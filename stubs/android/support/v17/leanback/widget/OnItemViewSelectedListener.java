// Stand-in for the leanback library's OnItemViewSelectedListener (android.support.v17.leanback),
// which is not on Maven Central.
package android.support.v17.leanback.widget;

public interface OnItemViewSelectedListener {
    void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                        RowPresenter.ViewHolder rowViewHolder, Row row);
}
