package com.dallelix.live.tv.widget;

/**
 * Owner type of ProvinceHolder. ProvinceDialog lists the provinces through an ArrayAdapter, so
 * nothing builds this one.
 */
class ProvinceAdapter {
}
