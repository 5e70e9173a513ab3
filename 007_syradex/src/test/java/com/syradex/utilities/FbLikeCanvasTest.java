/*
 * Starts the 240x400 MIDlet, leaves the policy form and CameraCanvas for the menu, and uses the
 * menu's Back command to reach FbLikeCanvas, where a tap at y = 300 opens the like URL exactly
 * once and a tap at y = 340 ends the MIDlet.
 */
package com.syradex.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;
import com.syradex.general.MainMenu;

import java.util.Collections;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class FbLikeCanvasTest {

    @Test
    public void menuBackCommandOpensItThenLikeOpensTheLikeLinkAndExitEndsTheMidlet() throws Exception {
        Phone.start("com.syradex.main.MainMidlet", 240, 400);
        Phone.waitFor(Form.class, 5000);
        Phone.command("Back");
        Phone.tap(220, 385);
        Phone.waitFor(MainMenu.class, 1000);
        Phone.command("Back");
        FbLikeCanvas fb = Phone.waitFor(FbLikeCanvas.class, 1000);
        Phone.tap(120, 300);
        assertEquals("one tap opens the page once", 1, Collections.frequency(Phone.requests, fb.mLikeURL));
        Phone.tap(120, 340);
        assertTrue(Phone.ended());
    }
}
