package com.dallelix.live.tv;

/**
 * OnPositionSelectedListener used as a selected position callback.
 * 
 */
interface OnPositionSelectedListener {

	/**
	 * Called with the selected position.
	 *
	 * @param position the selected position
	 */
	void onPositionSelected(int position);
}
