/*
 * Opens the 240x400 MIDlet's main menu once, through the policy form and CameraCanvas, and runs
 * the methods in name order against that one running MIDlet, so each method starts wherever the
 * previous one left the phone and counters such as mCount carry over. Buttons are tapped through
 * menuButton, which waits for the menu first, and About or Help is left by a tap at (210, 370).
 */
package com.syradex.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;
import com.syradex.main.CameraCanvas;
import com.syradex.main.MainMidlet;
import com.syradex.utilities.FbLikeCanvas;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {

    /**
     * The menu first reached, later compared by identity with what the MIDlet shows.
     */
    static MainMenu menu;

    @BeforeClass
    public static void openMainMenu() throws Exception {
        Phone.start("com.syradex.main.MainMidlet", 240, 400);
        Phone.waitFor(Form.class, 5000);
        Phone.command("Back");
        Phone.waitFor(CameraCanvas.class, 1000);
        Phone.tap(220, 385);
        menu = Phone.waitFor(MainMenu.class, 1000);
    }

    /** Taps the menu's button i (0..5) and gives the screen it opens. */
    static Object menuButton(int i) throws Exception {
        Phone.waitFor(MainMenu.class, 1000);
        // Buttons sit 50 px apart: i = 0 gives y = 70 and i = 5 gives y = 320.
        Phone.tap(120, 50 * (i + 1) + 20);
        return Phone.current();
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        assertTrue(menuButton(0) instanceof CameraCanvas);
        Phone.tap(220, 385);
        assertTrue(menuButton(1) instanceof AboutOrHelp);
        Phone.tap(210, 370);
        assertTrue(menuButton(2) instanceof AboutOrHelp);
        assertNotNull(Phone.get(Phone.current(), "mHelp"));
        Phone.tap(210, 370);
        // This button stays on the menu while asking the phone to open the more-apps link.
        assertTrue(menuButton(3) instanceof MainMenu);
        assertTrue(Phone.requests.contains(AppProperty.MORE_APP_LINK));
        assertTrue(menuButton(4) instanceof Form);
        Phone.command("Back");
        Phone.waitFor(MainMenu.class, 1000);
    }

    @Test
    public void aboutShowsTheJadAttributesAndScrollsByDragging() throws Exception {
        AboutOrHelp about = (AboutOrHelp) menuButton(1);
        assertEquals("Camera Fun", Phone.get(about, "mMidletName"));
        assertEquals("Brightleaf", Phone.get(about, "mMidletVendor"));
        assertEquals("1.0.0", Phone.get(about, "mMidletVersion"));
        Phone.drag(120, 300, 120, 100);
        assertTrue((Integer) Phone.get(about, "resetCordinate") < 0);
        Phone.tap(210, 370);
        Phone.waitFor(MainMenu.class, 1000);
    }

    @Test
    public void everyThirdReturnToTheMenuGoesThroughTheMidHandBack() throws Exception {
        MainMidlet midlet = MainMidlet.mMainMidlet;
        // Runs after aboutShows in name order, so mCount reflects the returns made so far; one
        // more return from About must then route the menu through vservDisplayable.
        assertEquals(2, Phone.get(midlet, "mCount"));
        assertNull(Phone.get(midlet, "vservDisplayable"));
        menuButton(1);
        Phone.tap(210, 370);
        assertSame(menu, Phone.get(midlet, "vservDisplayable"));
        assertSame(menu, Phone.current());
    }

    @Test
    public void tapOnEitherBannerReachesItsClickAd() throws Exception {
        Phone.waitFor(MainMenu.class, 1000);
        // Polls every 100 ms, up to 22 s in all, for the lower banner image.
        for (int i = 0; i < 220 && MainMidlet.mAdDownImage == null; i++) {
            Phone.sleep(100);
        }
        assertNotNull(MainMidlet.mAdUpImage);
        assertNotNull(MainMidlet.mAdDownImage);
        // Split with limit -1 keeps trailing empty pieces, so the piece count is one more than the
        // number of clicked prints and differences between counts are exact.
        int clicks = Phone.printed().split("clicked", -1).length;
        Phone.tap(120, 10);
        Phone.tap(120, 390);
        assertEquals(clicks + 2, Phone.printed().split("clicked", -1).length);
        assertTrue(menuButton(5) instanceof FbLikeCanvas);
    }
}
