package com.dallelix.andserver.route;

import com.dallelix.andserver.RequestHandler;

import java.util.Map;

/**
 * 路由
 *
 */
public interface RouteRegistry {

    /**
     * register
     *
     * @param pages 需要将路劲注册到这里来
     */
    void register(Map<String, RequestHandler> pages);
}
