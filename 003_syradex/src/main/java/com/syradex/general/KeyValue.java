package com.syradex.general;

/**
 * This class contains key values for some keys 
 *
 */
public class KeyValue
{

	/**
	 * Constant for left key
	 */
	public static final int KEY_LEFT = -3;

	/**
	 * Constant for Top key
	 */
	public static final int KEY_UP = -1;

	/**
	 * Constant for right key
	 */
	public static final int KEY_RIGHT = -4;

	/**
	 * Constant for bottom key
	 */
	public static final int KEY_DOWN = -2;

	/**
	 * Constant for crossHair key
	 */
	public static final int KEY_SELECT = -5;

	/**
	 * Constant for Edge key
	 */
	public static final int KEY_EDGE_LEFT = -6;
	public static final int KEY_EDGE_RIGHT = -7;
	public static final int KEY_TWO=0x32;
	public static final int KEY_FOUR=0x34;
	public static final int KEY_FIVE=0x35;
	public static final int KEY_SIX=0x36;
	public static final int KEY_EIGHT=0x38;
}
