/*
 * Reacts to a category being highlighted in the programme guide by rebuilding the guide's
 * child-category and channel lists from the presenter. If the presenter returns child categories,
 * the child stub is shown and channels come from one child: the restored row or the first.
 * Otherwise channels come from the category's own keyword and the child list is hidden. Everything
 * it changes, such as adapters, the header view, hasEmptyOption and the stub's visibility, lives
 * on the owning ProgramGuideDialog. It builds fresh adapters on each selection rather than reusing
 * the old ones.
 */
package com.dallelix.live.tv;

import android.view.View;
import android.widget.AdapterView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.Categoty;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.widget.ChannelAdapter;
import com.dallelix.live.tv.widget.ChildCategotyAdapter;

import java.util.List;

class CategorySelectedListener implements AdapterView.OnItemSelectedListener {

    final ProgramGuideDialog owner;

	CategorySelectedListener(ProgramGuideDialog program) {
        this.owner = program;
    }

	public void onItemSelected(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Channel row to select. It stays 0 when a current channel exists whose ctype differs from
		// this category's keyword; otherwise it becomes the presenter's saved channel position.
		int post = 0;
		LogUtils.info("categotySelectedListener");
		// Any category move counts as activity, so the auto-dismiss countdown starts over.
		owner.restartTimer();
		Categoty item = (Categoty) adapterView.getAdapter().getItem(position);
		if (null != item) {
			int selectedTag = item.getKeyword();
			// Keyword 9000 is the only category that gets the header view; every other keyword
			// removes it, and hasEmptyOption records which case applies.
			if (selectedTag == 9000) {
				// The adapter is detached before addHeaderView because older platform ListView
				// throws when a header is added after an adapter is set.
				owner.channelList.setAdapter(null);
				owner.channelList.addHeaderView(owner.headerView);
				owner.hasEmptyOption = true;
			} else {
                owner.channelList.removeHeaderView(owner.headerView);
				owner.hasEmptyOption = false;
			}
			int pType = item.getKeyword();
			LogUtils.info("keyword="+ pType);
			List<Categoty> categoties = owner.presenter
					.getCategories(pType);
			// A non-empty child list takes this branch: the stub is shown and channels come from
			// one child category.
			if (categoties!=null && categoties.size()>0 ) {
                owner.categotyStub.setVisibility(View.VISIBLE);
				// show categoties
				if (null != owner.childCategotyAdapter) {
                    // The old child adapter is cleared and dropped before a fresh one is built.
                    owner.childCategotyAdapter.clear();
                    owner.childCategotyAdapter = null;
				}
                owner.childCategotyAdapter = new ChildCategotyAdapter(owner.context);
                owner.childCategotyList
						.setSelector(R.drawable.list_selector_null);
                owner.childCategotyList.setAdapter(owner.childCategotyAdapter);
                owner.childCategotyAdapter.setList(categoties);
				int childPost = 0;
				// The saved child row is restored only on the first selection, and only when the
				// current category's ptype equals this keyword; otherwise row 0 is used. Example:
				// current ptype 5, selected keyword 5 on first selection gives
				// getChildCategoryPos(), while keyword 7 gives 0.
				if (owner.firstChannelSelect
						&& (owner.presenter
								.getCurrentCategory() != null)
						&& owner.presenter
								.getCurrentCategory().getPtype() == item
								.getKeyword()) {
					childPost = owner.presenter.getChildCategoryPos();
				}
                owner.childCategotyList.setSelection(childPost );
				LogUtils
						.info("categoties size="+ categoties.size());
				LogUtils.info("categoties post="+ childPost
						);

				// childPost comes from getChildCategoryPos() when restoring, so it must be a valid
				// index into categoties or get() throws.
				Categoty childItem = categoties.get(childPost);
				int keyword = childItem.getKeyword();
				
				List<Channel> channels;
				// Both branches load the same channels; only the else branch also restores the
				// saved position from getChannelPos().
				if (owner.presenter
						.getCurrentChannel() != null
						&& owner.presenter.getCurrentChannel()
								.getCtype() != item.getKeyword()) {
					channels = owner.presenter.getChannelsByCategory(keyword);
				} else {
					channels = owner.presenter.getChannelsByCategory(keyword);
					post = owner.presenter.getChannelPos();
				}
				// With channels present the channel list is rebuilt; with none, the channel and
				// programme lists are both emptied.
				if (channels != null && channels.size() > 0) {
					//release old adapter
					if(null != owner.channelAdapter)
					{
                        owner.channelAdapter.clear();
                        owner.channelAdapter = null;
					}
                    owner.channelAdapter = new ChannelAdapter(owner.context);
					
                    owner.channelList.setSelector(R.drawable.list_selector_null);
                    owner.channelList
							.setAdapter(owner.channelAdapter);
					owner.channelAdapter.setList(channels);
					owner.channelList.setSelection(post);
					channels.clear();
				} else {
                    owner.channelAdapter.clear();
                    owner.channelList.setAdapter(null);
                    owner.programAdapter.clear();
                    owner.programList.setAdapter(null);
				}
				categoties.clear();
			} else {
				// No child categories: channels are loaded directly by the category keyword.
				List<Channel> channels;
				if (owner.presenter
						.getCurrentChannel() != null
						&& owner.presenter.getCurrentChannel()
								.getCtype() != item.getKeyword()) {
					channels = owner.presenter.getChannelsByCategory(pType);
				} else {
					channels = owner.presenter.getChannelsByCategory(pType);
					post = owner.presenter.getChannelPos();
					// With the header row present, the saved index is shifted past it so the same
					// channel stays selected. Example: saved position 2 becomes 3.
					if(owner.hasEmptyOption)
					{
						post ++;
					}
				}
				if (channels != null && channels.size() > 0) {
                    // Assumes childCategotyAdapter exists, even though this branch only runs for a
                    // category with no children.
                    owner.childCategotyAdapter.clear();
                    owner.childCategotyList.setAdapter(null);
                    owner.categotyStub.setVisibility(View.GONE);
					// show channel
					if(null != owner.channelAdapter)
					{
                        owner.channelAdapter.clear();
                        owner.channelAdapter = null;
					}
                    owner.channelAdapter = new ChannelAdapter(owner.context);
					
                    owner.channelList.setSelector(R.drawable.list_selector_null);
                    owner.channelList
							.setAdapter(owner.channelAdapter);
					owner.channelAdapter.setList(channels);
					
					owner.channelList.setSelection(post);
					channels.clear();
				} else {
                    // No channels at all: child, channel and programme lists are all emptied and
                    // the stub is hidden.
                    owner.childCategotyAdapter.clear();
                    owner.childCategotyList.setAdapter(null);
                    owner.channelAdapter.clear();
                    owner.channelList.setAdapter(null);
                    owner.programAdapter.clear();
                    owner.programList.setAdapter(null);
                    owner.categotyStub.setVisibility(View.GONE);
				}
			}
			// On the first selection with the child list visible, the null selector set above is
			// swapped for wheel_val.
			if (owner.firstChannelSelect && owner.childCategotyList.getVisibility() == View.VISIBLE) {
                owner.childCategotyList
						.setSelector(R.drawable.wheel_val);
			}
		}
	}

	public void onNothingSelected(AdapterView<?> adapterView) {

	}

}
