package com.syradex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;
import com.syradex.general.AboutOrHelp;
import com.syradex.general.MainMenu;
import com.syradex.utilities.FbLikeCanvas;

import javax.microedition.lcdui.Form;

import org.junit.Test;

public class Asha501Test {

    @Test
    public void onTheAsha501CommandsTakeThePlaceOfBackAndExitButtons() throws Exception {
        // Set before start so the midlet reads this platform and uses commands instead of
        // on-screen back and exit buttons.
        System.setProperty("microedition.platform", "Nokia501/14.0.4/java_runtime_version=Nokia_Asha_1_0");
        Phone.start("com.syradex.main.MainMidlet", 240, 320);
        Phone.waitFor(Form.class, 7000);
        Phone.command("Back");
        CartoonCanvas board = Phone.waitFor(CartoonCanvas.class, 1000);
        assertNull("no back button", board.mBackButton);
        // Four rights cross the slot of the missing back button; the selected column must still
        // hold a real button.
        for (int i = 0; i < 4; i++) {
            Phone.key(Phone.RIGHT);
        }
        Phone.screen(240, 320);
        assertNotNull("right passes over the missing back button", board.BUTTONS_UPPER[board.mCurrentColumnSelected]);
        Phone.command("Back");
        MainMenu menu = Phone.waitFor(MainMenu.class, 1000);
        assertNull("five buttons", ((Object[]) Phone.get(menu, "mButtonArray"))[5]);
        // Six downs end on 6 by skipping the empty index 5, and up from 6 skips it again to land
        // on 4.
        for (int i = 0; i < 6; i++) {
            Phone.key(Phone.DOWN);
        }
        Phone.screen(240, 320);
        assertEquals("down passes over the missing sixth button", 6, Phone.get(menu, "mCurrentButtonNo"));
        Phone.key(Phone.UP);
        Phone.screen(240, 320);
        assertEquals("and so does up", 4, Phone.get(menu, "mCurrentButtonNo"));

        // Here the menu rows are 45 px apart, so y = 106 taps row 2.
        Phone.tap(120, 2 * 45 + 16);
        Phone.waitFor(AboutOrHelp.class, 1000);
        assertFalse(Phone.hasCommand("Exit"));
        Phone.command("Back");
        Phone.waitFor(MainMenu.class, 1000);

        // Exit first shows the like canvas; only its own Exit command ends the midlet.
        Phone.command("Exit");
        FbLikeCanvas fb = Phone.waitFor(FbLikeCanvas.class, 1000);
        assertNull(Phone.get(fb, "mExitButton"));
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.screen(240, 320);
        assertEquals("the keypad has the ad and like rows only", 0, Phone.get(fb, "mCurrentRowSelected"));
        Phone.command("Exit");
        assertTrue(Phone.ended());
    }
}
