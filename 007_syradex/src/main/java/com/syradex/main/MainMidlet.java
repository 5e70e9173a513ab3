/*
 * Runs the MIDlet lifecycle and acts as the shared ad host for the app's screens. startApp asks
 * VservManager for a start ad and passes this object as the VservInterface. startMainApp is a
 * VservInterface method that this class never calls itself; it publishes the Display in static
 * fields and shows the splash screen, which also creates two BuzzCity banner clients. Screens call
 * registerForUP or registerForDown to place a banner, and one background thread refreshes the
 * enabled banners, scales each to a strip a tenth of the screen high, and asks the registered
 * Callback to repaint that area. Screens draw the banners with paintAd and forward taps to
 * adClicked; other classes reach this object and the display through the static mMainMidlet and
 * mDisplay fields.
 */
package com.syradex.main;

import buzzcity.java.mobile.BCAdsClientBanner;
import buzzcity.java.mobile.Banner;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.general.MainMenu;
import com.syradex.utilities.SplashScreen;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

public class MainMidlet extends MIDlet  implements VservInterface
{
    //for VSERV
    private Displayable vservDisplayable;
    /**
     * Read from the application descriptor while the MIDlet object is built; every VservManager
     * request in this class uses it as the zone id.
     */
    private String VSERV_APP_ID = getAppProperty("VSERV_APP_ID");
    
    /**
     * Static so other screens can reach the display; it is null until startMainApp runs.
     */
    public static Display mDisplay ;
    /**
     * Set in startApp; screens use it to call the ad and navigation methods below.
     */
    public static MainMidlet mMainMidlet ;
    SplashScreen mSplashScreen;
    MainMenu mMainmenu;
    /**
     * Counts every StartMainMenu call, including the first one that creates the menu.
     */
    private int mCount;
    
    // banner ads
    private BCAdsClientBanner mClientBannerUp ;
    private BCAdsClientBanner mClientBannerDown;
    private Banner mBannerUp;
    private Banner mBannerDown;
    /**
     * Latest scaled top banner, replaced by the ad thread and drawn by paintAd; it is null until
     * the first banner arrives.
     */
    public static Image mAdUpImage  ;
    public static Image mAdDownImage;
    /**
     * One shared repaint target, so whichever screen registered last receives repaints for both
     * banners.
     */
    public static Callback mCallBack;
    /**
     * Positions and sizes of the top (Up) and bottom (D) banners; adClicked uses the same values
     * as tap areas.
     */
    private int mDrawUpX , mDrawUpY , mDrawDX , mDrawDY , mUPWidth, mUPHeight , mDWidth, mDHeight ;
    private Thread mAdThread;
    /**
     * Loop condition of the ad thread; clearing it lets the thread finish at its next check.
     */
    private boolean mAdThreadStatus;
    /**
     * Together with mDownAdStatus, this selects which banners the thread fetches; the unregister
     * methods clear them.
     */
    private boolean mUpAdStatus;
    private boolean mDownAdStatus;
    
    public void startApp()
    {
        mMainMidlet   = this;
        
        // The showAt value picks the placement: start here, mid in showMiddleAd and end in
        // exitMIDlet.
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", VSERV_APP_ID);
        vservConfigTableAd.put("showAt", "start");
        new VservManager(this, vservConfigTableAd);
       
    }

    public void pauseApp()
    {
        
    }

    public void destroyApp(boolean unconditional)
    {
        
    }
    public void constructorMainApp()
    {
        
    }
    
    public void startMainApp()
    {
        // This class and GeneralFunction hold the same Display.
        mDisplay = Display.getDisplay(this);
        GeneralFunction.DISPLAY = Display.getDisplay(this);
        StartSplashScreen();
    }
    
    public void resumeMainApp()
    {
       // Shows the screen stored by showMiddleAd; before any mid ad has been requested, that field
       // is still null.
       mDisplay.setCurrent(vservDisplayable);
    }
    
    /**
     * The splash becomes current before registerAd, whose network read blocks the calling thread
     * until it finishes or fails.
     */
    public void StartSplashScreen()
    {
        if(mSplashScreen == null)
        {
            mSplashScreen = new SplashScreen();
        }
        mDisplay.setCurrent(mSplashScreen);
        
        registerAd();
    }
    
