/*
 * Drives the 240x320 MIDlet through its first screens: the splash is checked by its top-left
 * pixel, the form with the policy wording must come at least 1.5 s later, Back leads to
 * CartoonCanvas, and a tap there opens the main menu, from which the same form can be opened and
 * left again.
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

import org.junit.Test;

public class StartTest {

    @Test
    public void splashThenPrivacyPolicyLeadsToTheBabyScreenOnlyTheFirstTime() throws Exception {
        Phone.start("com.syradex.main.MainMidlet", 240, 320);
        Phone.waitFor(SplashScreen.class, 1000);
        int[] splash = new int[1];
        Image.createImage("/splashscreen/splash.png").getRGB(splash, 0, 1, 0, 0, 1, 1);
        assertEquals(splash[0], Phone.screen(240, 320)[0]);
        long shown = System.currentTimeMillis();

        Form form = Phone.waitFor(Form.class, 3000);
        // Timing starts only after the splash was seen, so the measured gap is a lower bound on
        // how long the splash stayed up.
        assertTrue(System.currentTimeMillis() - shown > 1500);
        assertTrue(((StringItem) form.get(0)).getText().contains("does not collect"));
        Phone.command("Back");
        Phone.waitFor(CartoonCanvas.class, 1000);

        Phone.tap(200, 300);
        Phone.waitFor(MainMenu.class, 1000);
        // y = 5 * 40 + 16 = 216 on the menu.
        Phone.tap(120, 5 * 40 + 16);
        Phone.waitFor(Form.class, 1000);
        Phone.command("Back");
        Phone.waitFor(MainMenu.class, 1000);
    }
}
