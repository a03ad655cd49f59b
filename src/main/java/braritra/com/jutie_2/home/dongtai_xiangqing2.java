/*
 * Reuses the whole dongtai_xiangqing screen but switches its three endpoints to the User variants
 * before onCreate sends any request.
 */
package braritra.com.jutie_2.home;

import braritra.com.jutie_2.data.IP;

/**
 * 用户自己的动态详情（从照片墙打开），和dongtai_xiangqing一样，用User的地址
 */
public class dongtai_xiangqing2 extends dongtai_xiangqing {

	public dongtai_xiangqing2() {
		path_xiangqing = IP.PATH_pinglun_User_xiangqingye;
		path_pinglun = IP.PATH_User_pingluncontent;
		path_zan = IP.PATH_User_zan;
	}
}
