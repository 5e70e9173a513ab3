package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;
import com.syradex.utilities.PlayAudioSound;
import com.syradex.utilities.SaveAudio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen with a row of top buttons, a scrollable strip of 12 sound items and a settings pop-up
 * holding vibration and sound toggles. Keypad focus is a row (1 top buttons, 2 items, 3 ad, 4
 * vibration toggle, 5 sound toggle) plus a column.
 */
public class CartoonCanvas extends Canvas implements Button.Callback,PlayAudioSound.CallBack, Item.Callback 
{

    static CartoonCanvas mThis;
    
    Image mBackGround;
    Button mFileToSave;
    Button mMoreApp;
    Button mLikeButton;
    Button mVibratButton;
    Button mBackButton;
    
    Command BACK = new Command("Back", Command.BACK, 2);
    
    /**
     * Button ids 0 to 4 equal their index in BUTTONS_UPPER, so row-one keypad focus passes the
     * column straight to buttonClicked.
     */
    public final int BUTTON_SAVE = 0;
    public final int BUTTON_MORE_APPS = 1;
    public final int BUTTON_LIKE = 2;
    public final int BUTTON_BACK = 4;
    public final int BUTTON_VIBRATION = 3;
    public final int BUTTON_VIBRATION_STATUS = 5;
    public final int BUTTON_SOUND_STATUS = 6;
    public int mBackXpos=0;
    public int mBackYpos=0;
    
    ItemContainer mItemContainer;
    Item mItems[]= new Item[12];
    
    Image mSoundOn=GeneralFunction.CreateImage("setting/soundon.png");
    Image mVibrationOn=GeneralFunction.CreateImage("setting/vibrationon.png");
    Image mSoundOff=GeneralFunction.CreateImage("setting/soundoff.png");
    Image mVibrationOff=GeneralFunction.CreateImage("setting/vibrationoff.png");
    Image mBStrip=GeneralFunction.CreateImage("button/bstrip.png");
    Button mSettingVib;
    Button mSettingSound;
    /**
     * Both entries stay null until BUTTON_VIBRATION builds the toggles; reads happen only while
     * the panel is open or from rows 4 and 5, which are entered only from an open panel.
     */
    Button BUTTON_SETTING[]={mSettingVib,mSettingSound};
    public static  PlayAudioSound mPlayAudioSound;
    
    Button BUTTONS_UPPER[]=new Button[5];
    
    private boolean mSettingStatus;
    /**
     * Static, so the toggles survive leaving and recreating this canvas; both start on.
     */
    public static boolean mVibrationStatus=true;
    public static boolean mSoundStatus=true;
    
    int mCurrentSound;
    int rowOneLength=5;
    /**
     * Row two indexes mItems up to this bound, so SOUND_NAMES must not hold more entries than the
     * 12 items.
     */
    int rowThreeLength=AppProperty.SOUND_NAMES.length;
    /**
     * Focus starts on the top row, first button.
     */
    int mCurrentRowSelected=1;
    public int mCurrentColumnSelected=0;
    
    /**
     * Last focused item; row two restores its column from here after focus visits other rows.
     */
    int mCurrentGunNoSelected;
    int mPressedX;
    int mPressedY;
    private boolean draggedstatus=false;
    
    /**
     * Index of the last played sound, -1 before any; not updated while sound is off, so save keeps
     * the earlier file.
     */
    int mCurrrentFileN0=-1;
    
    private boolean mAnimationStatus;
    private Thread mVibrationThread;

