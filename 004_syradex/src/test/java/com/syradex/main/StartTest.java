/*
 * Follows a first launch. The splash must animate and play sounds/7.mp3, the privacy form must
 * follow within seven seconds, and its Back must lead to the board. The test then checks that the
 * privacy form opened from the main menu returns to the menu instead.
 */
package com.syradex.main;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;
import com.syradex.general.MainMenu;
import com.syradex.utilities.SplashScreen;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.sound.sampled.Clip;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashAnimatesWithSound7ThenPrivacyPolicyLeadsToTheBoardOnlyTheFirstTime() throws Exception {
        Phone.start("com.syradex.main.MainMidlet", 240, 320);
        SplashScreen splash = Phone.waitFor(SplashScreen.class, 1000);
        assertTrue(Phone.within(1000, () -> Phone.get(splash, "TempImage") != null));
        // Screen pixels are row-major, so (120, 170) sits at index 170 × 240 + 120 = 40920; a
        // different value 200 ms later shows the frame changed.
        int frame = Phone.screen(240, 320)[170 * 240 + 120];
        Phone.sleep(200);
        assertNotEquals("the splash animation moves", frame, Phone.screen(240, 320)[170 * 240 + 120]);
        assertTrue(((Clip) Phone.get(splash, "mPlayAudioSound.mPlayer.clip")).isRunning());
        assertTrue(Phone.get(splash, "mPlayAudioSound.mFile_Resource_Path").equals("sounds/7.mp3"));

        Form form = Phone.waitFor(Form.class, 7000);
        assertTrue(((StringItem) form.get(0)).getText().contains("does not collect"));
        Phone.command("Back");
        Phone.waitFor(CartoonCanvas.class, 1000);
        // A download tap before any sound has played must leave the board showing, with no alert.
        Phone.tap(30, 20);
        assertTrue("nothing is downloaded before a sound was played", Phone.current() instanceof CartoonCanvas);

        Phone.tap(200, 20);
        Phone.waitFor(MainMenu.class, 1000);
        // Menu button 5 is tapped at y 5 × 40 + 16 = 216.
        Phone.tap(120, 5 * 40 + 16);
        Phone.waitFor(Form.class, 1000);
        Phone.command("Back");
        Phone.waitFor(MainMenu.class, 1000);
    }
}
