/*
 * Shared static settings for the app, such as links, screen size and list contents, which other
 * classes read directly.
 */
package com.syradex.general;

import com.syradex.main.WMidlet;

public class AppProperty {
	
	// Link to more apps on the Nokia store
	public static String MORE_APP_LINK  = "http://store.ovi.com/publisher/SampleSoft";
	public static final String FACEBOOK_LINK = "https://www.facebook.com/pages/SamplePage/000000000000000";
	
	public static int ABOUT_TEXT_COLOR = 0x000000;
	/**
	 * Evaluated when this class is first loaded, so WMidlet.mWMidlet must already be set by then.
	 */
	public static String VENDOR_NAME = WMidlet.mWMidlet.getAppProperty("MIDlet-Vendor");
	public static boolean KEY_PRESS_ACTIVE = true;

	public static int SCREEN_WIDTH = 240;
	public static int SCREEN_HEIGHT = 320;
	
	public static int[] IMAGE_LENGHT=
	{74};
	
	public static int LIST_ITEM_HEIGHT= 70;
	
	/**
	 * Matches the single entry in LIST_ITEM.
	 */
	public static int LIST_ITEM_NO=1;
	
	public static String[] LIST_ITEM =
		{
		"What is Love"};
	
	public static String[] Animal_Heading=
	{
		"Wallpapers"};

}
