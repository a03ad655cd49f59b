/*
 * Plain data holder: a status string plus a nested zan_count object that carries one string, bzan,
 * each reached through getter and setter pairs.
 */
package braritra.com.jutie_2.model;

/**
 * 点赞返回数据状态
 * 
 * 
 */
public class zan_num {

	private String status;
	private zan_count count;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public zan_count getCount() {
		return count;
	}

	public void setCount(zan_count count) {
		this.count = count;
	}

	public class zan_count {
		private String bzan;

		public String getBzan() {
			return bzan;
		}

		public void setBzan(String bzan) {
			this.bzan = bzan;
		}
	}

}
