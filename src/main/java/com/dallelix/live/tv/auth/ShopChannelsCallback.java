package com.dallelix.live.tv.auth;

import com.dallelix.live.tv.ShopChannelsListener;
import com.dallelix.live.tv.data.DBManager;
import com.dallelix.live.tv.data.bean.ShopChannel;
import com.dallelix.live.tv.utils.CryptoHelper;
import com.dallelix.live.tv.utils.JsonUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Decrypts and stores the shop channel list. On failure it falls back to the stored list: onLoaded
 * if that list is not empty, else onFailed.
 */
class ShopChannelsCallback implements Callback {
    final ConfigLoader owner;
    private final ShopChannelsListener listener;

     ShopChannelsCallback(ConfigLoader owner, ShopChannelsListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (!DBManager.getInstance().isEmptyShopChannelsList()) {
            listener.onLoaded();
        } else {
            listener.onFailed();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response != null) {
                String json = response.body().string();
                String decryptJson = CryptoHelper.getInstance().decrypt(json);
                List<ShopChannel> shopChannels = JsonUtils.parseJsonList(decryptJson, ShopChannel.class);
                // A null parse reports onFailed even when stored shop channels exist.
                if (shopChannels != null) {
                    DBManager.getInstance().insertShopChannels(shopChannels);
                    // The result depends on the database after the insert, not on the size of the
                    // parsed list.
                    if (!DBManager.getInstance().isEmptyShopChannelsList()) {
                        listener.onLoaded();
                    } else {
                        listener.onFailed();
                    }
                } else {
                    listener.onFailed();
                }
                response.body().close();
                response.close();
            } else {
                if (!DBManager.getInstance().isEmptyShopChannelsList()) {
                    listener.onLoaded();
                } else {
                    listener.onFailed();
                }
            }
        }catch (IOException t){
            if (!DBManager.getInstance().isEmptyShopChannelsList()) {
                listener.onLoaded();
            } else {
                listener.onFailed();
            }
        }
    }
}