    public CartoonCanvas()
    {        
        mBackGround=GeneralFunction.CreateImage("general/bg.png");
        
         mThis=this;
         mPlayAudioSound=new PlayAudioSound(this);
         
         setFullScreenMode(true);
         mItemContainer=new ItemContainer();
        
         for(int i=0;i<mItems.length;i++) 
         {
         // Item i shows icon/(i+1).png and plays sounds/i.mp3; index 0 pairs icon/1.png with
         // sounds/0.mp3.
         mItems[i]=new Item(GeneralFunction.CreateImage("icon/"+(i+1)+".png"),i,this);
         mItemContainer.addItem(mItems[i]);
         }
          
     if(!AppProperty.IS_IT_ASHA_501)
       {
      // Buttons sit at 5, 23, 41, 59 and 77 percent of the width; on a 240 px screen that is x =
      // 12, 55, 98, 141, 184.
      mFileToSave = new Button(GeneralFunction.CreateImage("button/download.png"),getWidth() * 5 / 100, 2,BUTTON_SAVE,this);
      mMoreApp = new Button(GeneralFunction.CreateImage("button/moreapps.png"),getWidth() * 23 / 100, 2,BUTTON_MORE_APPS,this);
      mLikeButton = new Button(GeneralFunction.CreateImage("button/rate.png"),getWidth() * 41 / 100, 2,BUTTON_LIKE, this);
      mVibratButton = new Button(GeneralFunction.CreateImage("button/settings.png"),getWidth() * 59 / 100, 2,BUTTON_VIBRATION,this);
      mBackButton = new Button(GeneralFunction.CreateImage("button/back.png"),getWidth() * 77 / 100, 2,BUTTON_BACK,this);
       }
     else
         {
             // This layout has no on-screen back button; a Back command returns to the main menu,
             // and the four buttons use fixed x positions 61 px apart.
             addCommand(BACK);
             setCommandListener(new CommandListener() {
     public void commandAction(Command command, Displayable displayable) 
     {
         MainMidlet.mMainMidlet.StartMainMenu();
     }
 });
             mFileToSave = new Button(GeneralFunction.CreateImage("button/download.png"),12, 2,BUTTON_SAVE,this);
             mMoreApp = new Button(GeneralFunction.CreateImage("button/moreapps.png"),73, 2,BUTTON_MORE_APPS,this);
             mLikeButton = new Button(GeneralFunction.CreateImage("button/rate.png"),134, 2,BUTTON_LIKE, this);
             mVibratButton = new Button(GeneralFunction.CreateImage("button/settings.png"),195, 2,BUTTON_VIBRATION,this);            
         }
        
         // mBackButton is null in the fixed layout, so index 4 may be null; row-one navigation
         // skips it.
         BUTTONS_UPPER=new Button[]{mFileToSave,mMoreApp,mLikeButton,mVibratButton,mBackButton};
      }

    public void showNotify() 
    {
        super.showNotify();
        // Re-routes the midlet's repaint callback to this canvas every time it becomes visible.
        MainMidlet.mMainMidlet.unregisterUp();
        MainMidlet.mMainMidlet.registerForDown(new MainMidlet.Callback() 
        {
            public void callRepaint(int x, int y, int width, int height) 
            {
                CartoonCanvas.this.repaint(x,y,width,height);
            }
        });
        
    }
    
     protected void hideNotify() 
    {
         super.hideNotify();
         // Clearing the flag ends the vibration loop; playback stops too, so nothing keeps
         // sounding behind another screen.
         mAnimationStatus=false;
        try 
        {
        mPlayAudioSound.stopAll();
         repaint();
        } catch (Exception e) {}
    }
    
