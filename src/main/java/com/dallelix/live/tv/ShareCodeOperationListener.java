/*
 * Validates the code typed in the menu's ShareCodeView when that view signals an operation, using
 * the same rules as the confirm key in KeyboardClickListener. On success it stores the code,
 * notifies the player controller and closes the menu; otherwise it shows a toast.
 */
package com.dallelix.live.tv;

import android.text.TextUtils;
import android.widget.Toast;

import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.PreferenceStore;
import com.dallelix.live.tv.widget.ShareCodeView;

class ShareCodeOperationListener implements ShareCodeView.TextOperationListener {
    final MenuPopupWindow menu;

    ShareCodeOperationListener(MenuPopupWindow menuPopupWindow) {
        this.menu = menuPopupWindow;
    }

    @Override
    public void onOperation() {
        LogUtils.info("TextOperationListener");
        String shareCodeInput = this.menu.shareCodeView.getText();
        LogUtils.info("text=" + shareCodeInput);
        // Empty input only shows a toast, and the menu stays open.
        if (TextUtils.isEmpty(shareCodeInput)) {
            Toast.makeText(this.menu.context, "分享码不能为空", Toast.LENGTH_SHORT).show();
        } else if (this.menu.shareCodeCheck || shareCodeInput.length() != 6) {
            if (this.menu.shareCode == Integer.valueOf(shareCodeInput).intValue()) {
                PreferenceStore.getInstance().putInt("sk_sharecode_code_input", this.menu.shareCode);
                this.menu.playerController.showShareSuccess();
                this.menu.dismiss();
                return;
            }
            Toast.makeText(this.menu.context, "错误的分享码", Toast.LENGTH_SHORT).show();
        } else {
            PreferenceStore.getInstance().putInt("sk_sharecode_code_input", Integer.valueOf(shareCodeInput).intValue());
            this.menu.playerController.showShareSuccess();
            this.menu.dismiss();
        }
    }
}
