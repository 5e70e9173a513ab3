/*
 * Full-screen splash that draws a splash image with one animation frame over it. Each time it is
 * shown, a thread steps through the frames every 150 ms and then constructs a PrivacyForm, which
 * makes itself current.
 */
package com.syradex.utilities;

import com.syradex.general.GeneralFunction;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends Canvas implements PlayAudioSound.CallBack {

    PlayAudioSound mPlayAudioSound;
    private Image mTempImage;

    public SplashScreen() {
        setFullScreenMode(true);
        mTempImage = GeneralFunction.CreateImage("animation/1.png");
    }

    protected void paint(Graphics g) {
        // The splash image is loaded again on every paint.
        g.drawImage(GeneralFunction.CreateImage("splashscreen/splash.png"), 0, 0, 0);
        g.drawImage(mTempImage, 0, 0, 0);
    }

    protected void SplashDelay() {
        new Thread(new Runnable() {

            public void run() {
                for (int i = 1; i <= 16; i++) {
                    // 16 steps at 150 ms take about 2.4 s. (i % 4) + 1 gives frames 2, 3, 4, 1 in
                    // a repeating cycle and ends on frame 1 at i = 16.
                    mTempImage = GeneralFunction.CreateImage("/animation/" + ((i % 4) + 1) + ".png");
                    repaint();
                    GeneralFunction.sleepThread(150);
                }
                // show the privacy policy next
                new PrivacyForm();
            }
        }).start();
    }

    protected void showNotify() {
        super.showNotify();
        SplashDelay();
    }

    protected void hideNotify() {
        super.hideNotify();
        System.gc();
    }

    public void FileEndReachOfMedia(int fileno) {
    }
}
