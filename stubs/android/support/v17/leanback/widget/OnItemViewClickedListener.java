// Stand-in for the leanback library's OnItemViewClickedListener (android.support.v17.leanback),
// which is not on Maven Central.
package android.support.v17.leanback.widget;

public interface OnItemViewClickedListener {
    void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                       RowPresenter.ViewHolder rowViewHolder, Row row);
}
