package braritra.com.jutie_2.model;

/**
 * 健身房列表（健身房页面还没有加载数据）
 */
public class ganhuo_jianshenfang {

}
