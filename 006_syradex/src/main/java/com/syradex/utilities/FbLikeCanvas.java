/*
 * Shows a full-screen page with a background banner and a like button that opens a web page
 * through platformRequest. It also has an exit control, and MainMidlet's top ad strip is painted
 * over the page. On Asha 501 devices the exit button is replaced by an Exit command, and both exit
 * paths call exitMIDlet. Touches go to the buttons and to MainMidlet.adClicked. Keypad input moves
 * a selection across rows 0 (ad), 1 (like) and 2 (exit), and fire activates the selected row.
 */
package com.syradex.utilities;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.main.MainMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FbLikeCanvas extends Canvas implements Button.Callback    {
    private Image mfbbg;

    /**
     * Button ids handed to each Button and switched on in buttonClicked.
     */
    private  final int mLike = 1, mExit = 2;
    private Button mLikeButton;
    private Button mExitButton;
    int mCurrentButtonSelected = 0, x, y;
    
    public final String mLikeURL = "https://www.facebook.com/pages/SamplePage/100000000000000";
    Command EXIT;


	private int mCurrentRowSelected;
    public FbLikeCanvas() {
    	
    	mLikeButton = new Button(GeneralFunction.CreateImage("fbimage/like.png"), 1, 1, mLike, this);
    	mCurrentButtonSelected = 0;
		
		// Centres the like button, and the exit button shares this x. On a 240x320 screen with a
		// 100x40 image: x is 70 and y is 240, so like sits at (70,200) and exit at (70,240).
		x = (AppProperty.SCREEN_WIDTH - mLikeButton.mImageUnpressed.getWidth())/2;
		
		y = AppProperty.SCREEN_HEIGHT - mLikeButton.mImageUnpressed.getHeight() - 40;
		mCurrentRowSelected = 0;
		setFullScreenMode(true);
		mfbbg = GeneralFunction.CreateImage("fbimage/" + "banner.png"); // Background banner
		
	
		mLikeButton.SetCordinate(x,y-40);
  		// mExitButton stays null on Asha 501. keyPressed's row limit checks for that null, while
  		// paint and pointerPressed test the same flag.
  		if(!AppProperty.IS_IT_ASHA_501){
  			mExitButton = new Button(GeneralFunction.CreateImage("fbimage/exit.png"), 1, 1, mExit, this);
  			mExitButton.SetCordinate(x, y);
  		} else{ 
  			EXIT = new Command("Exit", Command.EXIT, 2);
			addCommand(EXIT);
			setCommandListener(new CommandListener() {
				
				public void commandAction(Command arg0, Displayable arg1) {
					MainMidlet.mMainMidlet.exitMIDlet();
				}
			});
  		}
    
    }
    
    public void showNotify(){
		super.showNotify();
		  
		// Each time the canvas is shown it takes the top ad slot and releases the bottom one; the
		// callback repaints only the rectangle the ad thread reports.
		MainMidlet.mMainMidlet.registerForUP( new MainMidlet.Callback() {
			
			public void callRepaint(int x, int y, int width, int height) {
					repaint(x, y, width, height);
				}
		});
		MainMidlet.mMainMidlet.unregisterDown();
	}
    
 

      
    protected void DrawingForKeypad(Graphics g) {
		// Row 0 is outlined only once an ad image exists; rows 1 and 2 get a 2-pixel margin around
		// their button.
		if(mCurrentRowSelected == 0 && MainMidlet.mAdUpImage != null){
			g.drawRect(0, 0, AppProperty.SCREEN_WIDTH, MainMidlet.mAdUpImage.getHeight());
		}else if(mCurrentRowSelected == 1){
			g.drawRect(mLikeButton.getX() - 2 , mLikeButton.getY() - 2, mLikeButton.getWidth() +4, mLikeButton.getHeight() + 4);
		}else if(mCurrentRowSelected == 2){
			g.drawRect(mExitButton.getX() - 2, mExitButton.getY() - 2, mExitButton.getWidth() + 4, mExitButton.getHeight() + 4);
		}
	}
	
	protected void keyPressed(int keyCode) {
		super.keyPressed(x);
		// Up wraps from row 0 to the last row, which is 1 without an exit button and 2 with one.
		// Down wraps the other way, so with two rows, 0 and 1 simply alternate.
		if (keyCode == -1 || keyCode==KEY_NUM2 ) {
			if(mCurrentRowSelected == 0){
				mCurrentRowSelected = mExitButton == null ? 1 : 2;
			}else
				mCurrentRowSelected--;
		}
		
		if (keyCode == -2 || keyCode==KEY_NUM8 ) {
			if(mCurrentRowSelected == (mExitButton == null ? 1 : 2)){
				mCurrentRowSelected = 0;
			}else
				mCurrentRowSelected++;
		}

		// Row 0 clicks the top ad with no hit test; rows 1 and 2 reuse the touch handler's
		// buttonClicked path.
		if (keyCode == -5||keyCode==KEY_NUM5) {
			if(mCurrentRowSelected == 0){
				MainMidlet.mMainMidlet.adUpClicked();
			}else if(mCurrentRowSelected == 1){
				buttonClicked(mLike);
			} else if(mCurrentRowSelected == 2){		
				buttonClicked(mExit);
			}
		}
		repaint();
	}
    protected void paint(Graphics g) {
        g.drawImage(mfbbg, 0, 0, 0);
        mLikeButton.paint(g);
        if(!AppProperty.IS_IT_ASHA_501){
		mExitButton.paint(g);
        }
        DrawingForKeypad(g);
        // Painted last so the ad strip covers the background along the top edge.
        MainMidlet.mMainMidlet.paintAd(g);
    }
    
    protected void pointerPressed(int x, int y) {
    	// the buttons call buttonClicked once their press animation ends
    	mLikeButton.pointerPressed(x, y);
    	  if(!AppProperty.IS_IT_ASHA_501){
    	  mExitButton.pointerPressed(x, y);
    	  }
         // Every touch is also hit-tested against both ad slots, independently of the buttons.
         MainMidlet.mMainMidlet.adClicked(x, y);
    	
    }

	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		// Ignores the rectangle and repaints the whole canvas.
		repaint();
	}

	public void buttonClicked(int buttonId) {
		switch (buttonId) {
		case mLike:
			try {
				// A ConnectionNotFoundException is swallowed, so an unsupported request leaves the
				// screen unchanged.
				MainMidlet.mMainMidlet.platformRequest(mLikeURL);
			} catch (ConnectionNotFoundException e) {}

	    	
			break;
		case mExit:
			MainMidlet.mMainMidlet.exitMIDlet();
			break;
		
		}
	    repaint();	}
    }
