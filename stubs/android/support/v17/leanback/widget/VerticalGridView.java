// Stand-in for the leanback library's VerticalGridView (android.support.v17.leanback), which is not
// on Maven Central and builds on RecyclerView. This one is a GridView that tells its
// OnChildSelectedListener of the selected child, both when the selection moves and after
// setSelectedPosition once that child is laid out.
package android.support.v17.leanback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class VerticalGridView extends GridView implements AdapterView.OnItemSelectedListener {

    private OnChildSelectedListener mChildSelectedListener;
    /** Position set by setSelectedPosition, reported when the grid has laid out its child. */
    private int mPendingPosition = INVALID_POSITION;
    /** Last position reported, so the selection notice that follows a report is not repeated. */
    private int mReportedPosition = INVALID_POSITION;

    public VerticalGridView(Context context) {
        super(context);
        setOnItemSelectedListener(this);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemSelectedListener(this);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnItemSelectedListener(this);
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        mChildSelectedListener = listener;
    }

    /**
     * Selects the position; the listener hears of it after the next layout.
     */
    public void setSelectedPosition(int position) {
        mPendingPosition = position;
        setSelection(position);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingPosition != INVALID_POSITION) {
            View child = getChildAt(mPendingPosition - getFirstVisiblePosition());
            if (child != null) {
                int position = mPendingPosition;
                mPendingPosition = INVALID_POSITION;
                dispatchChildSelected(child, position);
            }
        }
    }

    /**
     * A data change puts the selection back where it was; a pending position is selected instead.
     */
    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        if (mPendingPosition != INVALID_POSITION && mPendingPosition < getCount()) {
            setSelection(mPendingPosition);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == mPendingPosition || position != mReportedPosition) {
            mPendingPosition = INVALID_POSITION;
            dispatchChildSelected(view, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void dispatchChildSelected(View view, int position) {
        mReportedPosition = position;
        if (mChildSelectedListener != null) {
            mChildSelectedListener.onChildSelected(this, view, position, getItemIdAtPosition(position));
        }
    }
}
