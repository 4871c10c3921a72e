// Stand-in for the leanback library's Row (android.support.v17.leanback), which is not on Maven
// Central. Only the type is used: the app's grids have no rows and pass null.
package android.support.v17.leanback.widget;

public class Row {
}
