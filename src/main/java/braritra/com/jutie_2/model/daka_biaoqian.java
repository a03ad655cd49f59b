/*
 * Gson target that reads only the string status field of its reply.
 */
package braritra.com.jutie_2.model;

/**
 * 打卡分类
 */
public class daka_biaoqian {

	private String status;

	public String getStatus() {
		return status;
	}

}
