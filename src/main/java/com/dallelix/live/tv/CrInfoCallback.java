package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.CrInfo;

/**
 * Told when CrInfo has loaded, and when loading it failed.
 */
public interface CrInfoCallback {
    
    public void onCrInfoLoaded(CrInfo pinfo);

	public void onCrInfoFailed();

}
