/*
 * Gson target for a reply with a string status and a list of user entries, each holding only a
 * touxiang string.
 */
package braritra.com.jutie_2.model;

import java.util.List;

/**
 * 发现：热门用户
 */
public class Host_user {

	private String status;
	private List<user> list;

	public String getStatus() {
		return status;
	}

	public List<user> getList() {
		return list;
	}

	public class user {
		private String touxiang;

		public String getTouxiang() {
			return touxiang;
		}
	}

}
