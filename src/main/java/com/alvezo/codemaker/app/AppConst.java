/*
 * Holds the current role ID; preload loads no ads while it is empty.
 */
package com.alvezo.codemaker.app;

/**
 * App常量定义类
 */
public class AppConst {
	
	public static String roleid = "";
	
}
