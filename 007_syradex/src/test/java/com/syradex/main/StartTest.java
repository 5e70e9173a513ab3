/*
 * Walks the 240x400 MIDlet from splash to policy form to CameraCanvas to main menu, checking the
 * splash's top-left pixel, the form's earliest time and wording, that the camera's player runs
 * while CameraCanvas is shown and is closed once the menu opens, and that the menu's policy button
 * opens the form again.
 */
package com.syradex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;
import com.syradex.general.MainMenu;
import com.syradex.utilities.SplashScreen;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.media.Player;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenPrivacyPolicyLeadsToTheCameraOnlyTheFirstTime() throws Exception {
        Phone.start("com.syradex.main.MainMidlet", 240, 400);
        Phone.waitFor(SplashScreen.class, 1000);
        int[] splash = new int[1];
        Image.createImage("/splashscreen/splash.png").getRGB(splash, 0, 1, 0, 0, 1, 1);
        assertEquals(splash[0], Phone.screen(240, 400)[0]);
        long shown = System.currentTimeMillis();

        Form form = Phone.waitFor(Form.class, 3000);
        assertTrue(System.currentTimeMillis() - shown > 1500);
        assertTrue(((StringItem) form.get(0)).getText().contains("does not collect"));
        Phone.command("Back");
        CameraCanvas camera = Phone.waitFor(CameraCanvas.class, 1000);
        assertEquals(Player.STARTED, camera.mPlayer.getState());

        Phone.tap(220, 385);
        Phone.waitFor(MainMenu.class, 1000);
        assertEquals("Back releases the camera", Player.CLOSED, camera.mPlayer.getState());
        // y = 5 * 50 + 20 = 270, the menu's fifth button with its 50 px spacing.
        Phone.tap(120, 5 * 50 + 20);
        Phone.waitFor(Form.class, 1000);
        Phone.command("Back");
        Phone.waitFor(MainMenu.class, 1000);
    }
}
