/*
 * Refills the channel list whenever a child category is highlighted, using the category's keyword
 * to fetch its channels from the presenter. A non-empty result replaces the channel adapter and
 * selects a start row. An empty or null result detaches both the channel and program lists, so
 * each shows its empty view.
 */
package com.dallelix.live.tv;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.Categoty;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.widget.ChannelAdapter;

import java.util.List;

class ChildCategotySelectListener implements AdapterView.OnItemSelectedListener {

    final ProgramGuideDialog popup;

    ChildCategotySelectListener(ProgramGuideDialog pop) {
        this.popup = pop;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // Every move in this list restarts the guide's countdown, so the guide stays open while
        // the user browses.
        popup.restartTimer();
        Adapter adapter = parent.getAdapter();
        Categoty categoty = (Categoty) adapter.getItem(position);
        if (categoty != null) {
            int keyWord = categoty.getKeyword();
            LogUtils.info("childCategotySelectedListener keyword="
                + keyWord);
            int cid;
            List<Channel> channels;
            // The same channels are fetched in both branches; only the start position differs. If
            // the playing channel belongs to another type, the list starts at 0. Otherwise, or
            // with no current channel, it starts at getChannelPos().
            if (popup.presenter.getCurrentChannel() != null && popup.presenter.getCurrentChannel().getCtype() != categoty
                .getKeyword()) {
                channels = popup.presenter.getChannelsByCategory(keyWord);
                cid = 0;
            } else {
                channels = popup.presenter.getChannelsByCategory(keyWord);
                cid = popup.presenter.getChannelPos();
            }

            if (channels != null && channels.size() > 0) {
                // A fresh ChannelAdapter replaces the old one, so rows from the previous category
                // cannot remain.
                if (popup.channelAdapter != null) {
                    popup.channelAdapter.clear();
                    popup.channelAdapter = null;
                }
                popup.channelAdapter = new ChannelAdapter(popup.context);
                popup.channelList.setSelector(R.drawable.list_selector_null);
                popup.channelList.setAdapter(popup.channelAdapter);
                popup.channelAdapter.setList(channels);
                // The selection is set after the list is filled, so cid indexes the new channels.
                // For example, when the playing channel is in the highlighted category, the
                // presenter's channel position is restored.
                popup.channelList.setSelection(cid);
                channels.clear();
            } else {
                // With no channels, both adapters are cleared and removed. An AdapterView with a
                // null adapter shows the empty view that the guide attached in its constructor.
                popup.channelAdapter.clear();
                popup.channelList.setAdapter(null);
                popup.programAdapter.clear();
                popup.programList.setAdapter(null);
            }
        }

    }

    /**
     * Losing the selection leaves the lists unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
