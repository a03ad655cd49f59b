/*
 * Gson target with a status string and one zhongxin object under list, not an array, carrying the
 * id, name, diqu, qianming and touxiang strings of a single record.
 */
package braritra.com.jutie_2.model;

/**
 * 个人中心的用户资料
 */
public class jiaolian_zhongxin {

	private String status;
	private zhongxin list;

	public String getStatus() {
		return status;
	}

	public zhongxin getList() {
		return list;
	}

	public class zhongxin {
		private String id;
		private String name;
		private String diqu;
		private String qianming;
		private String touxiang;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getDiqu() {
			return diqu;
		}

		public String getQianming() {
			return qianming;
		}

		public String getTouxiang() {
			return touxiang;
		}
	}

}
