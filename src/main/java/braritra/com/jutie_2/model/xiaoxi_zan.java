/*
 * Gson target for a status string and a list of zan_item entries with zid, name, date, touxiang
 * and content strings.
 */
package braritra.com.jutie_2.model;

import java.util.List;

/**
 * 消息：别人对我的动态的赞
 */
public class xiaoxi_zan {

	private String status;
	private List<zan_item> list;

	public String getStatus() {
		return status;
	}

	public List<zan_item> getList() {
		return list;
	}

	public class zan_item {
		private String zid;
		private String name;
		/**
		 * This model uses date where the other models use time, so the reply key has to be date.
		 */
		private String date;
		private String touxiang;
		private String content;

		public String getZid() {
			return zid;
		}

		public String getName() {
			return name;
		}

		public String getDate() {
			return date;
		}

		public String getTouxiang() {
			return touxiang;
		}

		public String getContent() {
			return content;
		}
	}

}
