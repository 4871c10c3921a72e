/*
 * Serializable holder with public fields, a channel id and two string lists named notOpenFrom and
 * times, which callers read and write directly.
 */
package com.dallelix.live.tv.data.bean;

import java.io.Serializable;
import java.util.List;

public class StartChannelInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<String> notOpenFrom;
    public String channelId;
    public List<String> times;
}