    /**
     * Outlines the focused element for keypad use; rows 4 and 5 draw only while the settings panel
     * is open, row 3 only when an ad image is present.
     */
    private void drawingForKeyPad(Graphics g)
    {
        switch (mCurrentRowSelected)
        {
            case 1:
                   g.drawArc(BUTTONS_UPPER[mCurrentColumnSelected].getX()-1,BUTTONS_UPPER[mCurrentColumnSelected].getY(),BUTTONS_UPPER[mCurrentColumnSelected].getWidth()+1,BUTTONS_UPPER[mCurrentColumnSelected].getHeight()-1,22,360);
                   g.drawArc(BUTTONS_UPPER[mCurrentColumnSelected].getX(),BUTTONS_UPPER[mCurrentColumnSelected].getY()+1,BUTTONS_UPPER[mCurrentColumnSelected].getWidth()-1,BUTTONS_UPPER[mCurrentColumnSelected].getHeight()-3,22,360);
                    
                break;
            case 2:                
              g.drawRect(mItems[mCurrentColumnSelected].getX()-3,mItems[mCurrentColumnSelected].getY()-1,mItems[mCurrentColumnSelected].getWidth()+3,mItems[mCurrentColumnSelected].getHeight()+3);
               break;
            case 3:
                if(MainMidlet.mAdDownImage!=null)
                {
                    // The ad is outlined as a 40 px band across the bottom of the screen.
                    g.drawRect(0,getHeight()-40,getWidth(),40);
                }
                break;
            case 4:
                if(mSettingStatus)
               g.drawRect(BUTTON_SETTING[0].getX(),BUTTON_SETTING[0].getY(),BUTTON_SETTING[0].getWidth(),BUTTON_SETTING[0].getHeight());
                break;
            case 5:
                if(mSettingStatus)
               g.drawRect(BUTTON_SETTING[1].getX(),BUTTON_SETTING[1].getY(),BUTTON_SETTING[1].getWidth(),BUTTON_SETTING[1].getHeight());
                break;
             default:
                break;
        }          
        repaint();
    }
    /**
     * Draw order sets stacking: background, button strip, buttons, items, settings panel, focus
     * outline, then the ad on top.
     */
    protected void paint(Graphics g) 
    { 
    	g.drawImage( mBackGround, 0, 0, 0 );
        g.drawImage( mBStrip, 0, 0, 0 );
        mFileToSave.paint(g);
        mMoreApp.paint(g);
        mLikeButton.paint(g);
        mVibratButton.paint(g);
        if(!AppProperty.IS_IT_ASHA_501)
        mBackButton.paint(g);
        mItemContainer.paint(g);
        if(mSettingStatus)
        {
            
            mSettingSound.paint(g);
            mSettingVib.paint(g);
        }
        
        if (AppProperty.KEY_PRESS_ACTIVE) 
         {
           drawingForKeyPad(g);
         }   
        MainMidlet.mMainMidlet.paintAd(g);
    }

    
    protected void pointerPressed(int x, int y) 
    {
        super.pointerPressed(x, y);
        mPressedX=x;
        mPressedY=y;
        // The settings button always gets presses so it can close the panel; the other top buttons
        // ignore presses while the panel is open.
        mVibratButton.pointerPressed(x,y);
        
        if(mSettingStatus)
        {
            mSettingSound.pointerPressed(x, y);
            mSettingVib.pointerPressed(x, y);
        }
        else
        {
            if(!AppProperty.IS_IT_ASHA_501)
            mBackButton.pointerPressed(x, y);
            mFileToSave.pointerPressed(x, y);
            mMoreApp.pointerPressed(x, y);
            mLikeButton.pointerPressed(x, y);
        }
        MainMidlet.mMainMidlet.adClicked(x, y);
     }
    protected void pointerReleased(int x,int y)
    {
        super.pointerReleased(x, y);
         if(!draggedstatus)
         {
           // Items are hit-tested on release, not press, so a drag can be told apart from a tap.
           mItemContainer.pointerPressed(x, y);  
         }
        draggedstatus=false;
    }
    protected void pointerDragged(int x, int y) 
    {
        super.pointerDragged(x, y);
         // mPressedX moves to x after each step, so the container receives the movement since the
         // last event, not since the press.
         mItemContainer.pointerDragged(x,y,x-mPressedX);
        
        // Only a single step of more than 10 px counts as a drag and suppresses the tap on
        // release.
        if(Math.abs(x-mPressedX)>10)
        draggedstatus=true;
        mPressedX=x;
        repaint();
    } 

