package com.dallelix.live.tv;

/**
 * Adds nothing to MainHandlerTask; it only gives that type another name.
 */
public interface ExtendedCallback extends MainHandlerTask
{
}
