/*
 * Stand-in for the SMS SDK's EventHandler, which can't be had here; the SMS code comes from the
 * app's own server instead.
 */
package cn.smssdk;

public class EventHandler {

	public void afterEvent(int event, int result, Object data) {
	}
}
