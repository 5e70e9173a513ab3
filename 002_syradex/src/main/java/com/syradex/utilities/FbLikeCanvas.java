/*
 * Full-screen canvas that draws a banner image, a like button, an exit button and the top ad
 * strip. Each time it is shown it takes over the shared ad callback for the top slot and parks the
 * bottom slot. Taps go to both buttons and to the ad hit test. A button's callback either opens
 * the like page through platformRequest or starts the exit flow.
 */
package com.syradex.utilities;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.main.MainMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FbLikeCanvas extends Canvas implements Button.Callback {

    private Image mfbbg;
    private final int mLike = 1;
    private final int mExit = 2;
    private Button mLikeButton;
    private Button mExitButton;
    int x;
    int y;
    public final String mLikeURL = "https://www.facebook.com/pages/ExampleStudio/100000000000000";

    public FbLikeCanvas() {
        mLikeButton = new Button(GeneralFunction.CreateImage("fbimage/like.png"), 1, 1, mLike, this);
        mExitButton = new Button(GeneralFunction.CreateImage("fbimage/exit.png"), 1, 1, mExit, this);
        // Both buttons share a centred x. Exit's top edge sits its own height plus 40 px above the
        // bottom, and like sits 40 px higher.
        x = (AppProperty.SCREEN_WIDTH - mLikeButton.mImageUnpressed.getWidth()) / 2;
        y = (AppProperty.SCREEN_HEIGHT - mLikeButton.mImageUnpressed.getHeight()) - 40;
        setFullScreenMode(true);
        mfbbg = GeneralFunction.CreateImage("fbimage/banner.png");
        mLikeButton.SetCordinate(x, y - 40);
        mExitButton.SetCordinate(x, y);
    }

    public void showNotify() {
        super.showNotify();
        MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback() {

            public void callRepaint(int x, int y, int width, int height) {

                repaint(x, y, width, height);
            }
        });
        MainMidlet.mMainMidlet.unregisterDown();
    }

    protected void paint(Graphics g) {
        g.drawImage(mfbbg, 0, 0, 0);
        mLikeButton.paint(g);
        mExitButton.paint(g);
        MainMidlet.mMainMidlet.paintAd(g);
    }

    protected void pointerPressed(int x, int y) {
        // the buttons call buttonClicked once their press animation ends
        mLikeButton.pointerPressed(x, y);
        mExitButton.pointerPressed(x, y);
        MainMidlet.mMainMidlet.adClicked(x, y);
    }

    /**
     * Repaints the whole canvas and ignores the given area.
     */
    public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
        repaint();
    }

    /**
     * Runs on the button's own thread, about 200 ms after the press.
     */
    public void buttonClicked(int buttonId) {
        switch (buttonId) {
            case mLike:
                try {
                    MainMidlet.mMainMidlet.platformRequest(mLikeURL);
                } catch (ConnectionNotFoundException ex) {
                }
                break;
            case mExit:
                MainMidlet.mMainMidlet.exitMIDlet();

                break;
            default:
                break;
        }
        repaint();
    }
}
