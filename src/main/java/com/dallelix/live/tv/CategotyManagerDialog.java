/*
 * Dialog that lists the non-fixed channel categories from the presenter and lets the user open or
 * close them, either one at a time or all together. onCreate inflates the layout, wires the three
 * buttons and the list, then fills the list. Every later change flips the closed flag on the
 * shared category objects, refreshes the adapter and hands a full copy of the list to
 * presenter.saveCategoryStates. The presenter is both the only source and the only sink for
 * category data.
 */
package com.dallelix.live.tv;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.Categoty;
import com.dallelix.live.tv.widget.CMListView;
import com.dallelix.live.tv.widget.CategotyManagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * CategotyManagerDialog used to open and close channel categories.
 */
public class CategotyManagerDialog extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	public Button cancelButton;
	public Button allOnButton;
	public Button allOffButton;
	public CMListView channelListView;
	public CategotyManagerAdapter adapter;

	/**
	 * Holds only non-null, non-fixed categories. The adapter is built over this same list object,
	 * so edits to its items appear after notifyDataSetChanged.
	 */
	public List<Categoty> categories = new ArrayList<Categoty>();
	public Context context;

	/**
	 * A reused buffer that is cleared and refilled with every category before each save, so the
	 * presenter receives the whole list rather than just the changed items.
	 */
	public List<Categoty> selectedCategories = new ArrayList<Categoty>();

	public LivePresenter presenter;

	public CategotyManagerDialog(Context context, LivePresenter presenter) {
		super(context);
		this.context = context;
		this.presenter = presenter;
	}

	/**
	 * Execute initialize the category list
	 */
	public void loadCategories() {
		// Entries are appended without replacing existing ones, and null or fixed categories are
		// dropped. For example, [fixed A, B, null, C] adds [B, C].
		List<Categoty> temp = this.presenter.getAllCategories();
		for(Categoty categoty : temp){
			if(categoty != null && !categoty.isIsfixed()){
				this.categories.add(categoty);
			}
		}

		this.adapter = new CategotyManagerAdapter(getContext(),
				this.categories);
		this.channelListView.setAdapter(this.adapter);
		this.channelListView.setSelection(0);
	}

	/**
	 * expand all the categories.
	 */
	public void expandAll(){
		// An empty list does nothing: there is no refresh and no save.
		if(categories != null && categories.size() > 0){
			for(int index = 0; index < categories.size(); ++ index){
				Categoty temp = categories.get(index);
				if(temp != null){
					if(temp.isClosed()){
						temp.setClosed(false);
					}
					// This writes back the same object, which was already changed in place.
					categories.set(index, temp);
				}
			}
			adapter.notifyDataSetChanged();
			this.selectedCategories.clear();
			this.selectedCategories.addAll(categories);
			this.presenter.saveCategoryStates(selectedCategories);
		}
	}

	/**
	 * collapse all the categories.
	 */
	public void collapseAll(){
		if(categories != null && categories.size() > 0){
			for(int index = 0; index < categories.size(); ++ index){
				Categoty temp = categories.get(index);
				if(temp != null){
					if(!temp.isClosed()){
						temp.setClosed(true);
					}
					categories.set(index, temp);
				}
			}
			adapter.notifyDataSetChanged();
			this.selectedCategories.clear();
			this.selectedCategories.addAll(categories);
			this.presenter.saveCategoryStates(selectedCategories);
		}
	}

	/**
	 * toggle all the categories.
	 */
	public void toggleAll(){
		// Each non-null category flips, so [closed, open] becomes [open, closed]. The whole list
		// is then saved, as in the other bulk actions.
		if(categories != null && categories.size() > 0){
			for(int index = 0; index < categories.size(); ++ index){
				Categoty temp = categories.get(index);
				if(temp != null){
					if(temp.isClosed()){
						temp.setClosed(false);
					}else{
						temp.setClosed(true);
					}
					categories.set(index, temp);
				}
			}
			adapter.notifyDataSetChanged();
			this.selectedCategories.clear();
			this.selectedCategories.addAll(categories);
			this.presenter.saveCategoryStates(selectedCategories);
		}
	}

	@Override
	public void onClick(View v) {
		// The cancel button opens every category, the all-on button closes every category, and the
		// all-off button flips each one.
		switch(v.getId()){
		case R.id.btn_categotymanager_cancel:{
			expandAll();
		}
		break;
		case R.id.btn_categotymanager_all_on:{
			collapseAll();
		}
		break;
		case R.id.btn_categotymanager_all_off:{
			toggleAll();
		}
		break;
			default:{

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window feature requests
		// once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.layout_categoty_manager);
		this.channelListView = (CMListView) findViewById(R.id.lv_categotymanager);
		this.channelListView.setOnItemClickListener(this);

		this.cancelButton = (Button) findViewById(R.id.btn_categotymanager_cancel);
		this.allOnButton = (Button) findViewById(R.id.btn_categotymanager_all_on);
		this.allOffButton = (Button) findViewById(R.id.btn_categotymanager_all_off);

		cancelButton.setOnClickListener(this);
		this.allOnButton.setOnClickListener(this);
		this.allOffButton.setOnClickListener(this);

		// This needs channelListView, found above, because loadCategories attaches the adapter to
		// it.
		loadCategories();

		this.channelListView.setSelector(R.drawable.wheel_va_focus);
		this.channelListView.setFocusable(true);
		this.channelListView.setFocusableInTouchMode(true);
		this.channelListView.requestFocus();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// The position indexes categories directly, which matches the rows because the adapter
		// shows this same list. The refresh and save still run when the item is null.
		Categoty temp = categories.get(position);
		if(temp != null){
			if(temp.isClosed()){
				temp.setClosed(false);
			}else{
				temp.setClosed(true);
			}
			categories.set(position, temp);
		}
		adapter.notifyDataSetChanged();
		this.selectedCategories.clear();
		this.selectedCategories.addAll(categories);
		this.presenter.saveCategoryStates(selectedCategories);
	}
}
