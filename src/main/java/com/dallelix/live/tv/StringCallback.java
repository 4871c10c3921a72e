/*
 * Single callback handing back one string result; queryChannelEpg passes it to loadProgramInfo.
 */
package com.dallelix.live.tv;

public interface StringCallback {
    void onResult(String result);
}
