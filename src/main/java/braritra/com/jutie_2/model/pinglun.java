/*
 * Gson target whose array sits under the key pinglun, not list as in the other models, so this
 * field's name has to match that key.
 */
package braritra.com.jutie_2.model;

import java.util.List;

/**
 * 评论列表
 */
public class pinglun {

	private String status;
	private List<pinglun_item> pinglun;

	public String getStatus() {
		return status;
	}

	public List<pinglun_item> getPinglun() {
		return pinglun;
	}

	public class pinglun_item {
		private String name;
		private String content;

		public String getName() {
			return name;
		}

		public String getContent() {
			return content;
		}
	}

}
