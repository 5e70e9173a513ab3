/*
 * Starts the second app on a 240 by 400 phone and checks that the splash animates, by sampling
 * pixel (100, 100) at index 100 * 240 + 100 twice, 170 ms apart. The splash must then give way to
 * the privacy form, whose Back opens the cartoon screen. When the form is reopened from menu
 * button 5 at y 270, its Back returns to the menu instead.
 */
package com.syradex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;
import com.syradex.general.MainMenu;
import com.syradex.utilities.SplashScreen;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashAnimatesThenPrivacyPolicyLeadsToTheCartoonScreenOnlyTheFirstTime() throws Exception {
        Phone.start("com.syradex.main.MainMidlet", 240, 400);
        Phone.waitFor(SplashScreen.class, 2000);
        int first = Phone.screen(240, 400)[100 * 240 + 100];
        Phone.sleep(170);
        int next = Phone.screen(240, 400)[100 * 240 + 100];
        assertNotEquals("the splash animation moves", first, next);

        Form form = Phone.waitFor(Form.class, 4000);
        assertEquals("Privacy Policy", form.getTitle());
        assertTrue(((StringItem) form.get(0)).getText().contains("does not collect"));
        Phone.command("Back");
        Phone.waitFor(CartoonCanvas.class, 1000);

        Phone.tap(200, 380);
        Phone.waitFor(MainMenu.class, 1000);
        Phone.tap(120, 5 * 50 + 20);
        Phone.waitFor(Form.class, 1000);
        Phone.command("Back");
        Phone.waitFor(MainMenu.class, 1000);
    }
}
