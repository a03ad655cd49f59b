/*
 * Gson target for a status string and a list of dongtai_item entries. dongtai_xiangqing reads only
 * the first entry of that list.
 */
package braritra.com.jutie_2.model;

import java.util.List;

/**
 * 首页动态列表
 */
public class dongtai {

	private String status;
	private List<dongtai_item> list;

	public String getStatus() {
		return status;
	}

	public List<dongtai_item> getList() {
		return list;
	}

	public class dongtai_item {
		private String id;
		private String uid;
		private String name;
		private String touxiang;
		private String time;
		private String content;
		private String img;
		private String znum;
		/**
		 * Unlike the outer status this one is an int, and dongtai_xiangqing treats 1 as selecting
		 * the filled zan icon.
		 */
		private int status;
		private int is;

		public String getId() {
			return id;
		}

		public String getUid() {
			return uid;
		}

		public String getName() {
			return name;
		}

		public String getTouxiang() {
			return touxiang;
		}

		public String getTime() {
			return time;
		}

		public String getContent() {
			return content;
		}

		public String getImg() {
			return img;
		}

		public String getZnum() {
			return znum;
		}

		/**
		 * Only znum, status and is have setters. The other fields keep the values Gson parsed.
		 */
		public void setZnum(String znum) {
			this.znum = znum;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getIs() {
			return is;
		}

		public void setIs(int is) {
			this.is = is;
		}
	}

}
