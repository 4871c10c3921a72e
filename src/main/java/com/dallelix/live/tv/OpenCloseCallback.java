package com.dallelix.live.tv;

/**
 * Receives paired open and close events.
 */
public interface OpenCloseCallback {
	
	public void onOpen();
	
	public void onClose();

}
