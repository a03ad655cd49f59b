/*
 * Gson target for a status string and a list of neirong_item entries carrying id, uid, name,
 * content, time, znum, pnum, img and touxiang.
 */
package braritra.com.jutie_2.model;

import java.util.List;

/**
 * 某个标签下的打卡内容
 */
public class dakaneirong {

	private String status;
	private List<neirong_item> list;

	public String getStatus() {
		return status;
	}

	public List<neirong_item> getList() {
		return list;
	}

	public class neirong_item {
		private String id;
		private String uid;
		private String name;
		private String content;
		private String time;
		/**
		 * The counts are kept as strings, so any arithmetic on them needs parsing first.
		 */
		private String znum;
		private String pnum;
		private String img;
		private String touxiang;

		public String getId() {
			return id;
		}

		public String getUid() {
			return uid;
		}

		public String getName() {
			return name;
		}

		public String getContent() {
			return content;
		}

		public String getTime() {
			return time;
		}

		public String getZnum() {
			return znum;
		}

		public String getPnum() {
			return pnum;
		}

		public String getImg() {
			return img;
		}

		public String getTouxiang() {
			return touxiang;
		}
	}

}
