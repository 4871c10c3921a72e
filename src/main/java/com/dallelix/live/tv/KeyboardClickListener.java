/*
 * Maps NumberKeyBoard presses onto the menu's ShareCodeView and, on the confirm key, checks the
 * typed share code against the menu's stored code. A successful code is saved under
 * sk_sharecode_code_input, reported through showShareSuccess, and closes the menu.
 */
package com.dallelix.live.tv;

import android.text.TextUtils;
import android.widget.Toast;

import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.PreferenceStore;
import com.dallelix.live.tv.widget.NumberKeyBoard;

class KeyboardClickListener implements NumberKeyBoard.OnkeyBoardItemClickListener {
    final MenuPopupWindow menu;

    KeyboardClickListener(MenuPopupWindow menuPopupWindow) {
        this.menu = menuPopupWindow;
    }


    @Override
    public void onkeyBoardItemClick(int keyIndex) {
        // Indexes 9, 10 and 11 mean delete, 0 and confirm. Any other index i types the digit i +
        // 1, so index 0 types 1 and index 8 types 9.
        if (keyIndex == 9) {
            this.menu.shareCodeView.deleteLast();
        } else if (keyIndex == 11) {
            String shareCodeInput = this.menu.shareCodeView.getText();
            LogUtils.info("text=" + shareCodeInput);
            if (TextUtils.isEmpty(shareCodeInput)) {
                Toast.makeText(this.menu.context, "分享码不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else if (this.menu.shareCodeCheck || shareCodeInput.length() != 6) {
                if (this.menu.shareCode == Integer.valueOf(shareCodeInput).intValue()) {
                    PreferenceStore.getInstance().putInt("sk_sharecode_code_input", this.menu.shareCode);
                    this.menu.playerController.showShareSuccess();
                    this.menu.dismiss();
                    return;
                }
                Toast.makeText(this.menu.context, "错误的分享码", Toast.LENGTH_SHORT).show();
                return;
            } else {
                PreferenceStore.getInstance().putInt("sk_sharecode_code_input", Integer.valueOf(shareCodeInput).intValue());
                this.menu.playerController.showShareSuccess();
                this.menu.dismiss();
                return;
            }
        } else if (keyIndex == 10) {
            this.menu.shareCodeView.appendText("0");
        } else {
            this.menu.shareCodeView.appendText((keyIndex + 1) + "");
        }
    }
}
