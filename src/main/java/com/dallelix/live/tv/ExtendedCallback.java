package com.dallelix.live.tv;

/**
 * Adds nothing to BasePresenter; it only gives that type another name.
 */
public interface ExtendedCallback extends BasePresenter
{
}
