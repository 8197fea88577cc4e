package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKBusLineResult. The stand-in search never makes one; it only types a
 * MKSearchListener callback.
 */
public class MKBusLineResult {
}
