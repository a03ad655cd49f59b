/*
 * Gson target for a reply with a string status and a list of banner_item entries, each carrying
 * one photo string.
 */
package braritra.com.jutie_2.model;

import java.util.List;

/**
 * 广告栏
 */
public class Banner {

	private String status;
	private List<banner_item> list;

	public String getStatus() {
		return status;
	}

	public List<banner_item> getList() {
		return list;
	}

	public class banner_item {
		private String photo;

		public String getPhoto() {
			return photo;
		}
	}

}
