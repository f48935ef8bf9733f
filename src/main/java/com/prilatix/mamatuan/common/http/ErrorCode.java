/*
 * Holds the numeric result codes used by the HTTP layer together with their Chinese display texts,
 * and maps a code to its text. getErrorCodeDes starts from the unknown-error text and replaces it
 * only when the code has a case in its switch, so any code without a case falls back to 未知错误. The
 * texts are separate constants, paired with their codes only through that switch.
 */
package com.prilatix.mamatuan.common.http;

/**
 * 错误码对照类
 * 
 */
public class ErrorCode {
	/**
	 * General codes: negative for a busy server, zero for success, small positives for network and
	 * server data problems; code 2 sits further down with its own text.
	 */
	public static final int ERROR_CODE_SERVER_ERROR = -3;// 服务器访问繁忙
	public static final int ERROR_CODE_SUCESS = 0;// 正常
	public static final int ERROR_CODE_NOT_NETWORK = 1;// 网络异常
	public static final int ERROR_CODE_SERVER_DATA_ERROR = 3;// 服务器数据错误

	// 用户信息接口返回的错误码
	public static final int ERROR_CODE_USER_INFO_NOT_EXISIT = 1001; // 用户信息不存在
	public static final int ERROR_CODE_QRCODE_ERROR = 1002; // 用户二维码生成错误
	public static final int ERROR_CODE_USER_ID_NULL_ERROR = 1003; // 用户ID为空
	public static final int ERROR_CODE_BIRTHDAY_NULL_ERROR = 1004; // 用户生日为空
	public static final int ERROR_CODE_PASS_NULL_ERROR = 1005; // 密码为空
	public static final int ERROR_CODE_MOBILE_NULL_ERROR = 1006; // 手机为空
	/**
	 * 1007 has the same meaning and the same description text as 1006, so the two cannot be told
	 * apart from the text alone.
	 */
	public static final int ERROR_CODE_MOBILE_NULL_ERROR2 = 1007; // 手机为空
	public static final int ERROR_CODE_MOBILE_USED = 1008;// 手机已经被使用
	public static final int ERROR_CODE_USER_INFO_INCORRECT_ERROR = 1009;// 用户五项信息验证不通过
	public static final int ERROR_CODE_CLIENT_NAME_NULL_ERROR = 1010; // 姓名为空
	public static final int ERROR_CODE_IDTYPE_NULL_ERROR = 1011; // 证件类型为空
	public static final int ERROR_CODE_IDNO_NULL_ERROR = 1012; // 证件号码为空
	public static final int ERROR_CODE_SEX_NULL_ERROR = 1013; // 性别为空
	/**
	 * 1014 marks a passed check rather than a failure, and it has no case in getErrorCodeDes, so
	 * the text returned for it there is the unknown-error one.
	 */
	public static final int ERROR_CODE_USER_INFO_CHECK_SUCCESS = 1014; // 用户五项信息验证通过
	public static final int ERROR_CODE_OLD_PASSWORD_NULL_ERROR = 1015;// 旧密码为空
	
	/**
	 * 8001 here, and 12001, 12002 and 4001 below, have no description constant and no case in
	 * getErrorCodeDes.
	 */
	public static final int ERROR_CODE_NOT_ORDER_QUERY_ALL_PARAM_ERROR = 8001;// 查询所有订单接口参数错误
	
	public static final int ERROR_CODE_NOT_POLICY_QUERY_ALL_PARAM_ERROR = 12001;// 查询所有批单号接口参数错误
	public static final int ERROR_CODE_NOT_POLICY_QUERY_YEAR_PARAM_ERROR = 12002;// 查询批单年份接口参数错误

	// 升级接口参数错误
	public static final int ERROR_CODE_NOT_PRODUCT_UPDATE_PARAM_ERROR = 4001;

	/**
	 * Each _DES text belongs to the code constant of the same name without the suffix; 未知错误 is the
	 * fallback and has no code of its own.
	 */
	public static final String ERROR_CODE_SUCESS_DES = "成功";
	public static final String ERROR_CODE_NOT_NETWORK_DES = "没有网络";
	public static final String ERROR_CODE_SERVER_ERROR_DES = "访问的服务器繁忙";
	public static final String ERROR_CODE_SERVER_DATA_ERROR_DES = "服务器数据错误";// 服务器数据格式错误
	public static final String ERROR_CODE_NOT_FIND_DES = "未知错误";

