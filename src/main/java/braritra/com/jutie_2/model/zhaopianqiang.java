/*
 * Read-only holder for a status string and a list of id-and-image entries; no code here ever
 * assigns these fields.
 */
package braritra.com.jutie_2.model;

import java.util.List;

/**
 * 照片墙
 */
public class zhaopianqiang {

	private String status;
	private List<info_zhaopian> list;

	public String getStatus() {
		return status;
	}

	public List<info_zhaopian> getList() {
		return list;
	}

	public class info_zhaopian {
		private String id;
		private String img;

		public String getId() {
			return id;
		}

		public String getImg() {
			return img;
		}
	}

}
