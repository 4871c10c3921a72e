/*
 * Forwards a click on a NumberKeyBoard cell to the board's item-click listener. Nothing happens
 * when no listener is set.
 */
package com.dallelix.live.tv.widget;

import android.view.View;
import android.widget.AdapterView;

class KeyBoardItemClickListener implements AdapterView.OnItemClickListener {

    final NumberKeyBoard board;

    KeyBoardItemClickListener(NumberKeyBoard board) {
        this.board = board;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (NumberKeyBoard.getOnkeyBoardItemClickListener(board) != null) {
            // The position is passed unchanged, so 9 is the back key and 10 is zero, matching the
            // adapter's cell layout.
            NumberKeyBoard.getOnkeyBoardItemClickListener(board).onkeyBoardItemClick(position);
        }
    }
}
