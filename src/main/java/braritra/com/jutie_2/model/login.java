/*
 * Gson target with a string status and one login_user object under list, not an array.
 */
package braritra.com.jutie_2.model;

/**
 * 登录返回数据：status 1 登录成功，2 注册成功，3 验证码或手机号错误
 */
public class login {

	private String status;
	private login_user list;

	public String getStatus() {
		return status;
	}

	public login_user getList() {
		return list;
	}

	public class login_user {
		/**
		 * Every field is a string, including age and sex, and Gson leaves a field null when the
		 * reply omits its key.
		 */
		private String id;
		private String name;
		private String touxiang;
		private String age;
		private String sex;
		private String sign;
		private String qianming;
		private String diqu;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getTouxiang() {
			return touxiang;
		}

		public String getAge() {
			return age;
		}

		public String getSex() {
			return sex;
		}

		public String getSign() {
			return sign;
		}

		public String getQianming() {
			return qianming;
		}

		public String getDiqu() {
			return diqu;
		}
	}

}
