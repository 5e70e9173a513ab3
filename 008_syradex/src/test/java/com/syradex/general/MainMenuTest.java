/*
 * Opens the 240x320 MIDlet's main menu once, through the policy form and DrawAnimal, and runs the
 * methods in name order on that one MIDlet, so selection, counters and the shown screen carry over
 * from one method to the next. menuButton waits for the menu before each tap, and clicks counts
 * banner clicks in the printed output.
 */
package com.syradex.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;
import com.syradex.main.DrawAnimal;
import com.syradex.main.WMidlet;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {

    @BeforeClass
    public static void openMainMenu() throws Exception {
        Phone.start("com.syradex.main.WMidlet", 240, 320);
        Phone.waitFor(Form.class, 3000);
        Phone.command("Back");
        Phone.waitFor(DrawAnimal.class, 1000);
        Phone.tap(165, 300);
    }

    /** Taps the menu's button i (0..5) and gives the screen it opens. */
    static Object menuButton(int i) throws Exception {
        Phone.waitFor(MainMenu.class, 1000);
        // Buttons sit 40 px apart: i = 0 gives y = 56 and i = 5 gives y = 256.
        Phone.tap(120, 40 * (i + 1) + 16);
        return Phone.current();
    }

    static int clicks() {
        // Limit -1 keeps trailing empty pieces, so the count is the number of clicked prints plus
        // one; only differences between counts are compared.
        return Phone.printed().split("clicked", -1).length;
    }

    @Test
    public void everyThirdReturnToTheMenuGoesThroughTheMidHandBack() throws Exception {
        WMidlet midlet = WMidlet.mWMidlet;
        // mCount starts at 1 here; the first return from About leaves vservDisplayable null and
        // the second makes it the menu.
        assertEquals(1, Phone.get(midlet, "mCount"));
        for (int i = 0; i < 2; i++) {
            assertNull(Phone.get(midlet, "vservDisplayable"));
            menuButton(1);
            Phone.tap(210, 290);
        }
        assertSame(Phone.get(midlet, "mMainMenu"), Phone.get(midlet, "vservDisplayable"));
        assertSame(Phone.get(midlet, "mMainMenu"), Phone.current());
    }

    @Test
    public void helpShowsItsPictureAndAboutScrollsByDragAndKeysAndLeavesBySoftKey() throws Exception {
        assertNotNull(Phone.get(menuButton(2), "mHelp"));
        Phone.tap(210, 290);
        AboutOrHelp about = (AboutOrHelp) menuButton(1);
        assertEquals("Love Wallpapers HD", Phone.get(about, "mMidletName"));
        assertEquals("SampleStudio", Phone.get(about, "mMidletVendor"));
        assertEquals("1.0.0", Phone.get(about, "mMidletVersion"));
        Phone.drag(120, 250, 120, 100);
        int dragged = (Integer) Phone.get(about, "resetCordinate");
        assertTrue(dragged < 0);
        Phone.key(Phone.DOWN);
        // Each DOWN lowers resetCordinate by 20 and each UP raises it by the same.
        assertEquals(dragged - 20, Phone.get(about, "resetCordinate"));
        Phone.key(Phone.UP);
        assertEquals(dragged, Phone.get(about, "resetCordinate"));
        // Key code -7 leaves About for the menu.
        Phone.key(-7);
        Phone.waitFor(MainMenu.class, 1000);
    }

    @Test
    public void keypadMovesOverAdsAndButtonsAndOpensWithFire() throws Exception {
        MainMenu menu = Phone.waitFor(MainMenu.class, 1000);
        int clicks = clicks();
        Phone.key(Phone.FIRE);
        // With nothing selected, FIRE keeps the row at -1; UP from there wraps to row 6.
        assertEquals(-1, menu.mCurrentRowSelected);
        Phone.key(Phone.UP);
        assertEquals(6, menu.mCurrentRowSelected);
        Phone.key(Phone.FIRE);
        // Both FIREs, at row -1 and at row 6, count as banner clicks.
        assertEquals("fire on each ad row clicks its banner", clicks + 2, clicks());
        Phone.key(Phone.DOWN);
        // Two DOWNs from row 6 reach the button that opens DrawAnimal.
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Phone.waitFor(DrawAnimal.class, 1000);
        Phone.tap(165, 300);
        Phone.waitFor(MainMenu.class, 1000);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.requests.contains(AppProperty.MORE_APP_LINK));
    }

    @Test
    public void touchOpensTheWallpapersAndPrivacyAndTapsReachTheBanners() throws Exception {
        assertTrue(menuButton(0) instanceof DrawAnimal);
        Phone.tap(165, 300);
        assertTrue(menuButton(4) instanceof Form);
        Phone.command("Back");
        Phone.waitFor(MainMenu.class, 1000);
        // Both banner images may take up to 22 s to arrive before they can be tapped at y = 10 and
        // y = 310.
        assertTrue(Phone.within(22000, () -> WMidlet.mAdDownImage != null && WMidlet.mAdUpImage != null));
        int clicks = clicks();
        Phone.tap(120, 10);
        Phone.tap(120, 310);
        assertEquals(clicks + 2, clicks());
    }
}