	public static final String ERROR_CODE_USER_INFO_NOT_EXISIT_DES = "用户五项信息不存在";
	public static final String ERROR_CODE_QRCODE_ERROR_DES = "用户二维码生成错误";
	public static final String ERROR_CODE_USER_ID_NULL_ERROR_DES = "用户ID为空";
	public static final String ERROR_CODE_BIRTHDAY_NULL_ERROR_DES = "生日为空";
	public static final String ERROR_CODE_PASS_NULL_ERROR_DES = "密码为空";
	public static final String ERROR_CODE_MOBILE_NULL_ERROR_DES = "手机号码为空";
	public static final String ERROR_CODE_MOBILE_NULL_ERROR2_DES = "手机号码为空";
	public static final String ERROR_CODE_MOBILE_USED_DES = "手机号码已经被使用";
	public static final String ERROR_CODE_USER_INFO_INCORRECT_ERROR_DES = "用户五项信息验证不通过";
	public static final String ERROR_CODE_CLIENT_NAME_NULL_ERROR_DES = "姓名为空";
	public static final String ERROR_CODE_IDTYPE_NULL_ERROR_DES = "证件类型为空";
	public static final String ERROR_CODE_IDNO_NULL_ERROR_DES = "证件号码为空";
	public static final String ERROR_CODE_SEX_NULL_ERROR_DES = "性别为空";
	public static final String ERROR_CODE_USER_INFO_CHECK_SUCCESS_DES = "用户五项信息验证通过";
	public static final String ERROR_CODE_OLD_PASSWORD_NULL_ERROR_DES = "原密码为空";
	
	
	/**
	 * Code 2 shares its text with code 1, so both show 没有网络.
	 */
	public static final int ERROR_CODE_NOT_FIND_HOST = 2;// 没有网络
	public static final String ERROR_CODE_NOT_FIND_HOST_DES = "没有网络";

	/**
	 * 获得错误码描述
	 * 
	 * @param errorCode
	 * @return 错误码描述
	 */
	public static String getErrorCodeDes(int errorCode) {
		// Starting from the fallback text means unlisted codes need no branch of their own.
		String errorCodeDesStr = ERROR_CODE_NOT_FIND_DES;
		// Example: 1008 matches ERROR_CODE_MOBILE_USED and returns 手机号码已经被使用, while 1014 or 8001
		// reach default and return 未知错误.
		switch (errorCode) {
		case ERROR_CODE_SUCESS:
			errorCodeDesStr = ERROR_CODE_SUCESS_DES;
			break;

		case ERROR_CODE_NOT_NETWORK:
			errorCodeDesStr = ERROR_CODE_NOT_NETWORK_DES;
			break;

		case ERROR_CODE_NOT_FIND_HOST:
			errorCodeDesStr = ERROR_CODE_NOT_FIND_HOST_DES;
			break;
		case ERROR_CODE_SERVER_DATA_ERROR:
			errorCodeDesStr = ERROR_CODE_SERVER_DATA_ERROR_DES;
			break;
		case ERROR_CODE_SERVER_ERROR:
			errorCodeDesStr = ERROR_CODE_SERVER_ERROR_DES;
			break;
		case ERROR_CODE_USER_INFO_NOT_EXISIT:
			errorCodeDesStr = ERROR_CODE_USER_INFO_NOT_EXISIT_DES;
			break;
		case ERROR_CODE_QRCODE_ERROR:
			errorCodeDesStr = ERROR_CODE_QRCODE_ERROR_DES;
			break;
		case ERROR_CODE_USER_ID_NULL_ERROR:
			errorCodeDesStr = ERROR_CODE_USER_ID_NULL_ERROR_DES;
			break;
		case ERROR_CODE_BIRTHDAY_NULL_ERROR:
			errorCodeDesStr = ERROR_CODE_BIRTHDAY_NULL_ERROR_DES;
			break;
		case ERROR_CODE_PASS_NULL_ERROR:
			errorCodeDesStr = ERROR_CODE_PASS_NULL_ERROR_DES;
			break;
		case ERROR_CODE_MOBILE_NULL_ERROR:
			errorCodeDesStr = ERROR_CODE_MOBILE_NULL_ERROR_DES;
			break;
		case ERROR_CODE_MOBILE_NULL_ERROR2:
			errorCodeDesStr = ERROR_CODE_MOBILE_NULL_ERROR2_DES;
			break;
		case ERROR_CODE_MOBILE_USED:
			errorCodeDesStr = ERROR_CODE_MOBILE_USED_DES;
			break;
		case ERROR_CODE_USER_INFO_INCORRECT_ERROR:
			errorCodeDesStr = ERROR_CODE_USER_INFO_INCORRECT_ERROR_DES;
			break;
		case ERROR_CODE_CLIENT_NAME_NULL_ERROR:
			errorCodeDesStr = ERROR_CODE_CLIENT_NAME_NULL_ERROR_DES;
			break;
		case ERROR_CODE_IDTYPE_NULL_ERROR:
			errorCodeDesStr = ERROR_CODE_IDTYPE_NULL_ERROR_DES;
			break;
		case ERROR_CODE_IDNO_NULL_ERROR:
			errorCodeDesStr = ERROR_CODE_IDNO_NULL_ERROR_DES;
			break;
		case ERROR_CODE_SEX_NULL_ERROR:
			errorCodeDesStr = ERROR_CODE_SEX_NULL_ERROR_DES;
			break;
		case ERROR_CODE_OLD_PASSWORD_NULL_ERROR:
			errorCodeDesStr = ERROR_CODE_OLD_PASSWORD_NULL_ERROR_DES;
			break;
		default:
			break;
		}
		return errorCodeDesStr;
	}

}
