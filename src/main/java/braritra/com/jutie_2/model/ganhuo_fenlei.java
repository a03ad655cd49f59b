/*
 * Gson target that reads only the string status field of its reply.
 */
package braritra.com.jutie_2.model;

/**
 * 干货分类
 */
public class ganhuo_fenlei {

	private String status;

	public String getStatus() {
		return status;
	}

}
