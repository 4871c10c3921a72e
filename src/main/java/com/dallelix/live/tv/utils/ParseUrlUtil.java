/*
 * Splits query strings into two shared static maps: parser stores raw pairs in strUrlParas, and
 * parserHeadersUrl stores URL-decoded pairs in strUrlHeaders. Each parse clears only its own map,
 * so a map holds just the latest call's result. Also holds a regex capture helper and URL encode
 * and decode helpers.
 */
package com.dallelix.live.tv.utils;

import android.text.TextUtils;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseUrlUtil implements Serializable {
	private static final long serialVersionUID = 9052566314372968654L;
	public static Map<String, String> strUrlParas = new HashMap<String, String>();
	public static Map<String, String> strUrlHeaders = new HashMap<String, String>();
	private static String TruncateUrlPage(String strURL) {
		String strAllParam = null;
		String [] arrURL = strURL.split("[?]");
		// Returns the text between the first and any second ?; e.g. a?x=1 gives x=1, while input
		// without ? gives null, so callers parse all of it.
		if (strURL.length() > 1) {
			if (arrURL.length > 1)
				if (arrURL[1] != null) strAllParam = arrURL[1];
		}
		return strAllParam;
	}
		public static void clear(){
			strUrlParas.clear();
			strUrlHeaders.clear();
		}
	public static void parser(String str) {
		strUrlParas.clear();
		String[] arrSplit = null;

		String strUrlParam = TruncateUrlPage(str);
		if (strUrlParam == null) {
			strUrlParam = str;
		}
		//每个键值为一组
		arrSplit = strUrlParam.split("[&]");
		for (String strSplits: arrSplit) {
			String[] arrSplitEqual = null;
			// Limit 2 keeps later = signs in the value, e.g. a=b=c maps a to b=c; empty segments
			// from && are skipped, and a repeated key overwrites the earlier value.
			arrSplitEqual= strSplits.split("[=]", 2);

			//解析出键值
			if (arrSplitEqual.length > 1) {
				//正确解析
				strUrlParas.put(arrSplitEqual[0], arrSplitEqual[1]);

			} else {
				if (!arrSplitEqual[0].isEmpty()) {
					//只有参数没有值，值记为空
					strUrlParas.put(arrSplitEqual[0], "");
				}
			}
		}
	}

	public static void parserHeadersUrl(String str) {
		strUrlHeaders.clear();
		String[] arrSplit = null;

		String strUrlParam = TruncateUrlPage(str);
		if (strUrlParam == null) {
			strUrlParam = str;
		}
		//每个键值为一组
		arrSplit = strUrlParam.split("[&]");
		for (String strSplits: arrSplit) {
			String[] arrSplitEqual = null;
			arrSplitEqual= strSplits.split("[=]", 2);

			//解析出键值
			if (arrSplitEqual.length > 1) {
				//正确解析
				String k = arrSplitEqual[0];
				String v = arrSplitEqual[1];
				if(!TextUtils.isEmpty(k)){
					k = ParseUrlUtil.urldecode(k);
				}
				if(!TextUtils.isEmpty(v)){
					v = ParseUrlUtil.urldecode(v);
				}
				strUrlHeaders.put(k, v);

			} else {
				// A bare key is stored undecoded, unlike keys that carry a value.
				if (!arrSplitEqual[0].isEmpty()) {
					//只有参数没有值，值记为空
					strUrlHeaders.put(arrSplitEqual[0], "");
				}
			}
		}
	}
	public static String ps(String source,String pattern){
		return ps(source,pattern,1);
	}
	public static String ps(String source,String pattern,int index){
		String ret = null;
		Pattern pv = Pattern.compile(pattern);
		Matcher pvm = pv.matcher(source);
		if (pvm.find()){
			// Returns null when nothing matches; the two-argument form defaults to group 1, so the
			// pattern needs a capture group.
			ret = pvm.group(index);
		}
		return ret;
	}
	public static String urldecode(String str){
		try {
			return URLDecoder.decode(str,"UTF-8");
		} catch (Throwable e) {
		}
		// If decoding throws, e.g. on a malformed % escape, only these four escapes are replaced
		// by hand.
		return str.replace("%2F", "/").replace("%3A", ":").replace("%26", "&").replace("%3F", "?");
	}
	public static String urlencode(String str){
		try {
			return URLEncoder.encode(str,"UTF-8");
		} catch (Throwable e) {
		}
		return str.replace("/", "%2F").replace(":", "%3A").replace("&", "%26").replace("?", "%3F");
	}
}
