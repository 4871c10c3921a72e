/*
 * Number keyboard listener that edits the VIP code field of a VipDialog and submits the code
 * through that dialog's presenter. It does nothing until the dialog has found its edit field.
 */
package com.dallelix.live.tv;

import android.text.TextUtils;

import com.dallelix.live.tv.utils.HashUtils;
import com.dallelix.live.tv.widget.NumberKeyBoard;

class VipCodeKeyListener implements NumberKeyBoard.OnkeyBoardItemClickListener {
    final VipDialog dialog;

    VipCodeKeyListener(VipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onkeyBoardItemClick(int keyPosition) {
        if (this.dialog.vipUserEdit != null) {
            String vipCode = this.dialog.vipUserEdit.getText().toString();
            // Position 9 deletes the last character and keeps the cursor at the end; an empty
            // field is left alone.
            if (keyPosition == 9) {
                if (!TextUtils.isEmpty(vipCode)) {
                    vipCode = vipCode.substring(0, vipCode.length() - 1);
                    this.dialog.vipUserEdit.setText(vipCode);
                    this.dialog.vipUserEdit.setSelection(vipCode.length());
                }
            } else if (keyPosition == 11) {
                // The code is sent as its MD5 hash; an empty entry is not sent.
                if (!TextUtils.isEmpty(vipCode)) {
                    this.dialog.presenter.login(HashUtils.md5(this.dialog.vipUserEdit.getText().toString()));
                }
            } else if (keyPosition == 10) {
                // Position 10 appends the digit 0.
                vipCode = vipCode + 0;
                this.dialog.vipUserEdit.setText(vipCode);
                this.dialog.vipUserEdit.setSelection(vipCode.length());
            } else {
                // Any other position p appends p + 1, so positions 0 to 8 type 1 to 9. For
                // example, position 4 appends 5.
                ++keyPosition;
                vipCode = vipCode + keyPosition;
                this.dialog.vipUserEdit.setText(vipCode);
                this.dialog.vipUserEdit.setSelection(vipCode.length());
            }

        }
    }
}
