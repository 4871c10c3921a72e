package com.dallelix.live.tv;

import com.dallelix.live.tv.utils.PreferenceStore;

class DexVersionCallback implements PositionCallback {

    final StartupConfigCallback owner;

    DexVersionCallback(StartupConfigCallback owner) {
        this.owner = owner;
    }

    /**
     * The dex version is stored only while the view is attached, so a result arriving after
     * detachView() is not saved.
     */
    @Override
    public void onIndexSelected(int index) {
        if (owner.presenter.isViewAttached()) {
            PreferenceStore.getInstance().put("dexVersion", index);
        }
    }
}