    /**
     * Example: the first call creates and shows the menu; on later calls, a count of 3, 6, 9 and
     * so on goes through showMiddleAd, and every other count shows the menu directly.
     */
    public void StartMainMenu()
    {
        mCount++;
            if(mMainmenu == null)
            {
                mMainmenu = new MainMenu();
                mDisplay.setCurrent(mMainmenu);
            }
            else
            {
                // every third visit shows a mid ad before the menu
                if (mCount%3 == 0) 
                {
                    showMiddleAd(mMainmenu);
                }
                else
                {
                    mDisplay.setCurrent(mMainmenu);
                }
            }
    }
    /**
     * Calls the empty destroyApp and then requests the end ad; this method does not end the MIDlet
     * itself.
     */
    public void exitMIDlet() 
    {
      destroyApp(true);
      Hashtable vservConfigTableAd = new Hashtable();
      vservConfigTableAd.put("zoneId", VSERV_APP_ID);
      vservConfigTableAd.put("showAt", "end");
      new VservManager(this, vservConfigTableAd);
      
    }
   
    /**
     * Stores the screen that resumeMainApp later makes current, then requests a mid ad.
     */
    public void showMiddleAd(Displayable mAfDisplayable) 
    {
        vservDisplayable = mAfDisplayable;
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", VSERV_APP_ID);
        vservConfigTableAd.put("showAt", "mid");
        new VservManager(this, vservConfigTableAd);
    }
    
    // BuzzCity banner ads
   private String BUZZ_CITY_APP_ID = getAppProperty("BUZZ_CITY_APP_ID");
   /**
    * Partner id parsed from the response at the URL held in BUZZ_CITY_APP_ID, not the descriptor
    * value itself; if the read or parse fails, it keeps its previous value, which is 0 at first.
    */
   int mBuzID;

   /**
    * Must run before banners can be fetched or clicked, because the ad thread and adClicked use
    * the two clients created here.
    */
   public void registerAd() 
   {
                      // read the BuzzCity partner id from the configured URL
                      HttpConnection connection = null;
                      InputStream mInputStream = null;
                      try 
                      {
                          connection = (HttpConnection) Connector.open(BUZZ_CITY_APP_ID);
                          mInputStream = connection.openInputStream();
                          // Reads at most five bytes in a single call; unfilled slots stay zero
                          // bytes, which trim() removes. Example: a body of 1234 gives the bytes
                          // 1,2,3,4,0 and parses to 1234.
                          byte[]b=new byte[5];
                          mInputStream.read(b);
                          mBuzID=( Integer.parseInt(new String(b).trim()));
                          
                          
                      } 
                      catch(Exception E )
                      {
                          
                     } 
                      finally
                      {
                          // Each close is guarded on its own because either object may still be
                          // null if opening failed.
                          try { mInputStream.close(); } catch (Exception E) { }
                          try { connection.close(); } catch (Exception E) { }
                      }
                       // Both clients are created even when the id read failed.
                       mClientBannerUp = new BCAdsClientBanner(mBuzID, 4, this);
                       mClientBannerDown = new BCAdsClientBanner(mBuzID, 4, this);
                       // Far off-screen, so nothing shows and taps miss until a register method
                       // sets real positions.
                       mDrawDY = -4000;
                       mDrawDX = -4000;
                       mDrawUpY = -4000;
                       mDrawUpX = -4000;
   }
    
