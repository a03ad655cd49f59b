/*
 * Stand-in for xUtils' HttpRequest (see HttpUtils): only the method names.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		/**
		 * Only POST here; xUtils also has GET and others.
		 */
		POST
	}
}
