/*
 * Shows Categoty titles as single-text rows, reusing rows through a holder in the view tag.
 * setList copies the given items into the adapter's own list and refreshes the view, while clear
 * empties the list without refreshing.
 */
package com.dallelix.live.tv.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.Categoty;

import java.util.ArrayList;
import java.util.List;

public class ChildCategotyAdapter extends BaseAdapter {

    public Context mContext;
    public List<Categoty> mList = new ArrayList<>();

    public ChildCategotyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void clear(){
        mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Categoty getItem(int position) {
        // A position past the end returns null rather than throwing.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildCategoryHolder holder;
        if (convertView == null) {
            holder = new ChildCategoryHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_categoty_child, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_categoty_child_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildCategoryHolder) convertView.getTag();
        }
        // getTitle is called without a null check, so every item in the list must be non-null.
        if (mList.size() > 0) {
            holder.titleView.setText(mList.get(position).getTitle());
        }
        return convertView;
    }

    public void setList(List<Categoty> list) {
        mList.clear();
        mList.addAll(0, list);
        notifyDataSetChanged();
    }
}
