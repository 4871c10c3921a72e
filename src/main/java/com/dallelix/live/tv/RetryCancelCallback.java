package com.dallelix.live.tv;

/**
 * Receives the user's choice to retry or to cancel.
 */
public interface RetryCancelCallback {

	public void onRetry();

	public void onCancel();
}
