/*
 * Gson target for a status string and a list of xiaoxi_item entries with did, name, time,
 * content1, img and touxiang strings.
 */
package braritra.com.jutie_2.model;

import java.util.List;

/**
 * 消息：别人对我的动态的评论
 */
public class xiaoxi_dongtai {

	private String status;
	private List<xiaoxi_item> list;

	public String getStatus() {
		return status;
	}

	public List<xiaoxi_item> getList() {
		return list;
	}

	public class xiaoxi_item {
		private String did;
		private String name;
		private String time;
		/**
		 * Gson binds this field only to a JSON key spelled content1. A plain content key would be
		 * ignored.
		 */
		private String content1;
		private String img;
		private String touxiang;

		public String getDid() {
			return did;
		}

		public String getName() {
			return name;
		}

		public String getTime() {
			return time;
		}

		public String getContent1() {
			return content1;
		}

		public String getImg() {
			return img;
		}

		public String getTouxiang() {
			return touxiang;
		}
	}

}
