/*
 * Full-screen popup program guide with five linked columns: main categories, child categories,
 * channels, a date grid and the programs for a date. The constructor inflates the layout, builds
 * ten dates around today and attaches listener objects. Those listeners hold this dialog and read
 * and write its package-private fields (channel, appointments, the adapters, firstChannelSelect).
 * Every selection or focus change calls restartTimer. Right on the channel list opens the program
 * panel and focuses the date area, left on the program list returns focus to the date area, and
 * dismiss cancels the timer and releases the adapters.
 */
package com.dallelix.live.tv;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.OnItemViewSelectedListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.AppointmentInfo;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.data.bean.Mdate;
import com.dallelix.live.tv.data.bean.ProgramInfo;
import com.dallelix.live.tv.leanback.widget.DateViewPresenter;
import com.dallelix.live.tv.leanback.widget.VerticalGridPresenter;
import com.dallelix.live.tv.utils.DateUtil;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.widget.CategotyAdapter;
import com.dallelix.live.tv.widget.ChannelAdapter;
import com.dallelix.live.tv.widget.ChildCategotyAdapter;
import com.dallelix.live.tv.widget.DateProgramAdapter;
import com.dallelix.live.tv.widget.MListView;
import com.dallelix.live.tv.widget.ScaleLinearLayout;
import com.dallelix.live.tv.widget.ScaleRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ProgramGuideDialog extends PopupWindow implements View.OnFocusChangeListener, View.OnKeyListener {
    public View contentView;
    public Context context;
    public LivePresenter presenter;

    ProgramInfo selectedProgram;

    Channel channel;

    public MListView channelList;
    private View noDataView;
    public CategotyAdapter categotyAdapter;
    public ChannelAdapter channelAdapter;

    View headerView;

    private ScaleLinearLayout programLayout;
    private ScaleRelativeLayout tipRightLayout;
    private ScaleRelativeLayout dateLayout;
    public TextView dateTopText;
    public TextView dateBottomText;
    VerticalGridPresenter dateGridPresenter;
    VerticalGridPresenter.ViewHolder dateGridHolder;
    DateViewPresenter datePresenter;

    ArrayObjectAdapter dateAdapter;

    ListView programList;
    DateProgramAdapter programAdapter;
    /**
     * Cleared by the channel selection listener after it first moves focus to the channel list.
     */
    boolean firstChannelSelect = true;
    boolean hasEmptyOption = false;

    ViewStub categotyStub;
    private ViewStub channelStub;

    public MListView categotyList;

    public MListView childCategotyList;

    public ChildCategotyAdapter childCategotyAdapter;

    /**
     * Row of the program list to select, written by filterPrograms.
     */
    int clickedPosition = -1;

    int selectedProgramPos = 0;

    List<AppointmentInfo> appointments;

    public CountDownTimer timer;

    /**
     * Ten day entries for offsets -6 through 3 from today. Index 6 (offset 0) is the default
     * selection.
     */
    List<Mdate> dates = new ArrayList<Mdate>();

    public ProgramGuideDialog(Activity context, final LivePresenter presenter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.layout_program2, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(cd);
        setOutsideTouchable(true);
        setFocusable(true);

        update();
        // The application context is stored, while the adapters below receive the Activity itself.
        this.context = context.getApplicationContext();
        this.presenter = presenter;

        // Loading appointments for the playing channel lets filterPrograms mark booked programs
        // before the user selects any channel.
        channel = this.presenter.getCurrentChannel();
        if (channel != null) {
            appointments = this.presenter.getAppointments(channel.getId());
        }

        categotyStub = (ViewStub) contentView.findViewById(R.id.stub1);
        channelStub = (ViewStub) contentView.findViewById(R.id.stub2);
        categotyStub.inflate();
        channelStub.inflate();
        categotyStub.setVisibility(View.GONE);
        categotyList = (MListView) contentView
            .findViewById(R.id.lv_categoty);
        categotyList.setOnFocusChangeListener(this);
        categotyList.setOnItemSelectedListener(categotySelectedListener);
        categotyAdapter = new CategotyAdapter(context,
            this.presenter.getMainCategories());
        categotyList.setAdapter(categotyAdapter);

        childCategotyList = (MListView) contentView
            .findViewById(R.id.lv_child_categoty);
        childCategotyList.setOnFocusChangeListener(this);
        childCategotyList
            .setOnItemSelectedListener(childCategotySelectedListener);
        childCategotyAdapter = new ChildCategotyAdapter(context);
        childCategotyList.setAdapter(childCategotyAdapter);

        channelList = (MListView) contentView
            .findViewById(R.id.lv_channel);
        // The empty view joins the channel list's parent, and the list shows it whenever its
        // adapter is null or empty.
        noDataView = LayoutInflater.from(context).inflate(R.layout.layout_vertical_nodata, channelList, false);
        ((ViewGroup) channelList.getParent()).addView(noDataView);
        channelList.setEmptyView(noDataView);

        channelList.setOnItemSelectedListener(channelSelectedListener);
        channelAdapter = new ChannelAdapter(context);
        channelList.setAdapter(channelAdapter);
        channelList.setOnItemClickListener(channelClickListener);
        channelList.setOnKeyListener(this);

        headerView = LayoutInflater.from(context).inflate(R.layout.layout_item_header, channelList, false);

        programLayout = (ScaleLinearLayout) contentView.findViewById(R.id.sly_program);
        tipRightLayout = (ScaleRelativeLayout) contentView.findViewById(R.id.relative_tip_right);

        dateLayout = (ScaleRelativeLayout) contentView.findViewById(R.id.relative_program_date);
        dates.add(DateUtil.getDateWithWeek(-6));
        dates.add(DateUtil.getDateWithWeek(-5));
        dates.add(DateUtil.getDateWithWeek(-4));
        dates.add(DateUtil.getDateWithWeek(-3));
        dates.add(DateUtil.getDateWithWeek(-2));
        dates.add(DateUtil.getDateWithWeek(-1));
        dates.add(DateUtil.getDateWithWeek(0));
        dates.add(DateUtil.getDateWithWeek(1));
        dates.add(DateUtil.getDateWithWeek(2));
        dates.add(DateUtil.getDateWithWeek(3));

        dateTopText = (TextView) contentView.findViewById(R.id.tv_date_top);
        dateBottomText = (TextView) contentView.findViewById(R.id.tv_date_bottom);
        dateGridPresenter = new VerticalGridPresenter(R.layout.layout_vertical_date, R.id.verticalgridViewDate);
        dateGridPresenter.setNumberOfColumns(1);
        dateGridPresenter.setOnItemViewSelectedListener(dateSelectedListener);
        ViewGroup dateVG = (ViewGroup) contentView.findViewById(R.id.vg_date);
        dateGridHolder = dateGridPresenter.onCreateViewHolder(dateVG);
        dateVG.addView(dateGridHolder.view);
        datePresenter = new DateViewPresenter(context);

        // Same rebind sequence the channel listener uses. dateAdapter is still null here, so the
        // clear step is skipped.
        dateGridPresenter.onUnbindViewHolder(dateGridHolder);
        if (dateAdapter != null) {
            dateAdapter.clear();
            dateAdapter = null;
        }
        dateAdapter = new ArrayObjectAdapter(datePresenter);
        dateGridPresenter.onBindViewHolder(dateGridHolder, dateAdapter);
        dateAdapter.addAll(0, dates);
        dateGridHolder.getGridView().setSelectedPosition(6);

        programList = (ListView) contentView.findViewById(R.id.lv_date_program);
        // noDataView now points at the program list's own empty view. Making it non-focusable
        // keeps D-pad focus from landing on it.
        noDataView = LayoutInflater.from(context).inflate(R.layout.layout_vertical_nodata, programList, false);
        ((ViewGroup) programList.getParent()).addView(noDataView);

        noDataView.setFocusable(false);
        noDataView.setFocusableInTouchMode(false);
        programList.setEmptyView(noDataView);

        programAdapter = new DateProgramAdapter(context);
        programList.setAdapter(programAdapter);
        programList.setOnItemClickListener(programClickListener);
        programList.setOnItemSelectedListener(programSelectedListener);
        programList.setOnKeyListener(this);

        programList.setOnFocusChangeListener(this);

        // The main category list takes initial focus and is positioned on the presenter's current
        // main category.
        categotyList.setFocusable(true);
        categotyList.setFocusableInTouchMode(true);
        categotyList.requestFocus();
        categotyList.requestFocusFromTouch();
        categotyList.setSelector(R.drawable.wheel_val);
        categotyList.setSelection(this.presenter.getMainCategoryPos());
        channelList.setFocusable(true);
        channelList.setFocusableInTouchMode(true);
        childCategotyList.setFocusable(true);
        childCategotyList.setFocusableInTouchMode(true);
    }

    /**
     * Returns a new list built from list. The last program with status 0 sets selectedProgramPos.
     * When appointments exist, programs whose start time matches one are set to status 3, and the
     * caller's objects change too. Without appointments, status-2 programs are removed if the
     * channel has no back URLs. For example, statuses [2,0,2] remove the first, leave the second
     * at index 0, remove the third, and give selectedProgramPos 0.
     */
    public List<ProgramInfo> filterPrograms(List<ProgramInfo> list) {
        List<ProgramInfo> programs = new ArrayList<ProgramInfo>();
        programs.clear();
        programs.addAll(list);
        if (list != null && list.size() > 0) {
            ProgramInfo temp = null;
            // 遍历节目 没有回看地址时去掉已播的节目
            for (ProgramInfo p : list) {
                if (p.getPlayStatus() == 0) {
                    selectedProgramPos = programs.indexOf(p);
                    LogUtils.info("selectedPos =" + selectedProgramPos);
                    temp = p;

                } else {
                    // 标注预约的节目
                    if (appointments != null && appointments.size() > 0) {
                        for (AppointmentInfo ai : appointments) {
                            int pos = list.indexOf(p);
                            // 节目的开始时间和预约的开始时间一致
                            if (ai.getStartTime() == p.getPlayStartTm()) {
                                p.setPlayStatus(3);
                                programs.set(pos, p);
                            }
                        }
                    } else if (p.getPlayStatus() == 2 && (channel.getBackurls() == null || channel.getBackurls().isEmpty())) {
                        programs.remove(p);
                        if (temp != null) {
                            // Removals shift indices, so the saved status-0 program is looked up
                            // again in the shrunken list.
                            selectedProgramPos = programs.indexOf(temp);
                        }
                    }
                }
            }

        }
        return programs;
    }

    /**
     * Cancels any running countdown and always starts a fresh one of 10 seconds with 1-second
     * ticks.
     */
    public void restartTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timer == null) {
            timer = new DismissCountDownTimer(this, 10000L, 1000L).start();
        }
    }

    /**
     * Shows the week labels of the dates just above and below selectedPos, with the trailing 天 or
     * leading 周 removed. A label matching neither leaves that text unchanged. At either end the
     * missing neighbour is blank; for example, position 0 clears the top label, and position 9 of
     * 10 clears the bottom one.
     */
    public void updateDateLabels(int selectedPos) {
        int bottom = selectedPos + 1;
        int top = selectedPos - 1;
        if (bottom > dateAdapter.size() - 1) {
            dateBottomText.setText("");
        } else {
            Mdate temp = (Mdate) dateAdapter.get(bottom);
            String tstr = temp.getWeek();
            if (tstr.endsWith("天")) {
                dateBottomText.setText(tstr.replace("天", ""));
            } else if (tstr.startsWith("周")) {
                dateBottomText.setText(tstr.replace("周", ""));
            }

        }
        if (top < 0) {
            dateTopText.setText("");
        } else {
            Mdate temp = (Mdate) dateAdapter.get(top);
            String tstr = temp.getWeek();
            if (tstr.endsWith("天")) {
                dateTopText.setText(tstr.replace("天", ""));
            } else if (tstr.startsWith("周")) {
                dateTopText.setText(tstr.replace("周", ""));
            }

        }
        dateTopText.setScaleX(3F);
        dateTopText.setScaleY(3F);
        dateBottomText.setScaleX(3F);
        dateBottomText.setScaleY(3F);
    }

    /**
     * Stops the timer and empties the adapters and date list before the window closes.
     */
    @Override
    public void dismiss() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (categotyAdapter != null) {
            categotyAdapter = null;
        }
        if (childCategotyAdapter != null) {
            childCategotyAdapter.clear();
            childCategotyAdapter = null;
        }
        if (channelAdapter != null) {
            channelAdapter.clear();
            channelAdapter = null;
        }
        if (dateAdapter != null) {
            dateAdapter.clear();
            dateAdapter = null;
        }
        if (dates != null) {
            dates.clear();
            dates = null;
        }
        super.dismiss();
    }

    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * the constructor attaches them.
     */
    AdapterView.OnItemClickListener channelClickListener = new ChannelClickListener(this);

    AdapterView.OnItemSelectedListener channelSelectedListener = new ChannelSelectListener(this);

    AdapterView.OnItemSelectedListener childCategotySelectedListener = new ChildCategotySelectListener(this);

    AdapterView.OnItemSelectedListener categotySelectedListener = new CategorySelectedListener(this);

    OnItemViewSelectedListener dateSelectedListener = new DateSelectedListener(this);

    AdapterView.OnItemSelectedListener programSelectedListener = new RefreshOnSelectListener(this);

    AdapterView.OnItemClickListener programClickListener = new ProgramItemClickListener(this);

    /**
     * Any focus change keeps the guide alive. When either category list gains focus, the tip panel
     * replaces the program panel.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        restartTimer();
        if (v.getId() == R.id.lv_categoty) {
            if (hasFocus) {
                tipRightLayout.setVisibility(View.VISIBLE);
                programLayout.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.lv_child_categoty) {
            if (hasFocus) {
                tipRightLayout.setVisibility(View.VISIBLE);
                programLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean flag = false;
        if (v.getId() == R.id.lv_channel &&
            keyCode == KeyEvent.KEYCODE_DPAD_RIGHT &&
            event.getAction() == KeyEvent.ACTION_DOWN) {
            tipRightLayout.setVisibility(View.GONE);
            programLayout.setVisibility(View.VISIBLE);
            dateLayout.requestFocus();
            dateLayout.requestFocusFromTouch();

            flag = true;
        } else if (v.getId() == R.id.lv_date_program &&
            keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
            event.getAction() == KeyEvent.ACTION_DOWN) {
            dateLayout.requestFocus();
            dateLayout.requestFocusFromTouch();
            flag = true;
        }
        return flag;
    }

}
