/*
 * Constants shared by this module's screens: a request code, intent extra keys and values, and
 * image slot ids. Each helper compares one constant against its argument by calling equals on the
 * constant, so a null argument returns false rather than throwing.
 */
package com.priravex.mine;

public class MineCC {

	/**
	 * Request code for starting the data-completion screen for a result; the screen that handles
	 * the result must check this same value.
	 */
	public static final int CS_INTENT_REQUEST_CODE_PERFECT_DATA=1001;
	
	/**注册页面跳转携带参数KEY*/
	public static final String CS_INTENT_KEY_FUNCTION="function";
	public static final String CS_INTENT_KEY_SELECT_SERVICE_CODE="select_code";
	public static final String CS_INTENT_KEY_SELECT_SERVICE_NAME="select_name";
	/**
	 * Values carried under CS_INTENT_KEY_FUNCTION; functionIsRegister and functionIsForgetPwd test
	 * against them.
	 */
	public static final String CS_INTENT_VALUE_FUNCTION_FORGETPWD="forgetPwd";
	public static final String CS_INTENT_VALUE_FUNCTION_REGISTER="register";
	/**
	 * Tags for the front, back and body images; the isCS_PERFECT_DATA_ID_* helpers match them
	 * exactly and are case-sensitive.
	 */
	public static final String CS_PERFECT_DATA_ID_FRONT="front";
	public static final String CS_PERFECT_DATA_ID_BACK="back";
	public static final String CS_PERFECT_DATA_ID_BODY="body";
	
	public static boolean functionIsRegister(String function){
		return CS_INTENT_VALUE_FUNCTION_REGISTER.equals(function);
	}
	
	public static boolean functionIsForgetPwd(String function){
		return CS_INTENT_VALUE_FUNCTION_FORGETPWD.equals(function);
	}
	
	public static boolean isCS_PERFECT_DATA_ID_FRONT(String flag){
		return CS_PERFECT_DATA_ID_FRONT.equals(flag);
	}
	
	public static boolean isCS_PERFECT_DATA_ID_BACK(String flag){
		return CS_PERFECT_DATA_ID_BACK.equals(flag);
	}
	
	public static boolean isCS_PERFECT_DATA_ID_BODY(String flag){
		return CS_PERFECT_DATA_ID_BODY.equals(flag);
	}
	
}
