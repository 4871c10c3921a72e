/*
 * Receives integer event ids that Api.reportEvent forwards from native code.
 */
package com.norleria.sdk;

public interface OnEventListener {
	void onEvent(int event);
}
