/*
 * Callbacks that an implementation receives for a host view and a bordered view on attach, detach,
 * layout, scroll, touch-mode and focus changes. onFocusChanged also passes the focused view.
 */
package com.dallelix.live.tv.leanback.widget;

import android.view.View;

public interface IMetroViewBorder {
	public void onAttach(View view, View borderedView);

	public void onDetach(View view, View borderedView);

	public void onMLayout(View view, View borderedView);

	public void onScrollChanged(View view, View borderedView);

	public void onTouchModeChanged(View view, View borderedView,
			boolean isTouchMode);

	public void onFocusChanged(View view, View borderedView, View focusedView);
}
