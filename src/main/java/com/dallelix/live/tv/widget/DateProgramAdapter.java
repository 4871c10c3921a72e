package com.dallelix.live.tv.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.ProgramInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one day's programmes: time, title and a booking icon (status 1 can be booked,
 * status 3 is booked; live and replay rows have no icon).
 */
public class DateProgramAdapter extends BaseAdapter {

    public Context mContext;
    public List<ProgramInfo> mList = new ArrayList<>();

    public DateProgramAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void clear() {
        mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ProgramInfo getItem(int position) {
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DateProgramHolder holder;
        if (convertView == null) {
            holder = new DateProgramHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_date_program, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_date_program_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_date_program_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_item_date_program_status);
            convertView.setTag(holder);
        } else {
            holder = (DateProgramHolder) convertView.getTag();
        }
        ProgramInfo program = mList.get(position);
        holder.timeView.setText(program.getShowTime());
        holder.titleView.setText(program.getPlayTitle());
        if (program.getPlayStatus() == 1) {
            holder.iconView.setImageResource(R.drawable.ic_live_yuyue);
        } else if (program.getPlayStatus() == 3) {
            holder.iconView.setImageResource(R.drawable.ic_live_yiyuyue);
        } else {
            holder.iconView.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * Copies the entries into the internal list, so the caller may clear its own list afterwards.
     */
    public void setList(List<ProgramInfo> list) {
        mList.clear();
        mList.addAll(0, list);
        notifyDataSetChanged();
    }
}
