/*
 * Read-only holder for one status string; no code here assigns it.
 */
package braritra.com.jutie_2.model;

/**
 * 通用的返回状态
 */
public class zhuangtai {

	private String status;

	public String getStatus() {
		return status;
	}

}
