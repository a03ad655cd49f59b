/*
 * Stand-in for the Baidu location service, which can't be had here: nothing is located.
 */
package com.baidu.location;

public class LocationClient {

	/**
	 * Does nothing in this stub; Baidu's stop ends a running location service.
	 */
	public void stop() {
	}
}
