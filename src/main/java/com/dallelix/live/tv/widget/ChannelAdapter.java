/*
 * Binds Channel items to rows showing the title, the number, a fixed program text and an optional
 * sale image, reusing rows through a holder in the view tag. setList copies the given channels
 * into the adapter's own list and refreshes the view, while clear empties the list without
 * refreshing. On every bind, the row's program data is fetched through ChannelManager with a
 * listener that receives the holder and the channel.
 */
package com.dallelix.live.tv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallelix.live.pro.R;
import com.dallelix.live.tv.auth.ChannelManager;
import com.dallelix.live.tv.data.bean.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends BaseAdapter {

    public Context mContext;
    public List<Channel> mList = new ArrayList<>();

    public ChannelAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The view is not told to refresh here.
     */
    public void clear() {
        mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Channel getItem(int position) {
        // A position past the end returns null instead of throwing.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelHolder holder;
        if (convertView == null) {
            holder = new ChannelHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_channel, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_channel_name);
            holder.numView = (TextView) convertView.findViewById(R.id.tv_item_channel_num);
            holder.programView = (TextView) convertView.findViewById(R.id.tv_item_channel_program);
            holder.saleView = (ImageView) convertView.findViewById(R.id.iv_item_channel_sale);
            convertView.setTag(holder);
        } else {
            holder = (ChannelHolder) convertView.getTag();
        }
        if (mList.size() > 0) {
            Channel channel = mList.get(position);
            if (channel != null) {
                holder.nameView.setText(channel.getTitle());
                // VIP channels get their own number background and text color selector. The else
                // branch resets a recycled row to the normal style.
                if(channel.isVip()){
                    holder.numView.setBackgroundResource(R.drawable.bg_icon_member_focus);
                    holder.numView.setTextColor(mContext.getResources().getColorStateList(R.color.selector_channel_num_vip_text));
                }else{
                    holder.numView.setBackgroundResource(R.drawable.bg_channel_num_normal);
                    holder.numView.setTextColor(mContext.getResources().getColorStateList(R.color.selector_channel_num_text));
                }
                holder.numView.setText("" + channel.getNum());
                holder.programView.setText("精彩节目");
                if(holder.saleView != null){
                    // The sale image applies only to channels whose ct is "3" and that have at
                    // least one URL. The first URL is mapped to an image address, and an empty
                    // result hides the view.
                    if("3".equals(channel.getCt()) && !channel.getUrls().isEmpty()){
                        String shopImageUrl = ChannelManager.getInstance().getShopImageUrl(channel.getUrls().get(0));
                        if(!TextUtils.isEmpty(shopImageUrl)){
                            holder.saleView.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(shopImageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(holder.saleView);
                        }else{
                            holder.saleView.setImageDrawable(null);
                            holder.saleView.setVisibility(View.GONE);
                        }
                    }else if(holder.saleView.getVisibility() == View.VISIBLE){
                        holder.saleView.setImageDrawable(null);
                        holder.saleView.setVisibility(View.GONE);
                    }
                }
                // A fetch is issued on every bind, including rebinds of the same channel while
                // scrolling.
                ChannelManager.getInstance().fetchChannelEpg(channel, new CurrentProgramListener(this, holder, channel));
            }
        }
        return convertView;
    }

    /**
     * The elements are copied into the emptied list, so later changes to the caller's list do not
     * reach the adapter until setList runs again.
     */
    public void setList(List<Channel> list) {
        mList.clear();
        mList.addAll(0, list);
        notifyDataSetChanged();
    }
}
