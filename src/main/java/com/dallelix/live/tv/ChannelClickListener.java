package com.dallelix.live.tv;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.dallelix.live.tv.data.bean.Channel;

/**
 * A channel click plays that channel and closes the guide. A null item clears the custom channels only
 * when hasEmptyOption is set; otherwise the click is ignored.
 */
class ChannelClickListener  implements AdapterView.OnItemClickListener {

    final ProgramGuideDialog popup;
    ChannelClickListener(ProgramGuideDialog pop) {
        this.popup = pop;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Adapter adapter = parent.getAdapter();
        Channel channel = (Channel) adapter.getItem(position);
        if (channel != null) {
            popup.presenter.playChannel(channel);
            popup.dismiss();
        } else if (popup.hasEmptyOption) {
            popup.presenter.clearCustomChannels();
            popup.dismiss();
        }
    }
}
