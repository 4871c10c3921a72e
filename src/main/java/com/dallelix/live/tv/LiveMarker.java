/*
 * Empty marker interface; it declares no members and no behaviour.
 */
package com.dallelix.live.tv;

public interface LiveMarker {
}
