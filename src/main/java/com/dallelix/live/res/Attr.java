/*
 * Declares no members, so it supplies no constants or behavior.
 */
package com.dallelix.live.res;

public final class Attr {
}
