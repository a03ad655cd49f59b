/*
 * Gson target with a status string and one count object holding the biaoqian, fensi, guanzhu and
 * bzan totals as strings, so they can be set on TextViews without conversion.
 */
package braritra.com.jutie_2.model;

/**
 * 标签、粉丝、关注、被赞的数量
 */
public class sum_mine {

	private String status;
	private sum_count count;

	public String getStatus() {
		return status;
	}

	public sum_count getCount() {
		return count;
	}

	public class sum_count {
		private String biaoqian;
		private String fensi;
		private String guanzhu;
		private String bzan;

		public String getBiaoqian() {
			return biaoqian;
		}

		public String getFensi() {
			return fensi;
		}

		public String getGuanzhu() {
			return guanzhu;
		}

		public String getBzan() {
			return bzan;
		}
	}

}
