/*
 * Keeps the program guide in step with the highlighted channel. Each selection restarts the
 * guide's countdown and records the channel and its appointments on the guide. It then rebuilds
 * the date grid so the same date list starts again on today. The dialog's fields are shared state:
 * this listener writes channel, appointments and dateAdapter, which other parts of the guide read.
 */
package com.dallelix.live.tv;

import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.utils.LogUtils;

class ChannelSelectListener implements AdapterView.OnItemSelectedListener {

        final ProgramGuideDialog popup;
        ChannelSelectListener(ProgramGuideDialog pop) {
            this.popup = pop;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   final int position, long id) {
            popup.restartTimer();

            // The first selection moves focus into the channel list once, and clearing the flag
            // keeps later selections from taking focus again.
            if (popup.firstChannelSelect) {
                popup.channelList.requestFocus();
                popup.channelList.requestFocusFromTouch();
                popup.firstChannelSelect = false;
            }

            Adapter adapter = parent.getAdapter();
            popup.channel = (Channel) adapter.getItem(position);
            // A null item keeps the appointments of the previously selected channel.
            if (popup.channel != null) {
                popup.appointments = popup.presenter.getAppointments(popup.channel.getId());
            }
            // 设置时间适配器
            popup.dateGridPresenter.onUnbindViewHolder(popup.dateGridHolder);
            if (popup.dateAdapter != null) {
                popup.dateAdapter.clear();
                popup.dateAdapter = null;
            }
            popup.dateAdapter = new ArrayObjectAdapter(popup.datePresenter);
            popup.dateGridPresenter.onBindViewHolder(popup.dateGridHolder, popup.dateAdapter);
            popup.dateAdapter.addAll(0, popup.dates);
            // Position 6 is today, because the guide fills dates with day offsets -6 through 3, so
            // offset 0 sits at index 6.
            popup.dateGridHolder.getGridView().setSelectedPosition(6);

            LogUtils.info("channelSelectedListener ");

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            popup.dateGridPresenter.onUnbindViewHolder(popup.dateGridHolder);
            // Unlike onItemSelected, the old date adapter is not cleared before it is replaced.
            popup.dateAdapter = new ArrayObjectAdapter(popup.datePresenter);
            popup.dateGridPresenter.onBindViewHolder(popup.dateGridHolder, popup.dateAdapter);
            popup.dateAdapter.addAll(0, popup.dates);
            popup.dateGridHolder.getGridView().setSelectedPosition(6);
        }
    }