  protected void keyPressed(int keyCode) 
    {                
          switch (mCurrentRowSelected)
          {
              //top row
              case 1:
                  // -5 or KEY_NUM5 activates; -3 and -4 step the column down and up with
                  // wrap-around; -2/KEY_NUM8 and -1/KEY_NUM2 change rows.
                  if(keyCode == -5 || keyCode==KEY_NUM5)
                  {                      
                      buttonClicked(mCurrentColumnSelected);
                  }
                  else if(keyCode==-3)
                  {
                      if(mCurrentColumnSelected>0)
                      mCurrentColumnSelected--;
                      else
                      mCurrentColumnSelected=rowOneLength-1;
                      // Wrapping onto index 4 steps past it when no back button exists.
                      if(mCurrentColumnSelected==4 && BUTTONS_UPPER[4]==null)
                      mCurrentColumnSelected--;
                  }
                   else if(keyCode==-4)
                  {
                       if(mCurrentColumnSelected<rowOneLength-1)
                       mCurrentColumnSelected++;
                       else
                        mCurrentColumnSelected=0;
                       if(mCurrentColumnSelected==4 && BUTTONS_UPPER[4]==null)
                        mCurrentColumnSelected=0;
                  }
                   
                  else if(keyCode==-2 || keyCode==KEY_NUM8)
                  {
                      if(mSettingStatus)
                      {
                          mCurrentRowSelected=4;
                          mCurrentColumnSelected=mCurrentGunNoSelected;
                      }
                      else
                      {
                          mCurrentRowSelected=2;
                      }
                      mCurrentColumnSelected=mCurrentGunNoSelected;
                  }
                  else if(keyCode==-1 || keyCode==KEY_NUM2)
                  {
                      mCurrentRowSelected=3;
                      mCurrentColumnSelected=mCurrentGunNoSelected;
                  }
                  
                  break;
                  
                  //items row
              case 2:
                  // Row two's column is always the remembered item, whatever another row left
                  // behind.
                  mCurrentColumnSelected=mCurrentGunNoSelected;                  
                  if(keyCode == -5 || keyCode==KEY_NUM5)
                  {                      
                       itemClicked(mCurrentColumnSelected);
                  }
                  else if(keyCode==-3)
                  {
                      if(mCurrentColumnSelected>0)
                      mCurrentColumnSelected--;
                      else
                      mCurrentColumnSelected=rowThreeLength-1;
                      // Wrapping from the first to the last item jumps the strip to its end
                      // layout.
                      if(mCurrentColumnSelected==11)
                      mItemContainer.lastset();
                      // Scrolls so the focused item lands at x = 15; an item at x = -50 gives newx
                      // -65, moving every item 65 px right.
                      if(mItems[mCurrentColumnSelected].getX()<40)
                      {int newx=mItemContainer.getItem(mCurrentColumnSelected).getX()-15;
                       mItemContainer.setcurrent(newx);
                      }
                      mCurrentGunNoSelected=mCurrentColumnSelected;
                  }
                   else if(keyCode==-4)
                  {
                       if(mCurrentColumnSelected<rowThreeLength-1)
                       mCurrentColumnSelected++;
                       else
                        mCurrentColumnSelected=0;
                       // Wrapping to the first item restores the initial layout.
                       if(mCurrentColumnSelected==0)
                           mItemContainer.reset();
                       else if(mItems[mCurrentColumnSelected].getX()>120)
                       {
                           // Scrolls so the item lands at x = 120; an item at 200 gives newx 80,
                           // moving every item 80 px left.
                           int newx=mItemContainer.getItem(mCurrentColumnSelected).getX()-120;
                           mItemContainer.setcurrent(newx);
                       }
                      
                       mCurrentGunNoSelected=mCurrentColumnSelected;
                  }
                     else if(keyCode==-2 || keyCode==KEY_NUM8)
                  {
                      mCurrentRowSelected=3;
                      
                  }
                  else if(keyCode==-1 || keyCode==KEY_NUM2)
                  {
                      mCurrentRowSelected=1;
                      mCurrentColumnSelected=0;
                  }
                  
                  break;
                 //Ad
              case 3:

                  if(keyCode == -5 || keyCode==KEY_NUM5)
                  {
                     MainMidlet.mMainMidlet.adDownClicked();
                  }
                    else if(keyCode==-2 || keyCode==KEY_NUM8)
                  {
                  mCurrentRowSelected=1;
                  mCurrentColumnSelected=0;
                  }
                   else if(keyCode==-1 || keyCode==KEY_NUM2)
                  {
                  mCurrentRowSelected=2;
                  mCurrentColumnSelected=mCurrentGunNoSelected;
                  }
                  break;
                  
                    //setting
              case 4:
                  // buttonClicked closes the panel and returns focus to the settings button.
                  if(keyCode == -5 || keyCode==KEY_NUM5)
                  {                      
                      buttonClicked(BUTTON_VIBRATION_STATUS);
                  }
                   else if(keyCode==-2 || keyCode==KEY_NUM8)
                  {
                       mCurrentRowSelected=5;
                       mCurrentColumnSelected=0;
                  }
                   else if(keyCode==-1 || keyCode==KEY_NUM2)
                   {
                      mCurrentRowSelected=1;
                      mCurrentColumnSelected=3;
                      // Leaving upward closes the panel and puts focus back on the settings
                      // button.
                      mSettingStatus=false;
                   }
                   
                  break;
                  
              //setting
              case 5:
                  if(keyCode == -5 || keyCode==KEY_NUM5)
                  {                      
                      buttonClicked(BUTTON_SOUND_STATUS);
                  }
                   else if(keyCode==-2 || keyCode==KEY_NUM8)
                  {
                       mCurrentRowSelected=2;
                       mCurrentColumnSelected=0;
                       mSettingStatus=false;
                  }
                   else if(keyCode==-1 || keyCode==KEY_NUM2)
                   {
                      mCurrentRowSelected=4;
                      mCurrentColumnSelected=0;
                   }
                  break;
              default:
                  break;
          }
        
          repaint();
    }
  