   /**
    * The loop alternates: fetch the top banner, sleep 10 s, fetch the bottom banner, sleep 10 s,
    * so each banner refreshes about every 20 s while it is enabled.
    */
   private void startAdThread()
   {
       mAdThread = new Thread(new Runnable()
        {
            public void run() 
            {
                while (mAdThreadStatus) 
                {
                    if (mUpAdStatus && mClientBannerUp !=null)
                    {
                    mBannerUp = mClientBannerUp.getBanner();
                    if (mBannerUp != null)
                    {
                        try 
                        {
                            // Top banners are cast to Image without a type check; a non-image item
                            // throws, and the catch below handles it.
                            mAdUpImage = (Image)mBannerUp.getItem();
                            mAdUpImage =   scaleImage(mAdUpImage, mUPWidth , mUPHeight );
                           
                            // Passes the banner rectangle so the screen can repaint only that
                            // area.
                            mCallBack.callRepaint(mDrawUpX , mDrawUpY ,mUPWidth , mUPHeight);
                        } 
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                    }
                    try 
                    {
                        Thread.sleep(10000);
                    } 
                    catch (InterruptedException ex) 
                    {
                        
                    }
                 
                     if (mDownAdStatus && mClientBannerDown !=null)
                     {
                   mBannerDown = mClientBannerDown.getBanner();
               
                   if (mBannerDown != null) 
                   {
                       try 
                       {
                           // Only image banners replace mAdDownImage; other types keep the
                           // previous image but still trigger a repaint.
                           if(mBannerDown.getType().equals("image"))
                           {
                         mAdDownImage = (Image)mBannerDown.getItem();
                         mAdDownImage = scaleImage(mAdDownImage, mDWidth, mDHeight);
                           
                           }
                           else 
                             System.out.println("hello  textual Ads");
                       
                        mCallBack.callRepaint(mDrawDX, mDrawDY, mDWidth, mDHeight);
                       } 
                       catch (Exception ex) 
                       {
                         ex.printStackTrace();
                       }
                   }
               }
               try 
                {
                     Thread.sleep(10000);
                } 
                catch (InterruptedException ex) 
                {
                  
               }
            }
            System.out.println("Thread Dead");
       }
     });
   mAdThread.start();
  }
   
    /**
     * Moves both banners off-screen, clears the flags and the callback, and interrupts the thread
     * so a sleep in progress ends early; the loop then exits at its next check of mAdThreadStatus.
     * If no thread was ever started, the exception from the null thread is swallowed.
     */
    public void unregisterAd()  
    {
        mDrawUpY = -2000;
        mDrawUpX = -2000;
        mDrawDY = -2000;
        mDrawDX = -2000;
        mAdThreadStatus = false;
        mDownAdStatus = false;
        mUpAdStatus = false;
        mCallBack = null;
        try{
        mAdThread.interrupt();
        System.out.println("mAdthreadis dead ="+mAdThread.isAlive());
        }
        catch(Exception e)
        {
        
        }
    
    
    }
    
    /**
     * Anchor 0 means top-left. FbLikeCanvas calls this last in paint, so the banners appear above
     * everything else.
     */
    public void paintAd(Graphics g)  
    {
        if (mAdUpImage != null)
        g.drawImage(mAdUpImage, mDrawUpX , mDrawUpY , 0);
        if (mAdDownImage!=null)
        g.drawImage(mAdDownImage , mDrawDX , mDrawDY , 0);
    }
    /**
     * Registers the banner ad at the top portion of the screen
     * and starts the ad thread if it is not running.
     */
    public void registerForUP(Callback callback)
    {
        mCallBack = callback;
        // A repeated call while the top banner is active only replaces the callback.
        if(!mUpAdStatus)
        {
         mUpAdStatus = true;
         mDrawUpX = 0;
         mDrawUpY = 0;
         mUPWidth = AppProperty.SCREEN_WIDTH;
         // Example: a 320-pixel-high screen gives a 32-pixel strip at y 0.
         mUPHeight = (AppProperty.SCREEN_HEIGHT *10)/100;
        
         mAdThreadStatus =true;
         // A thread is started only when none exists or the previous one has ended, so one thread
         // serves both banners.
         if (mAdThread !=null)
         {
             if (!mAdThread.isAlive())
             {
                 startAdThread();
             }
         }
         else
         {
        startAdThread();
         }
        }
   }
    
   /**
    * Unlike registerForUP, this resets the layout and checks the thread on every call, even when
    * the bottom banner is already active.
    */
   public void registerForDown(Callback callback) 
   {
         mDownAdStatus = true;
         mCallBack = callback;
         mDrawDX = 0;
         mDWidth = AppProperty.SCREEN_WIDTH;
         mDHeight = (AppProperty.SCREEN_HEIGHT *10)/100;
         // Example: on a 320-pixel screen the strip is 32 high and starts at y 288.
         mDrawDY = AppProperty.SCREEN_HEIGHT-mDHeight;
         mAdThreadStatus = true;
         if (mAdThread !=null)
         {
             if (!mAdThread.isAlive())
             {
                 startAdThread();
             }
         }
         else 
         {
        startAdThread();
         }
   }
    /**
     * Bounds are inclusive on all sides, and a banner counts only once its image has loaded; a tap
     * inside both areas clicks both.
     */
    public void adClicked(int x, int y)                   
    {
      if(mAdUpImage!=null)
      { 
        if (x >= mDrawUpX &&  x <= mDrawUpX +mUPWidth  && y >= mDrawUpY && y <= mDrawUpY +mUPHeight )
        {
            mClientBannerUp.clickAd();
        }
      }
      if (mAdDownImage!=null)
      {
        if (x >=  mDrawDX  && x <=  mDrawDX + mDWidth && y >=mDrawDY   && y <= mDrawDY + mDHeight )
        {
            mClientBannerDown.clickAd();
        }
      }
   }
    
    /**
     * Hides only the top banner; the thread keeps running and still fetches the bottom banner if
     * it is enabled.
     */
    public void unregisterUp()
    {
        mDrawUpY = -2000;
        mDrawUpX = -2000;
        mUpAdStatus = false;
    }
    
    public void unregisterDown()
    {
        mDrawDY = -2000;
        mDrawDX = -2000;
        mDownAdStatus = false;
    }
    
   /**
    * Nearest-neighbour resize that steps through the source in whole pixels and carries the
    * remainder as an error term. newWidth and newHeight must be positive, or the divisions throw
    * ArithmeticException.
    */
   public Image scaleImage(Image original, int newWidth, int newHeight) 
   {
            int[] rawInput = new int[original.getHeight() * original.getWidth()];
            original.getRGB(rawInput, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());
            int[] rawOutput = new int[newWidth * newHeight];

            // YD compensates for the x loop by subtracting the width back out
            int YD = (original.getHeight() / newHeight) * original.getWidth() - original.getWidth();
            // Example: scaling height 200 to 32 gives a step of 6 rows and YR 8; every fourth
            // output row skips one extra row, so 32*6+8 = 200.
            int YR = original.getHeight() % newHeight;
            // Example: scaling width 100 to 30 gives XD 3 and XR 10; every third pixel takes one
            // extra step, so a row advances 30*3+10 = 100, exactly one source row.
            int XD = original.getWidth() / newWidth;
            int XR = original.getWidth() % newWidth;
            int outOffset = 0;
            int inOffset = 0;
            int YE = 0;

            for (int y = newHeight; y > 0; y--) 
                {
                int XE = 0;

                for (int x = newWidth; x > 0; x--) 
                {
                    rawOutput[outOffset++] = rawInput[inOffset];
                    inOffset += (XD); // subpixel position
                    XE += (XR); // cumulative error
                    if (XE >= newWidth)
                    {
                        // subpixel accuracy
                        XE -= newWidth;
                        inOffset++;
                    }
                }
                inOffset += YD; // ignore lines
                YE += YR; // accumulate subpixel
                if (YE >= newHeight)
                {
                    // error overflow?
                    YE -= newHeight; // correct error
                    inOffset += original.getWidth();
                    // skip another line
                }
            }
       // false drops the alpha channel, so the result is fully opaque.
       return Image.createRGBImage(rawOutput, newWidth, newHeight, false);
  }
   
     /**
      * The outline is 5 pixels larger than the strip in each dimension, and the caller's colour is
      * restored afterwards.
      */
     public void drawAdUpRect(Graphics g)
    {
        int color = g.getColor();
        g.setColor(0xff0000);
        g.drawRect(mDrawUpX , mDrawUpY ,mUPWidth +5, mUPHeight +5 );
        g.setColor(color);
    }
    public void drawAdDownRect(Graphics g)
    {
        int color = g.getColor();
        g.setColor(0xff0000);
        g.drawRect(mDrawDX,mDrawDY ,mDWidth , mDHeight );
        g.setColor(color);
    }
   
    // lets the current screen repaint the area of a freshly loaded ad
    public  interface Callback
    { 
      public void callRepaint(int X, int Y,int width,int height);      
    }
  
}
