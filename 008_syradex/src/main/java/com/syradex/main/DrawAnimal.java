/*
 * Shows one bundled JPEG wallpaper at a time on a full-screen canvas, with five image buttons on a
 * bottom strip for previous, home, save, back and next. Touch presses go to every Button, which
 * call back ButtonClicked with their id, while key presses move a two-row focus and fire acts on
 * the focused row. ButtonClicked changes mCurrentImageNo, reloads mDrawingImage from the matching
 * "/celebrity/wallpaper/<n>.jpg" resource and repaints. Saving reads that same resource into a
 * byte array and passes it to SaveImage.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;
import com.syradex.utilities.SaveImage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DrawAnimal extends Canvas implements Button.CallBack {
    
    Image Bstrip;
    Button mBAK;
    Button mNXT;
    Button mBack;
    Button mSave;
    Button mHOME;
    /**
     * Parallel with Button_id and indexed by mCurrentColumnSelected, in left-to-right screen order
     * (x 12, 57, 102, 147, 192), so index i in one array matches index i in the other.
     */
    Button[] BUTTONS_UPPER;
    int[] Button_id;
    
    final int BUTTON_BACK = 3;
    final int BUTTON_SAVE = 2;
    final int BUTTON_HOME = 1;
    final int BUTTON_BAK = 0;
    final int BUTTON_NXT = 4;
    
    /**
     * One-based wallpaper number, starting at 1; ButtonClicked keeps it between 1 and
     * AppProperty.IMAGE_LENGHT[mCurrentAnimal].
     */
    public int mCurrentImageNo;
    public int mCurrentAnimal;


    
    /**
     * Row 0 is the ad banner at the top and row 1 is the button strip; the column only matters in
     * row 1.
     */
    int mCurrentRowSelected;
    int mCurrentColumnSelected;
    
     
    int mPressedX;
    
    public Image mDrawingImage;
    
    public DrawAnimal() {
       Bstrip = GeneralFunction.createImage("button/button_strip.png");
        mBAK = new Button(GeneralFunction.createImage("button/bak.png"), 12, 284, BUTTON_BAK, this);
        mNXT = new Button(GeneralFunction.createImage("button/nxt.png"), 192, 284, BUTTON_NXT, this);
        mBack = new Button(GeneralFunction.createImage("button/back.png"), 147, 284, BUTTON_BACK, this);
        mSave = new Button(GeneralFunction.createImage("button/save.png"), 102, 284, BUTTON_SAVE, this);
        mHOME = new Button(GeneralFunction.createImage("button/home.png"), 57, 284, BUTTON_HOME, this);
        
         BUTTONS_UPPER = new Button[]{mBAK,mHOME,mSave,mBack,mNXT};
        Button_id = new int[]{BUTTON_BAK,BUTTON_HOME,BUTTON_SAVE,BUTTON_BACK,BUTTON_NXT};
        mCurrentImageNo =1;
        mCurrentAnimal=0;
        mCurrentRowSelected = 0;
        mCurrentColumnSelected = 0;
        setFullScreenMode(true);
        mDrawingImage = GeneralFunction.createImage("/celebrity/wallpaper/1.jpg");
    }

    public void showNotify() {
        super.showNotify();
        // Runs on every show, so the ad module gets a fresh callback that repaints the given
        // region of this canvas.
        WMidlet.mWMidlet.registerForUP(new WMidlet.CallBack() {

            public void callRepaint(int xcord, int ycord, int width, int height) {
                DrawAnimal.this.repaint(xcord, ycord, width, height);
            }
        });
        WMidlet.mWMidlet.unRegisterforDown();
    }

    protected void hideNotify() {
        super.hideNotify();
    }
    
    /**
     * Draws the focus outline: in row 0 a box around the top ad image two pixels taller than it,
     * or a zero-height line across the width when there is no ad; in row 1 a box offset one pixel
     * up and left around the focused button.
     */
    public void DrawingForKeypad(Graphics g) {
        
        if (mCurrentRowSelected == 0) {
            if (WMidlet.mAdUpImage != null)
                g.drawRect(0, 0, WMidlet.mAdUpImage.getWidth(), WMidlet.mAdUpImage.getHeight()+2);
            else
                g.drawRect(0, 0, getWidth(), 0);
        } else {
            g.drawRect(BUTTONS_UPPER[mCurrentColumnSelected].getX() - 1, BUTTONS_UPPER[mCurrentColumnSelected].getY() - 1,BUTTONS_UPPER[mCurrentColumnSelected].mImageUnPressed.getWidth(), BUTTONS_UPPER[mCurrentColumnSelected].getHeight());
        }
    }

    /**
     * The wallpaper is drawn over the black top band, then the strip, buttons and focus outline,
     * and the ad is painted last so it stays on top.
     */
    public void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), 20);
        g.setColor(0xFFFFFF);
        g.drawImage(mDrawingImage, 0, 0, 0);
        g.drawImage(Bstrip, 0, AppProperty.SCREEN_HEIGHT  - Bstrip.getHeight(), 0);
        mBack.paint(g);
        mBAK.paint(g);
        mSave.paint(g);
        mHOME.paint(g);
        mNXT.paint(g);
        g.setColor(0xFFFFFF);
        DrawingForKeypad(g);
        WMidlet.mWMidlet.paintAd(g);
    }

    /**
     * Every button and the ad get the same coordinates; the ad check runs after the buttons.
     */
    public void pointerPressed(int x, int y) {
        mPressedX = x;
        mBack.pointerPressed(x, y);
        mSave.pointerPressed(x, y);
        mHOME.pointerPressed(x, y);
        mBAK.pointerPressed(x, y);
        mNXT.pointerPressed(x, y);
        WMidlet.mWMidlet.AdClicked(x, y);
    }
    // device key codes: -1 up, -2 down, -3 left, -4 right, -5 fire
    protected void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        switch (keyCode) {
            // Up and down both toggle the row, and entering the button row always resets focus to
            // the first button (BAK).
            case -2:
            case -1:
                if (mCurrentRowSelected == 0) {
                    mCurrentRowSelected = 1;
                    mCurrentColumnSelected = 0;
                } else {
                    mCurrentRowSelected = 0;
                }
                break;
            case -5: {
                if (mCurrentRowSelected == 0) {
                    WMidlet.mWMidlet.adUpClicked();
                } else {
                    ButtonClicked(Button_id[mCurrentColumnSelected]);
                }
                break;
            }

            // Wraps only in the button row: left from column 0 goes to column 4, and right from
            // column 4 goes back to 0.
            case -3: {
                if (mCurrentRowSelected == 1) {
                    mCurrentColumnSelected --;
                    if (mCurrentColumnSelected < 0) {
                        mCurrentColumnSelected = BUTTONS_UPPER.length - 1;
                    }
                }
                break;
            }

            case -4: {
                if (mCurrentRowSelected == 1) {
                    mCurrentColumnSelected ++;
                    if(mCurrentColumnSelected==BUTTONS_UPPER.length)
                    mCurrentColumnSelected = 0;
                }
                break;
            }
        }
        repaint();
    }
    /**
     * The full repaint after the region repaint makes the wallpaper under the region redraw as
     * well.
     */
    public void AreaToRepaint(int xcord, int ycord, int width, int height) {
        repaint(xcord, ycord, width, height);
        repaint();//for wallpaper
    }
     public void ButtonClicked(int buttonid) {

        switch (buttonid) {
            case BUTTON_BAK:
                // Clamps at the first image, so at image 1 a press gives 0, is set back to 1, and
                // image 1 is reloaded.
                mCurrentImageNo--;
                if (mCurrentImageNo <= 1) {
                    mCurrentImageNo = 1;
                    
                }
                mDrawingImage = GeneralFunction.createImage("/celebrity/wallpaper/"+mCurrentImageNo+".jpg");
                
                break;

            case BUTTON_SAVE:
                // The file is saved under the name "<n>.jpg" for the current number.
                if (mCurrentImageNo >= 1) {
                    saveFile("/celebrity/wallpaper/"+mCurrentImageNo+".jpg",mCurrentImageNo+".jpg");
                }
                break;
             case BUTTON_HOME:
                WMidlet.mWMidlet.StartMainMenu();
                break;
            case BUTTON_BACK:
                WMidlet.mWMidlet.StartMainMenu();
                break;
            case BUTTON_NXT:
                mCurrentImageNo++;
                // Clamps at the last image: with IMAGE_LENGHT[0] = 5 and image 5 shown, a press
                // gives 6, which is >= 6, so it returns to 5.
                if (mCurrentImageNo>= AppProperty.IMAGE_LENGHT[mCurrentAnimal]+1) {
                    mCurrentImageNo = AppProperty.IMAGE_LENGHT[mCurrentAnimal];

                }
                mDrawingImage = GeneralFunction.createImage("/celebrity/wallpaper/"+mCurrentImageNo+".jpg");
                
                break;
             
            default:
                break;
        }
        repaint();
    }
  protected void saveFile(String filepath,String filename) {
        InputStream mimagestream = this.getClass().getResourceAsStream(filepath);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1; on an IOException the trace is
            // printed and nothing is written.
            for (int n; (n = mimagestream.read(buffer)) != -1;) {
                bytes.write(buffer, 0, n);
            }
            mimagestream.close();
            byte[] b = bytes.toByteArray();
            SaveImage saveimageobj = new SaveImage();
            saveimageobj.writeToFile(b,"",filename);
        } catch (IOException e) {
           e.printStackTrace();
        }
        

    }

}
