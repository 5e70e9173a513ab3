/*
 * Static defaults for screen size and other shared settings that the rest of the app reads.
 */
package com.syradex.general;

public class AppProperty {
    
    public static int SCREEN_WIDTH = 240;
    public static int SCREEN_HEIGHT = 400;
    public static String MORE_APP_LINK = "http://store.ovi.com/publisher/ExampleStudio";

    /* Wallpaper Screen Content */
     public static int[] IMAGE_LENGHT = {10};
}
