/*
 * Maps hardware key presses on the NumberKeyBoard to the same positions a cell click would give.
 * At a grid edge, it lets D-pad focus leave through the board's discard-focus listener. Only
 * key-down events are handled, and all key-up events return false.
 */
package com.dallelix.live.tv.widget;

import android.view.KeyEvent;
import android.view.View;

class KeyBoardKeyListener implements View.OnKeyListener {

    final NumberKeyBoard board;

    KeyBoardKeyListener(NumberKeyBoard board) {
        this.board = board;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean returnValue = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            returnValue = true;
            // Zero sits at position 10, below the three rows of 1–9.
            if (keyCode == KeyEvent.KEYCODE_0) {
                NumberKeyBoard.keyboardItemClick(board, 10);
            } else if (keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9) {
                // KEYCODE_1..KEYCODE_9 become positions 0–8; for example, KEYCODE_5 gives 4.
                NumberKeyBoard.keyboardItemClick(board, keyCode - KeyEvent.KEYCODE_1);
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Delete maps to position 9, the back key.
                NumberKeyBoard.keyboardItemClick(board, 9);
            } else {
                // The grid is 3 columns by 4 rows: position / 3 is the row and position % 3 the
                // column. Position 5 is row 1, column 2, so only DPAD_RIGHT leaves from it. Edge
                // arrows are consumed even when no listener is set.
                int position = board.getSelectedItemPosition();
                if ((position / 3) == 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (NumberKeyBoard.getOnkeyBoardDiscardFocusListener(board) != null) {
                        NumberKeyBoard.getOnkeyBoardDiscardFocusListener(board).up();
                    }
                } else if ((position % 3) == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (NumberKeyBoard.getOnkeyBoardDiscardFocusListener(board) != null) {
                        NumberKeyBoard.getOnkeyBoardDiscardFocusListener(board).left();
                    }
                } else if ((position % 3) == 2 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (NumberKeyBoard.getOnkeyBoardDiscardFocusListener(board) != null) {
                        NumberKeyBoard.getOnkeyBoardDiscardFocusListener(board).right();
                    }
                } else if ((position / 3) == 3 && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (NumberKeyBoard.getOnkeyBoardDiscardFocusListener(board) != null) {
                        NumberKeyBoard.getOnkeyBoardDiscardFocusListener(board).down();
                    }
                } else {
                    // Inner arrows and all other keys stay unconsumed for default handling.
                    returnValue = false;
                }
            }
        }
        return returnValue;
    }
}
