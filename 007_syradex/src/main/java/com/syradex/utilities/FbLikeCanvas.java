/*
 * Shows a background image with a Like button that opens a Facebook page, plus an Exit button when
 * AppProperty.IS_IT_ASHA_501 is false, under the shared top banner ad. Each time it becomes
 * visible, it registers for the top banner with a callback that repaints the banner's rectangle,
 * and it drops the bottom banner. Taps go to the buttons and to MainMidlet's ad hit test, and the
 * buttons report back through buttonClicked with the ids given at construction.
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

/*
 * Screen with a Like button that opens the Facebook page and an Exit button,
 * showing the banner ad at the top.
 */
public class FbLikeCanvas extends Canvas implements Button.Callback
{
    private Image mfbbg ;
    /**
     * Together with mExit, these are the button ids that buttonClicked switches on.
     */
    private final int mLike = 1;
    private final int mExit = 2;
    private Button mLikeButton;
    private Button mExitButton;
    int x,y;
    public final String mLikeURL = "https://www.facebook.com/pages/ExamplePage/100000000000000";
    private Command Exitcmd;
    /**
     * Keypad highlight row: 0 is the ad strip, 1 is Like and 2 is Exit; it starts at 0.
     */
    private int mCurrentRowSelected;
    
    public FbLikeCanvas()
    {
        mLikeButton = new Button(GeneralFunction.CreateImage("fbimage/like.png"), 1, 1, mLike, this);
        mExitButton = new Button(GeneralFunction.CreateImage("fbimage/exit.png"), 1, 1, mExit, this);
        // Example: on a 240 by 320 screen with a 100 by 40 image, x is 70 and y is 240, so Like
        // sits at (70, 200) and Exit at (70, 240).
        x = (AppProperty.SCREEN_WIDTH -mLikeButton.mImageUnpressed.getWidth()) /2;
        y = AppProperty.SCREEN_HEIGHT- mLikeButton.mImageUnpressed.getHeight()-40;
       
        
        setFullScreenMode(true);
        Exitcmd = new Command("Exit",Command.EXIT, 0);
        // Any command on this canvas ends up in exitMIDlet.
        setCommandListener(new CommandListener() 
        {
            public void commandAction(Command c, Displayable d) 
            {
                
                MainMidlet.mMainMidlet.exitMIDlet();
               
            }

        });
        mfbbg = GeneralFunction.CreateImage("fbimage/banner.png");
        mLikeButton.SetCordinate(x ,y- 40 );
        // When the flag is set, the Exit button is never positioned, painted or sent taps.
        if (!AppProperty.IS_IT_ASHA_501)
        {
            mExitButton.SetCordinate(x , y);
            
        }
    }
    
   /**
     * Registers the top ad and removes the bottom ad when the screen is shown.
     */
    public void showNotify()
    {
        super.showNotify();
        // Registering on every show matters because the MIDlet keeps only one callback, owned by
        // whichever screen registered last.
        MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback()
        {
          public void callRepaint(int x, int y, int width, int height) 
          {
              repaint(x, y, width, height);
           }
       });
       
       MainMidlet.mMainMidlet.unregisterDown();
        
    }
    
    /**
     * The ad is painted last so it lies over the background and buttons.
     */
    protected void paint(Graphics g)
    {
        g.drawImage(mfbbg, 0, 0, 0);
        mLikeButton.paint(g);
        if (!AppProperty.IS_IT_ASHA_501)
        {
        mExitButton.paint(g);
        }
        if (!hasPointerEvents())
        {
            
            DrawingForKeypad(g);// highlight the selected row on keypad devices
        }
        MainMidlet.mMainMidlet.paintAd(g);
    }
     protected void DrawingForKeypad(Graphics g)
    {
       if(mCurrentRowSelected == 0 && MainMidlet.mAdUpImage != null)
        {
          
         
        // Row 0 is outlined only after a top banner has loaded, using that banner's scaled height.
        g.drawRect(0, 0, AppProperty.SCREEN_WIDTH, MainMidlet.mAdUpImage.getHeight());
         
        }
        else if(mCurrentRowSelected == 1)
        {
     
       
        g.drawRect(mLikeButton.getX(), mLikeButton.getY(), mLikeButton.getWidth(), mLikeButton.getHeight());
            
        }
       
        else if(mCurrentRowSelected == 2)
         {
             
       
        g.drawRect(mExitButton.getX(), mExitButton.getY(), mExitButton.getWidth(), mExitButton.getHeight());
            
         }
        
        
        // This schedules another paint, so on keypad devices the canvas keeps repainting while it
        // is visible.
        repaint();
    }
    
    protected void pointerPressed(int x, int y)
    {
        // the buttons call buttonClicked once their press animation ends
        mLikeButton.pointerPressed(x, y);
        if (!AppProperty.IS_IT_ASHA_501)
        {
        mExitButton.pointerPressed(x, y);
        }
        MainMidlet.mMainMidlet.adClicked(x, y);
    }

    /**
     * Ignores the given rectangle and repaints the whole canvas.
     */
    public void areaToRepaint(int xcordi, int ycordi, int width, int height) 
    {
        repaint();
    }

    public void buttonClicked(int buttonId) 
    {
         switch(buttonId)
        {
        case mLike:
            try 
            {
                // Asks the platform to open the page; if it cannot, nothing happens.
                MainMidlet.mMainMidlet.platformRequest(mLikeURL);
            } 
            catch (ConnectionNotFoundException e) 
            {
                
            }
            break;
        case mExit:
            
            MainMidlet.mMainMidlet.exitMIDlet();
            break;
        
        }    
        
        repaint();
    }
}
