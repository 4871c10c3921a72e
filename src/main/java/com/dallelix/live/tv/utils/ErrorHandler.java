/*
 * Prints an exception's stack trace only when LogUtils.errorEnabled is set; otherwise it does
 * nothing.
 */
package com.dallelix.live.tv.utils;

import java.net.UnknownHostException;

public class ErrorHandler {
	public static void logException(Exception e){
		if (LogUtils.errorEnabled){
			e.printStackTrace();
		}else{
			if (e instanceof UnknownHostException){

			}
		}
	}
}
