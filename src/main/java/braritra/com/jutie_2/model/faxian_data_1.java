/*
 * Gson target for a string status and a list of neirong entries, each holding a single img string.
 */
package braritra.com.jutie_2.model;

import java.util.List;

/**
 * 发现：热门内容
 */
public class faxian_data_1 {

	private String status;
	private List<neirong> list;

	public String getStatus() {
		return status;
	}

	public List<neirong> getList() {
		return list;
	}

	public class neirong {
		private String img;

		public String getImg() {
			return img;
		}
	}

}
