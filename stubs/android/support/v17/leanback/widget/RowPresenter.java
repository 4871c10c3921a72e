// Stand-in for the leanback library's RowPresenter (android.support.v17.leanback), which is not on
// Maven Central. Only the types are used: the app's grids have no rows and pass null.
package android.support.v17.leanback.widget;

public class RowPresenter {

    public static class ViewHolder {
    }
}
