/*
 * Gson target for a status string and a list of xunlian_item entries with id, photo, touxiang,
 * title, name, qianming, pv and num, all strings.
 */
package braritra.com.jutie_2.model;

import java.util.List;

/**
 * 干货文章列表
 */
public class ganhuo_xunlian {

	private String status;
	private List<xunlian_item> list;

	public String getStatus() {
		return status;
	}

	public List<xunlian_item> getList() {
		return list;
	}

	public class xunlian_item {
		private String id;
		private String photo;
		private String touxiang;
		private String title;
		private String name;
		private String qianming;
		/**
		 * pv and num stay as strings. Numeric use needs parsing and a null check, because Gson
		 * leaves absent keys null.
		 */
		private String pv;
		private String num;

		public String getId() {
			return id;
		}

		public String getPhoto() {
			return photo;
		}

		public String getTouxiang() {
			return touxiang;
		}

		public String getTitle() {
			return title;
		}

		public String getName() {
			return name;
		}

		public String getQianming() {
			return qianming;
		}

		public String getPv() {
			return pv;
		}

		public String getNum() {
			return num;
		}
	}

}
