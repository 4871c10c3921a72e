/*
 * Marker type with no members; implementers take on nothing but the type itself.
 */
package com.dallelix.live.tv;

public interface EmptyMarker
{
}
