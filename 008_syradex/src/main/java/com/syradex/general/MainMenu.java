/*
 * Main menu canvas with six image buttons and keypad focus that also moves onto an ad band above
 * and below them. The constructor loads the background and places the buttons. Touches go to every
 * button and to the ad handler, while keys move mCurrentRowSelected through -1 (top ad), 0 to 5
 * (buttons) and 6 (bottom ad) and select the focused item. Button ids and key selection both end
 * in ButtonClicked, which opens the matching screen or action.
 */
package com.syradex.general;

import com.syradex.main.DrawAnimal;
import com.syradex.main.WMidlet;
import com.syradex.utilities.Button;
import com.syradex.utilities.FbLikeCanvas;
import com.syradex.utilities.PrivacyForm;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements Button.CallBack {

    Image mImage;
    Button[] mButtonArray = new Button[6];
    AboutOrHelp mAboutOrHelp;
    /**
     * Focus starts on the top ad row.
     */
    int mCurrentRowSelected = -1;

    public MainMenu() {

        setFullScreenMode(true);

        mImage = GeneralFunction.createImage("/general/bg.jpg");


        for (int i = 0; i < mButtonArray.length; i++) {

            // Button i gets id i and image menu/(i+1)p.png, so the image order must match the
            // cases in ButtonClicked.
            mButtonArray[i] = new Button(GeneralFunction.createImage("menu/" + (i + 1) + "p.png"), i, this);

            int Xcordi = (AppProperty.SCREEN_WIDTH - mButtonArray[i].mImageUnPressed.getWidth()) / 2;

            // Rows split the screen height into eight slots and use slots 1 to 6; with 320 pixels
            // that gives y = 40, 80, up to 240.
            int Ycordi = (AppProperty.SCREEN_HEIGHT / (mButtonArray.length + 2)) * (i + 1);

            mButtonArray[i].SetCordinate(Xcordi, Ycordi);

        }
    }

    protected void showNotify() {
        super.showNotify();
        // Each time the menu shows, new callbacks let WMidlet repaint its ad areas on this canvas.
        WMidlet.mWMidlet.registerForUP(new WMidlet.CallBack() {
            public void callRepaint(int x, int y, int width, int height) {
                MainMenu.this.repaint(x, y, width, height);
            }
        });

        WMidlet.mWMidlet.registerForDown(new WMidlet.CallBack() {
            public void callRepaint(int x, int y, int width, int height) {
                MainMenu.this.repaint(x, y, width, height);
            }
        });
    }

    protected void hideNotify() {
        super.hideNotify();
    }

    protected void paint(Graphics g) {
        g.drawImage(mImage, 0, 0, 0);
        for (int i = 0; i < mButtonArray.length; i++) {
            mButtonArray[i].paint(g);
        }

        g.setColor(0xffffff);
        DrawingForKeyPad(g);
        // The ad is drawn last, so it sits over the background and buttons.
        WMidlet.mWMidlet.paintAd(g);
    }

    protected void pointerPressed(int x, int y) {
        for (int i = 0; i < mButtonArray.length; i++) {
            mButtonArray[i].pointerPressed(x, y);
        }
        WMidlet.mWMidlet.AdClicked(x, y);
    }

    protected void DrawingForKeyPad(Graphics g) {

        // A focused ad row gets a 32-pixel-high outline only when its image is loaded; otherwise
        // no focus mark is drawn.
        if (mCurrentRowSelected == -1 && WMidlet.mAdUpImage != null) {
            g.drawRect(0, 0, AppProperty.SCREEN_WIDTH, 32);
        } else if (mCurrentRowSelected == 6 && WMidlet.mAdDownImage != null) {
            g.drawRect(0, AppProperty.SCREEN_HEIGHT - 32, AppProperty.SCREEN_WIDTH, 32);
        } else if (mCurrentRowSelected > -1 && mCurrentRowSelected < 6) {
            System.out.println(" test 0");
            g.drawRect(mButtonArray[mCurrentRowSelected].getX(), mButtonArray[mCurrentRowSelected].getY(), mButtonArray[mCurrentRowSelected].getWidth() - 2, mButtonArray[mCurrentRowSelected].getHeight() - 2);
        }



    }

    // Raw key codes: -1 up, -2 down, -5 select; 2/8/5 on the number pad
    protected void keyPressed(int keycode) {
        System.out.println("mCurrentRow Selected =" + mCurrentRowSelected);
        super.keyPressed(keycode);
        // Up from the top ad wraps to the bottom ad and down from the bottom ad wraps to the top,
        // so focus cycles through all eight positions.
        if (keycode == -1 || keycode == Canvas.KEY_NUM2) {
            if (mCurrentRowSelected == -1) {
                mCurrentRowSelected = 6;
            } else {
                mCurrentRowSelected--;
            }
        }
        if (keycode == -2 || keycode == Canvas.KEY_NUM8) {
            if (mCurrentRowSelected == 6) {
                mCurrentRowSelected = -1;
            } else {
                mCurrentRowSelected++;
            }
        }
        // Select on an ad row asks WMidlet to handle that ad; on rows 0 to 5 it acts like tapping
        // that button.
        if (-5 == keycode || Canvas.KEY_NUM5 == keycode) {
            if (mCurrentRowSelected == -1) {
                WMidlet.mWMidlet.adUpClicked();
            } else if (mCurrentRowSelected == 6) {
                WMidlet.mWMidlet.adDownClicked();
            } else {
                System.out.println("mCurrentRow Selected =" + mCurrentRowSelected);
                ButtonClicked(mCurrentRowSelected);

            }
        }

        repaint();
    }

    public void AreaToRepaint(int xcord, int ycord, int width, int height) {

        repaint(xcord, ycord, width, height);
        repaint();
    }

    /**
     * Ids 0 to 5 open the content screen, About, Help, the more-apps page through platformRequest,
     * the privacy form and FbLikeCanvas; any other id does nothing.
     */
    public void ButtonClicked(int buttonid) {
        switch (buttonid) {
            case 0:
                WMidlet.mDisplay.setCurrent(new DrawAnimal());
                break;
            case 1:
                mAboutOrHelp = new AboutOrHelp(AboutOrHelp.About);
                WMidlet.mDisplay.setCurrent(mAboutOrHelp);
                break;
            case 2:
                mAboutOrHelp = new AboutOrHelp(AboutOrHelp.Help);
                WMidlet.mDisplay.setCurrent(mAboutOrHelp);
                break;
            case 3:

                try {
                    // If the platform cannot open the link, the stack trace is printed and the
                    // menu stays current.
                    WMidlet.mWMidlet.platformRequest(AppProperty.MORE_APP_LINK);
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }

                break;
            case 4:
                new PrivacyForm();
                break;

            case 5:
                WMidlet.mDisplay.setCurrent(new FbLikeCanvas());
                break;

        }
    }
}
