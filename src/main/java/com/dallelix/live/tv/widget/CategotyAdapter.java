package com.dallelix.live.tv.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.Categoty;

import java.util.List;

/**
 * Adapter for the main category titles. The list is kept by reference (it is the channel
 * manager's own list), so it is never cleared here.
 */
public class CategotyAdapter extends BaseAdapter {

    public Context mContext;
    public List<Categoty> mList;

    public CategotyAdapter(Context mContext, List<Categoty> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Categoty getItem(int position) {
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_categoty, null);
        }
        TextView titleView = (TextView) convertView.findViewById(R.id.tv_item_categoty_name);
        titleView.setText(mList.get(position).getTitle());
        return convertView;
    }
}
