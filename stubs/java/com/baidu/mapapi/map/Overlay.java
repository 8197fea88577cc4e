package com.baidu.mapapi.map;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map layer. Each overlay names the items it shows, one line
 * each; MapView lists them instead of drawing.
 */
public abstract class Overlay {
	abstract List<String> lines();
}
