/*
 * Holds app-wide settings as static fields: screen size, external links, a text color, the vendor
 * name from the MIDlet descriptor, a key-press flag, and parallel arrays describing the list
 * entries.
 */
package com.syradex.general;

import com.syradex.main.WMidlet;

public class AppProperty {
    
    public static int SCREEN_WIDTH = 240;
    public static int SCREEN_HEIGHT = 400;
    public static String MORE_APP_LINK = "http://store.ovi.com/publisher/ExampleStudio";
	public static final String FACEBOOK_LINK = "https://www.facebook.com/pages/ExamplePage/000000000000000" ;
    public static int ABOUT_TEXT_COLOR = 0x000000;
    /**
     * Evaluated during class initialization, so WMidlet.mWMidlet must be assigned before this
     * class is first touched.
     */
    public static String VENDOR_NAME=WMidlet.mWMidlet.getAppProperty("MIDlet-Vendor");
    public static boolean KEY_PRESS_ACTIVE;

    
    /* List Screen Content */
     public static int[] IMAGE_LENGHT = {19 , 16  , 18 , 20 , 17  , 20 , 16 , 15};
     public static int LIST_ITEM_HEIGHT = 70;
    /**
     * Equals the length of IMAGE_LENGHT, LIST_ITEM and Animal_Heading, which have eight entries
     * each.
     */
    public static int LIST_ITEM_NO = 8;

    public static String[] LIST_ITEM = {"Angelina" , "Barack Obama" , 
                                              "Beyonce" , "Bob Marley" , "Brad Pitt" ,  "Cameron Diaz" , 
                                              "Cristiano Ronaldo" ,  "Eminem" }; 
    /**
     * Entries align by index with LIST_ITEM.
     */
    public static String[] Animal_Heading = {"Angelina Jolly" , "Barack Obama" , 
                                              "Beyonce Nails" , "Bob Marley" , "Brad Pitt" ,  "Cameron Diaz" , 
                                              "Cristiano Ronaldo" ,  "Eminem" }; 
}
