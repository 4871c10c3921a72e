/*
 * Adapts a list of Categoty items to rows with a title and a checkbox, reusing inflated rows
 * through a holder stored in the view tag. The constructor keeps the given list by reference, not
 * as a copy, so changes to it appear after notifyDataSetChanged.
 */
package com.dallelix.live.tv.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.Categoty;

import java.util.ArrayList;
import java.util.List;

public class CategotyManagerAdapter extends BaseAdapter {

    public Context mContext;
    public List<Categoty> categoties = new ArrayList<>();

    public CategotyManagerAdapter(Context mContext, List<Categoty> categoties) {
        this.mContext = mContext;
        this.categoties = categoties;
    }

    @Override
    public int getCount() {
        return categoties.size();
    }

    @Override
    public Categoty getItem(int position) {
        return categoties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategotyManagerHolder holder;
        // A row is inflated only when no recycled view is offered. The holder keeps the child
        // views so that rebinding skips findViewById.
        if (convertView == null) {
            holder = new CategotyManagerHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_categoty_manager, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_categotymanager_title);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_categotymanager);
            convertView.setTag(holder);
        } else {
            holder = (CategotyManagerHolder) convertView.getTag();
        }
        if (categoties != null && categoties.size() > 0) {
            Categoty categoty = categoties.get(position);
            if (categoty != null) {
                holder.titleView.setText(categoty.getTitle());
                // The checkbox is checked when the category is closed. Both branches are needed
                // because a recycled row keeps its last state.
                if (categoty.isClosed()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }
        }
        return convertView;
    }
}