     private void startVibrationThread() {
        mVibrationThread = new Thread(new Runnable() {
            public void run() {
                try 
                {
                    // Each pass vibrates 100 ms then sleeps 100 ms; the loop ends once stopAll or
                    // hideNotify clears mAnimationStatus.
                    while(mAnimationStatus)
                    {
                        GeneralFunction.startVibrate(100);
                        GeneralFunction.sleepThread(100);
                    }
                }
                catch (Exception e) 
                {
                }
            }
        });
        mVibrationThread.start();
    }
            
            
    public void areaToRepaint(int xcordi, int ycordi, int width, int height) 
    {
        repaint();
    }

    public void buttonClicked(int buttonId) 
    {
            // Any button other than settings closes the panel first.
            if(buttonId!=BUTTON_VIBRATION)
                mSettingStatus=false;
            switch(buttonId)
            {
                case BUTTON_SAVE:
                // nothing to save until a sound has been played
                if(mCurrrentFileN0>=0)
                saveFile("/sounds/"+mCurrrentFileN0+".mp3",AppProperty.SOUND_NAMES[mCurrrentFileN0]+".mp3");
               break;
                
                case BUTTON_MORE_APPS:
                try{
                    MainMidlet.mMainMidlet.platformRequest(AppProperty.MORE_APP_LINK);
                } catch (ConnectionNotFoundException necfe) {}
                break;
                case BUTTON_LIKE:
                try{
                    MainMidlet.mMainMidlet.platformRequest("https://www.facebook.com/pages/ExamplePage/000000000000000");
                } catch (ConnectionNotFoundException necfe) {}
                break;
               case BUTTON_VIBRATION:
                // The toggles are rebuilt on every press with images matching the current static
                // statuses; they sit below the settings button, the sound toggle under the
                // vibration one.
                mSettingStatus=!mSettingStatus;
                //vibration button
                if(mVibrationStatus)
                mSettingVib=new Button(mVibrationOn,mVibratButton.getX()-mSoundOn.getWidth()/2-10,mVibratButton.getLastY()+10,BUTTON_VIBRATION_STATUS,this);
                else
                mSettingVib=new Button(mVibrationOff,mVibratButton.getX()-mSoundOn.getWidth()/2-10,mVibratButton.getLastY()+10,BUTTON_VIBRATION_STATUS,this);
                BUTTON_SETTING[0]=mSettingVib; 
                
                //sound button
                if(mSoundStatus)
                mSettingSound=new Button(mSoundOn,mVibratButton.getX()-mSoundOn.getWidth()/2-10,mSettingVib.getLastY(),BUTTON_SOUND_STATUS,this);
                else
                mSettingSound=new Button(mSoundOff,mVibratButton.getX()-mSoundOn.getWidth()/2-10,mSettingVib.getLastY(),BUTTON_SOUND_STATUS,this);
                BUTTON_SETTING[1]=mSettingSound; 
                break;
                
              case BUTTON_BACK:
              if(!AppProperty.IS_IT_ASHA_501) 
              {
                if(!mSettingStatus)
                MainMidlet.mMainMidlet.StartMainMenu();
                else
                mSettingStatus=false; 
              }
                break;
            case BUTTON_VIBRATION_STATUS:
                // The shown image is the state: it is compared by reference against mVibrationOff.
                if(mSettingVib.getImage()==mVibrationOff)
                {                      
                    mVibrationStatus=true;
                    mSettingVib.setImage(mVibrationOn);
                }
                else
                {
                    mVibrationStatus=false;
                    mSettingVib.setImage(mVibrationOff);
                }
                // Focus returns to the settings button, column 3 of the top row.
                mCurrentRowSelected=1;
                mCurrentColumnSelected=3;
                break;
                
            case BUTTON_SOUND_STATUS:
                if(mSettingSound.getImage()==mSoundOff)
                {                      
                    mSoundStatus=true;
                    mSettingSound.setImage(mSoundOn);
                }
                else
                {
                    mSoundStatus=false;
                    mSettingSound.setImage(mSoundOff);
                }
                mCurrentRowSelected=1;
                mCurrentColumnSelected=3;
                break;
                
            default:
                break;
            }
                
        repaint();
    }
    
