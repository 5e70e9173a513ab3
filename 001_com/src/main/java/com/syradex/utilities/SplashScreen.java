/*
 * Shows a full-screen splash image, then after two seconds on a background thread builds a
 * PrivacyForm; an interrupted sleep skips that step.
 */
package com.syradex.utilities;

import com.syradex.general.GeneralFunction;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class SplashScreen extends Canvas{

	 
    public SplashScreen()
    {
    	setFullScreenMode(true);
    	 new Thread(new Runnable() {
 			 
 			public void run() {
 				try {
 					Thread.sleep(2000);
 					new PrivacyForm();
 				} catch (InterruptedException e) {
 				}
 			}
 		}).start();
       
    }
    
 
    protected void paint(Graphics g) {
    	// Reloads the image on every paint, drawn top-left at the origin.
    	g.drawImage(GeneralFunction.createImage("general/splash.png"), 0, 0, 0);
	}
}
