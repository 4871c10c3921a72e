/*
 * Rebuilds the menu's line wheel and then its favorite wheel whenever the player controller calls
 * onDone.
 */
package com.dallelix.live.tv;

class MenuUpdateListener implements SimpleCallback {
    final MenuPopupWindow menu;

    MenuUpdateListener(MenuPopupWindow menuPopupWindow) {
        this.menu = menuPopupWindow;
    }

    @Override
    public void onDone() {
        this.menu.updateUrlWheel();
        this.menu.updateFavoriteWheel();
    }
}
