/*
 * Lets the user pick a province from a fixed list shown as a single-choice list dialog. The
 * constructor reads the saved choice, and onCreate checks and scrolls to its row. A click passes
 * the checked name to the presenter's setProvince and then dismisses.
 */
package com.dallelix.live.tv;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.utils.PreferenceStore;
import com.dallelix.live.tv.widget.MListView;

public class ProvinceDialog extends Dialog implements AdapterView.OnItemClickListener {

    public Context context;
	public LivePresenter callback;
    public String savedProvince;
    public String[] provinces = new String[]{"北京", "上海", "天津", "重庆", "黑龙江", "吉林", "辽宁", "内蒙古",
                "河北", "山西", "陕西", "山东", "新疆", "西藏", "青海", "甘肃", "宁夏", "河南", "江苏", "湖北", "浙江", "安徽", "福建",
                "江西", "湖南", "贵州", "四川", "广东", "云南", "广西", "海南", "香港", "澳门", "台湾"};
    public MListView listView;

	public ProvinceDialog(Context context, int theme, LivePresenter callback) {
		super(context, theme);
		// requestWindowFeature must run before any content view is set, which holds here because
		// the constructor runs before onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
		this.context = context;
		this.callback = callback;
        String defaultProvince = PreferenceStore.getInstance().get("sk_province", "广东");
        // Two-level fallback: the explicit sk_set_province wins, then the stored sk_province, then
        // the default name in the call.
        savedProvince = PreferenceStore.getInstance().get("sk_set_province", defaultProvince);
	}

	/**
	 * Substring match, so a name such as "广东省" finds "广东"; no match, or null or empty input,
	 * leaves index 0.
	 */
	public int findProvinceIndex(String province){
        int index = 0;
        // Returns the first listed name contained in the input, scanning in array order; for
        // example "内蒙古自治区" gives 7.
        for(int i = 0; i<provinces.length; i++){
            if(province != null && province.contains(provinces[i])){
                index = i;
                break;
            }
        }
        return index;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.layout_province);
        listView = (MListView) findViewById(R.id.lv_province);
        listView.setOnItemClickListener(this);
        int position = findProvinceIndex(savedProvince);
        // setSelection and setItemChecked use the same index, so focus and the check mark both
        // start on the saved province.
        listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, provinces));
        listView.setSelection(position);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(MListView.CHOICE_MODE_SINGLE);
        listView.setSelector(R.drawable.wheel_va_focus);
        listView.setFocusable(true);
        listView.setFocusableInTouchMode(true);
        listView.requestFocus();
        listView.setItemChecked(position, true);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the checked row rather than the clicked position; in single-choice mode the list
        // checks the clicked row before calling this listener.
        int selectedProvince = listView.getCheckedItemPosition();
        callback.setProvince(provinces[selectedProvince]);
        dismiss();

    }
}
