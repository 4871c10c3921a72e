/*
 * Supplies the twelve cells of the NumberKeyBoard grid. Positions 0–8 show digits 1–9, 9 shows a
 * back icon, 10 shows 0, and 11 shows the board's confirm text. Each cell is inflated once and
 * tagged with a NumberKeyHolder. KeyBoardKeyListener relies on this same position layout.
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

import com.dallelix.live.pro.R;

import java.util.ArrayList;
import java.util.List;

class NumberKeyBoardAdapter extends BaseAdapter {

    final NumberKeyBoard board;
    public Context context;
    /**
     * Holds values 1 to 12 by position; only entries 0–8 are displayed as text.
     */
    private List<Integer> digets;

    public NumberKeyBoardAdapter(NumberKeyBoard board, Context context) {
        this.board = board;
        this.context = context;
        this.digets = new ArrayList<Integer>();
        this.digets.add(1);
        this.digets.add(2);
        this.digets.add(3);
        this.digets.add(4);
        this.digets.add(5);
        this.digets.add(6);
        this.digets.add(7);
        this.digets.add(8);
        this.digets.add(9);
        this.digets.add(10);
        this.digets.add(11);
        this.digets.add(12);
    }

    @Override
    public int getCount() {
        // This is 12 after construction, since only the constructor fills the list.
        return digets == null ? 0 : digets.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; listeners work with positions instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberKeyHolder holder = null;
        // Content is set only when a new view is inflated; a reused convertView keeps whatever its
        // earlier position showed.
        if (convertView == null) {
            holder = new NumberKeyHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_number_key_board, null);
            holder.keyText = (TextView) convertView.findViewById(R.id.tv_key_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_key_board);
            if (position == 9) {
                holder.keyText.setText("");
                // Resource 0 removes the text background so only the icon shows.
                holder.keyText.setBackgroundResource(0);
                if (holder.icon != null) {
                    holder.icon.setImageResource(R.drawable.selector_bg_key_board_back);
                    holder.icon.setVisibility(View.VISIBLE);
                }
            } else if (position == 11) {
                // Falls back to a default label when the board has none, and writes it back to the
                // board.
                if (TextUtils.isEmpty(board.confirmText)) {
                    board.confirmText = "确定";
                }
                holder.keyText.setText(board.confirmText);
                holder.keyText.setTextSize(25);
            } else if (position == 10) {
                holder.keyText.setText("0");
                holder.keyText.setTextSize(25);
            } else {
                // Positions 0–8 show their stored value; for example, position 4 shows "5".
                holder.keyText.setText(digets.get(position) + "");
                holder.keyText.setTextSize(25);
            }
            convertView.setTag(holder);
        } else {
            holder = (NumberKeyHolder) convertView.getTag();
        }
        return convertView;
    }

}
