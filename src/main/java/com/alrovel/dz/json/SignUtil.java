/*
 * Signs a query string: it splits "k=v&k=v" pairs, sorts the keys, joins the values in key order,
 * appends SIGN_SALT and returns the uppercase MD5 hex. Example: "b=2&a=1" gives keys a, b and
 * hashes "12" followed by the salt.
 */
package com.alrovel.dz.json;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignUtil {

	
	private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5",
		"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
	private static String SIGN_SALT="YOUR_SIGN_SALT";

	// 返回形式为数字跟字符串
	private static String toHex(byte b) {
		// Negative bytes are shifted into 0–255: -1 becomes 255, giving "ff".
		int n = b;
		if (n < 0) {
			n = 256 + n;
		}
		int d1 = n / 16;
		int d2 = n % 16;
		return HEX_DIGITS[d1] + HEX_DIGITS[d2];
	}

	/**
	 * MD5加密,32位大写
	 */

	public static String md5(String sourceStr) {
		String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(sourceStr.getBytes("utf-8"));
			result = toHexString(bytes);
		} catch (Exception e) {
			// Any failure, including a null input, surfaces as an unchecked RuntimeException.
			throw new RuntimeException(e);
		}
		return result.toUpperCase();
	}

	/**
	 * 转换字节数组为16进制字串
	 * 
	 * @param b
	 *            字节数组
	 * @return 16进制字串
	 */
	public static String toHexString(byte[] b) {

		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++)// 遍历
		{
					resultSb.append(toHex(b[i]));// 每次结果
		}
		return resultSb.toString();
	}
	public static String sign(String params)
	{
		List<String> keys = new ArrayList<String>();

		String[] paramsArr=params.split("&");
		Map<String, String> args = new HashMap<String, String>();
		for (String str : paramsArr) {

			String[] valueArr=str.split("=");
			keys.add(valueArr[0]);
			// A value containing '=' is cut at that sign. A repeated key keeps its last value but
			// appears twice in keys, so that value is hashed twice.
			args.put(valueArr[0], valueArr.length > 1 ? valueArr[1] : "");
		}

		Collections.sort(keys,new ParamComparator());

		String temp = "";

		for (int i = 0; i < keys.size(); i++) {

			temp += args.get(keys.get(i));
		}

		temp += SIGN_SALT;

		String result=md5(temp);
		
		return result;

	}

}
