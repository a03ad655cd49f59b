/*
 * Holds the server URLs the app calls, each built once by adding a path under App/ to a base
 * address. The base comes from the system property jutie.server and falls back to the literal
 * default when the property is unset. It is read only when the class loads, so later changes to
 * the property leave the URLs as they were.
 */
package braritra.com.jutie_2.data;

/**
 * Two fields share App/Gym/index and two share App/Index/classify, so each copy must be edited
 * separately.
 */
public class IP {

	 static String ip = System.getProperty("jutie.server", "http://203.0.113.10/");


	/**
	 * These initializers read ip, so ip must stay declared above them, since Java rejects reading
	 * a static field by its simple name before its declaration.
	 */
	public static String shouye_dongtai=ip+"App/Index/index";
	// 个人中心
	public static String yonghugerezhongxin = ip + "App/User/center";
	// 验证码
	public static String yanzhengma_PATH = ip + "App/Public/sms";
	// 修改资料
	public static String xiugaiziliao = ip + "App/User/save";
	// 健身房列表
	public static String jianshenfangliebiao = ip + "App/Gym/index";
	// 登录
	public static String login = ip + "App/Public/login";
	// 总数
	public static String sum_mine = ip + "App/Public/num";
	// 标签列表
	public static String biaoqian_liebiao = ip + "App/Public/label";
	// 粉丝列表
	public static String fensi_liebiao = ip + "App/Public/fenlist";
	// 关注列表
	public static String guanzhu_liebiao = ip + "App/Public/guanlist";
	// 健身房的列表
	public static String jianshenfang_liebiao = ip + "App/Gym/index";
	// 意见反馈
	public static String yijianfankui = ip + "App/Public/fankui";
	//举报字段
	public static String dongtai_jubao=ip+"App/Index/jubao";
	// 教练教练
	public static String jiaolian_jiaolian = ip + "App/Gym/trainer";
	// 教练环境
	public static String jiaolian_huanjing = ip + "App/Gym/picture";
	// 消息动态
	public static String xiaoxi_dongtai = ip + "App/Public/dongtai";
	// 消息点赞
	public static String xiaoxi_zan = ip + "App/Public/zan";
	// 打卡分类
	public static String daka_fenlei = ip + "App/Index/classify";
	// 评论列表
	public static String pinglun_liebiao = ip + "App/Index/pinglist";
	// 发布评论
	public static String PATH_pingluncontent = ip + "App/Index/pinglun";
	// 发布用户评论
	public static String PATH_User_pingluncontent = ip + "App/User/pinglun";
	// 赞
	public static String PATH_zan = ip + "App/Index/zan";
	// 用户赞
	public static String PATH_User_zan = ip + "App/User/zan";

	// 发现首页 某个内容的评论/教练页
	public static String PATH_pinglun_xiangqingye = ip + "App/Index/index_xp";
	// 个人首页/教练发布的内容 头像点击后的评论，点赞
	public static String PATH_pinglun_User_xiangqingye = ip + "App/User/index_xp";

	// 教练个人中心
	public static String jiaolian_zhongxin = ip + "App/Gym/center";
	// 个人中心
	public static String geren_zhongxin = ip + "App/Index/center";
	// 干货训练
	public static String ganhuo_xunlian = ip + "App/Dried/driedlist";
	// 训练干货详情
	public static String ganhuo_xiangqing_PATH = ip + "App/Dried/dried_xp";
	// 打卡
	public static String daka_PATH = ip + "App/Public/clock";
	// 干货 根据教练ID ,标题 ，内容
	public static String ganhuofenlei_PATH = ip + "App/Dried/cate";
	// 教练训练 根据教练ID,标题,内容 ,照片
	public static String zhaopian_PATH = ip + "App/Public/photo";
	// 个人中心->打卡内容
	public static String dakaneirong_PATH = ip + "App/User/clock";
	// 关注
	public static String guanzhu_anniu_PATH = ip + "App/Public/guanzhu";
	// 关注->发现->关注
	public static String guanzhu_faxian_PATH = ip + "App/Index/classify";
	// 广告
	public static String banner_PATH = ip + "App/Public/banner";
	//点赞头像
	public static String zan_touxiang_PATH=ip+"App/Index/zanphoto";
	//火爆 内容
	public static String host_neirong_PATH=ip+"App/Index/hotclock";
	//火爆 用户
	public static String host_user_PATH=ip+"App/Index/hotuser";
	//教练训练视频
	public static String zhaopian_shipin_PATH=ip+"App/Public/video";

}
