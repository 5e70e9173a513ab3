/*
 * Start screen: six image buttons centred and stacked down a background, with an ad painted over
 * them. Presses go to each button and to the ad hit test. ButtonClicked turns the tapped button's
 * index into the list screen, the About or Help screen, an external link, a privacy form or a
 * Facebook-like canvas.
 */
package com.syradex.general;

import com.syradex.main.WMidlet;
import com.syradex.utilities.Button;
import com.syradex.utilities.FbLikeCanvas;
import com.syradex.utilities.PrivacyForm;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This is a Generic Main Canvas
 */
public class MainMenu extends Canvas implements Button.CallBack{

    Image mImage;
    Button[] mButtonArray;
    AboutOrHelp mAboutOrHelp;
    public MainMenu() {
        
        setFullScreenMode(true);
        mButtonArray=new Button[6];
        mImage=GeneralFunction.createImage("general/bg.png");
        
        for(int i=0;i<mButtonArray.length;i++){
            // Each button's id is its index, and its image is menu/(i+1)p.png; the cases in
            // ButtonClicked depend on this order.
            mButtonArray[i] = new Button(GeneralFunction.createImage("menu/"+(i+1)+"p.png"), i, this);
            int Xcordi = (AppProperty.SCREEN_WIDTH - mButtonArray[i].mImageUnPressed.getWidth())/2;
            // The height is divided into length+2 = 8 slots and button i sits at slot i+1, e.g. a
            // height of 320 gives tops at 40, 80, and so on up to 240.
            int Ycordi = (AppProperty.SCREEN_HEIGHT/(mButtonArray.length + 2))*(i+1);
            mButtonArray[i].SetCordinate(Xcordi, Ycordi);
        }
    }
    protected void showNotify() 
    {
        super.showNotify();
		// Each time the menu is shown it registers callbacks that repaint only the rectangle
		// WMidlet passes.
		WMidlet.mWMidlet.registerForUP(new WMidlet.CallBack() {
			
			public void callRepaint(int x, int y, int width, int height) {
				MainMenu.this.repaint(x, y, width,height);
			}
		});
		WMidlet.mWMidlet.registerForDown(new WMidlet.CallBack() {
			
			public void callRepaint(int x, int y, int width, int height) {
				MainMenu.this.repaint(x, y, width,height);
			}
		});
    }
    
    protected void hideNotify() 
    {
        super.hideNotify();

    }
    
    protected void paint(Graphics g){
        
        g.drawImage(mImage, 0, 0, 0);
        for(int i=0;i<mButtonArray.length;i++)
        {
            mButtonArray[i].paint(g);
        }
		// The ad is painted after the buttons so it appears on top.
		WMidlet.mWMidlet.paintAd(g);
    }
    
    protected void pointerPressed(int x, int y) 
	{
		for(int i=0;i<mButtonArray.length;i++)
		{
			mButtonArray[i].pointerPressed(x, y);
		}
		// Every press is also offered to the ad, whether or not a button took it.
		WMidlet.mWMidlet.AdClicked(x, y);
	}
     public void AreaToRepaint(int xcord, int ycord, int width,int height) 
	{
		repaint(xcord, ycord,width,height);
		repaint();
	}
     
     
     
        
    public void ButtonClicked(int buttonid) {
          switch(buttonid)
          {
            case 0:
                WMidlet.mWMidlet.StartAnimalListCanvas();
                break;
            case 1:
                // A new About or Help canvas is made per tap; it loads its images when shown.
                mAboutOrHelp = new AboutOrHelp(AboutOrHelp.About);
		WMidlet.mDisplay.setCurrent(mAboutOrHelp);
                break;
            case 2:
                mAboutOrHelp = new AboutOrHelp(AboutOrHelp.Help);
                WMidlet.mDisplay.setCurrent(mAboutOrHelp);
                break;
            case 3:
                try {
                    // If the link cannot be opened, the exception is only printed and the menu
                    // stays current.
                    WMidlet.mWMidlet.platformRequest(AppProperty.MORE_APP_LINK);
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;
            case 4:
				// This code neither keeps the PrivacyForm instance nor passes it to setCurrent.
				new PrivacyForm();
                break;
            case 5:
              
                WMidlet.mDisplay.setCurrent(new FbLikeCanvas());
                break;
            default:
                break;
          }
    }
}
