/*
 * Gson target whose list field is a single xiangqing object, not an array, holding content, title,
 * time and pv strings. A JSON array under list would not parse into it.
 */
package braritra.com.jutie_2.model;

/**
 * 干货文章详情
 */
public class ganhuo_xunlian_xiangqing {

	private String status;
	private xiangqing list;

	public String getStatus() {
		return status;
	}

	public xiangqing getList() {
		return list;
	}

	public class xiangqing {
		private String content;
		private String title;
		private String time;
		private String pv;

		public String getContent() {
			return content;
		}

		public String getTitle() {
			return title;
		}

		public String getTime() {
			return time;
		}

		public String getPv() {
			return pv;
		}
	}

}
