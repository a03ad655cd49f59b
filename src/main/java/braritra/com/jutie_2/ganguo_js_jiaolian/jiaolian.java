package braritra.com.jutie_2.ganguo_js_jiaolian;

/**
 * 健身房的教练
 */
public class jiaolian {

}
