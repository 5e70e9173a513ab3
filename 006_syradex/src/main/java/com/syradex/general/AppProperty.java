/*
 * Static settings shared across the app: screen size, a slider origin derived from it, sound
 * labels, text color, and the vendor name read from the running MIDlet.
 */
package com.syradex.general;

import com.syradex.main.MainMidlet;

public class AppProperty {
	
	public static int SCREEN_WIDTH = 240;
	public static int SCREEN_HEIGHT = 320;
		
	public static String MORE_APP_LINK = "http://store.ovi.com/publisher/ExampleStudio";
	public static final String FACEBOOK_LINK = "https://www.facebook.com/pages/ExampleStudio/000000000000000";
	
	/**
	 * Computed once when the class loads, so later changes to the screen size won't move it; 240 *
	 * 4 / 100 gives 9.
	 */
	public static int SLIDER_START_X_POS = SCREEN_WIDTH * 4 / 100;
	public static int SLIDER_START_Y_POS = SCREEN_HEIGHT * 13 / 100;
	
	public static String []SOUND_NAMES= {"Sound 1","Sound 2","Sound 3","Sound 4","Sound 5","Sound 6","Sound 7",
		"Sound 8","Sound 9","Sound 10","Sound 11","Sound 12"};
		
	public static int ABOUT_TEXT_COLOR = 0xffffff;
	
	/**
	 * MainMidlet.mMainMidlet must be set before this class first loads.
	 */
	public static String VENDOR_NAME = MainMidlet.mMainMidlet.getAppProperty("MIDlet-Vendor"); 
	
	public static boolean KEY_PRESS_ACTIVE = true;
	
	public static  boolean IS_IT_ASHA_501 = false;	
	
}
