/*
 * Full-screen canvas that paints a splash image while a background thread waits two seconds and
 * then constructs a PrivacyForm.
 */
package com.syradex.utilities;

import com.syradex.general.GeneralFunction;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas{

	Image msplash;
	
	public SplashScreen() {
		
		
		setFullScreenMode(true);
		
		// Sleeping on a separate thread lets the constructor return at once, so the canvas can be
		// shown and painted during the wait.
		new Thread (new Runnable()
		{
			public void run()
			{
		    			        
		        try
					{
		        

		        Thread.sleep(2000);	
		        
		        new PrivacyForm();
		      
				         
			
			} // end try
			catch(InterruptedException ie)
			{
				ie.printStackTrace();
			} // end catch
			
			}//end of run
			
			
		}).start();//end of thread
		

		
	}//end of constructor
	
	
	 protected void paint(Graphics g)
	    {
		 
		 // The image is reloaded on every repaint; anchor 0 places it at the top-left corner.
		 g.drawImage(GeneralFunction.createImage("/general/splash.jpg"), 0, 0, 0);
		 
	    }
		
	 protected void hideNotify()
		{
	        super.hideNotify();

	    }
}//end of class
