/*
 * Holds shared constants: tags 1 and 2, coordinate type strings "bd09", "gcj02" and "bd09ll", and
 * a public array of five weights.
 */
package com.ch.htcxs.service;

/**
 * 统一管理 TAG 及坐标类型常量。
 */

public class Utils {

	public static final int RECEIVE_TAG = 1;

	public static final int DIAGNOSTIC_TAG = 2;

	public final static String CoorType_BD09MC = "bd09";

	public final static String CoorType_GCJ02 = "gcj02";

	public final static String CoorType_BD09LL = "bd09ll";

	/**
	 * 地球权重值
	 */
	public static float EARTH_WEIGHT[] = new float[] { 0.1f, 0.2f, 0.4f, 0.6f, 0.8f };

}
