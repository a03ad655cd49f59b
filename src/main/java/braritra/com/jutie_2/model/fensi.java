/*
 * Gson target for a status string and a list of fensi_item entries with touxiang, name and
 * qianming strings. The class has no setters, so the values stay as parsed.
 */
package braritra.com.jutie_2.model;

import java.util.List;

/**
 * 粉丝列表
 */
public class fensi {

	private String status;
	private List<fensi_item> list;

	public String getStatus() {
		return status;
	}

	public List<fensi_item> getList() {
		return list;
	}

	public class fensi_item {
		private String touxiang;
		private String name;
		private String qianming;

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
