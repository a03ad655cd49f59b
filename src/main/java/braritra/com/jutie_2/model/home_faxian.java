/*
 * Gson target that reads only the string status field of its reply.
 */
package braritra.com.jutie_2.model;

/**
 * 发现的分类
 */
public class home_faxian {

	private String status;

	public String getStatus() {
		return status;
	}

}
