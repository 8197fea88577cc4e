package com.umeng.common;

/**
 * Stand-in for the Umeng SDK's log switch. The stand-ins write no log, so it is only kept.
 */
public class Log {
	public static boolean LOG = true;
}
