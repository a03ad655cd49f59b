/*
 * Gson target with a status string and a list of guanzhu_item entries carrying gid, touxiang, name
 * and qianming strings.
 */
package braritra.com.jutie_2.model;

import java.util.List;

/**
 * 关注列表
 */
public class mine_guanzhu {

	private String status;
	private List<guanzhu_item> list;

	public String getStatus() {
		return status;
	}

	public List<guanzhu_item> getList() {
		return list;
	}

	public class guanzhu_item {
		/**
		 * gid is the only identifier field an entry has.
		 */
		private String gid;
		private String touxiang;
		private String name;
		private String qianming;

		public String getGid() {
			return gid;
		}

		public String getTouxiang() {
			return touxiang;
		}

		public String getName() {
			return name;
		}

		public String getQianming() {
			return qianming;
		}
	}

}
