/*
 * Full-screen canvas that paints a splash image and, from its constructor, starts a thread that
 * waits two seconds and then constructs a PrivacyForm.
 */
package com.syradex.utilities;

import com.syradex.general.GeneralFunction;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class SplashScreen extends Canvas{
    
    public SplashScreen(){
        
        setFullScreenMode(true);
        // The wait runs on its own thread so the constructor returns at once.
        new Thread(new Runnable(){
            
            public void run() {
                try{
                    Thread.sleep(2000);
                    PrivacyForm pf=new PrivacyForm();
                    
				}catch(InterruptedException e){
					e.printStackTrace();
				}
                
			
            }
            
        }).start();
    }
    
    protected void paint(Graphics g){
        // Anchor 0 puts the image's top-left corner at the origin; the image is loaded again on
        // every repaint.
        g.drawImage(GeneralFunction.createImage("/general/splash.jpg"),0,0,0);
    }
    
    protected void hideNotify() {
        super.hideNotify();
    }
}