     public void FileEndReachOfMedia(int fileno) 
    {
        // End of playback also ends the vibration loop and calls setDown on every item.
        stopAll();
        mItemContainer.setDown();        
        repaint();
    }

    public void callRepaint() 
    {
        repaint();
    }
    public void callRepaint(int x,int y,int width,int height) 
    {
        repaint(x,y,width+10,height+10);
    }
    
    public void saveFile(String filepath,String filename)
    {
        InputStream mAudioStream = getClass().getResourceAsStream(filepath);
        try
        {
           // The whole resource is read into memory in 1 KB chunks before SaveAudio gets it in one
           // write.
           ByteArrayOutputStream bytes = new ByteArrayOutputStream();
           byte[] buffer = new byte[1024];
           for (int n; (n = mAudioStream.read(buffer)) != -1;) {
               bytes.write(buffer, 0, n);
           }
           mAudioStream.close();
           byte[] data = bytes.toByteArray();
           new SaveAudio().writeToFile(data, "",filename);
        }catch(IOException ioe){}
    }
    
    public void itemClicked(int itemNo) 
    {
        // Stops any current sound and vibration first, so only one plays at a time.
        stopAll();
        // With sound off nothing plays or vibrates, and the save target stays unchanged.
        if(mSoundStatus)
        {
            mCurrrentFileN0=itemNo;
            String filename="sounds/"+String.valueOf(itemNo)+".mp3";
            mPlayAudioSound.PlaySample(filename,false,1,"audio/mpeg");
            mAnimationStatus=true;
               if(mVibrationStatus)
               startVibrationThread(); 
        }
      
    }
    void stopAll()
    {
        mAnimationStatus=false;
        try 
        {
        // The catch also absorbs the NullPointerException from interrupt() before any vibration
        // thread has been started.
        mPlayAudioSound.stopAll();   
        mVibrationThread.interrupt();
        }
        catch (Exception e) {}
    }
}
