/*
 * Reaches FbLikeCanvas through the policy form, DrawAnimal and the menu's sixth button at y = 6 *
 * 40 + 16 = 256, then checks that one tap at y = 265 opens the like URL exactly once and that two
 * DOWNs followed by FIRE end the MIDlet.
 */
package com.syradex.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;
import com.syradex.general.MainMenu;
import com.syradex.main.DrawAnimal;

import java.util.Collections;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class FbLikeCanvasTest {

    @Test
    public void likeByTouchOpensTheLikeLinkAndExitByKeypadEndsTheMidlet() throws Exception {
        Phone.start("com.syradex.main.WMidlet", 240, 320);
        Phone.waitFor(Form.class, 3000);
        Phone.command("Back");
        Phone.waitFor(DrawAnimal.class, 1000);
        Phone.tap(165, 300);
        Phone.waitFor(MainMenu.class, 1000);
        Phone.tap(120, 6 * 40 + 16);
        FbLikeCanvas fb = Phone.waitFor(FbLikeCanvas.class, 1000);
        Phone.tap(120, 265);
        assertEquals("one tap opens the page once", 1, Collections.frequency(Phone.requests, fb.mLikeURL));
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.ended());
    }
}
