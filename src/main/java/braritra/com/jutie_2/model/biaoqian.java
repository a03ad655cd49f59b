/*
 * Gson target for a string status and a list of biaoqian_item entries with lid, name and img
 * strings. Gson fills them by field name, since the class has no setters.
 */
package braritra.com.jutie_2.model;

import java.util.List;

/**
 * 我的标签
 */
public class biaoqian {

	private String status;
	private List<biaoqian_item> list;

	public String getStatus() {
		return status;
	}

	public List<biaoqian_item> getList() {
		return list;
	}

	public class biaoqian_item {
		private String lid;
		private String name;
		private String img;

		public String getLid() {
			return lid;
		}

		public String getName() {
			return name;
		}

		public String getImg() {
			return img;
		}
	}

}
