/*
 * Stand-in for the Baidu map, which can't be had here: only the type.
 */
package com.baidu.mapapi.map;

public class BaiduMap {
}
