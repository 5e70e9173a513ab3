/*
 * Checks the wallpaper app's main menu on a 240×400 screen: About and Help content, the button
 * targets, the every-third-return step and the two ad banners. Setup starts the midlet, passes the
 * privacy form and taps the wallpapers' Back at (200, 380) to open the menu. Tests run in name
 * order on that one midlet, so the return-count test runs first, before any other test has
 * advanced the count. Each test leaves the menu showing for the next.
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
        Phone.start("com.syradex.main.WMidlet", 240, 400);
        Phone.waitFor(Form.class, 3000);
        Phone.command("Back");
        Phone.waitFor(DrawAnimal.class, 1000);
        Phone.tap(200, 380);
    }

    /** Taps the menu's button i (0..5) and gives the screen it opens. */
    static Object menuButton(int i) throws Exception {
        Phone.waitFor(MainMenu.class, 1000);
        // Button i is tapped at y 50 × (i + 1) + 20, for example 70 for i 0 and 320 for i 5.
        Phone.tap(120, 50 * (i + 1) + 20);
        return Phone.current();
    }

    @Test
    public void helpShowsItsPictureAndAboutTheJadAttributesAndScrolls() throws Exception {
        AboutOrHelp about = (AboutOrHelp) menuButton(1);
        assertEquals("Swipe Wallpapers", Phone.get(about, "mMidletName"));
        assertEquals("ExampleStudio", Phone.get(about, "mMidletVendor"));
        assertEquals("1.0.0", Phone.get(about, "mMidletVersion"));
        // A 200-pixel upward drag scrolls the text, making its offset negative.
        Phone.drag(120, 300, 120, 100);
        assertTrue((Integer) Phone.get(about, "resetCordinate") < 0);
        // (210, 370) leaves About and Help alike.
        Phone.tap(210, 370);
        assertNotNull(Phone.get(menuButton(2), "mHelp"));
        Phone.tap(210, 370);
        Phone.waitFor(MainMenu.class, 1000);
    }

    @Test
    public void everyThirdReturnToTheMenuGoesThroughTheMidHandBack() throws Exception {
        WMidlet midlet = WMidlet.mWMidlet;
        assertEquals("the wallpapers' Back opens a menu of its own", 0, Phone.get(midlet, "mCount"));
        // Each round trip through About counts as one return; only after the third does
        // vservDisplayable hold the main menu, which is then the screen shown.
        for (int i = 0; i < 3; i++) {
            assertNull(Phone.get(midlet, "vservDisplayable"));
            menuButton(1);
            Phone.tap(210, 370);
        }
        assertSame(Phone.get(midlet, "mMainMenu"), Phone.get(midlet, "vservDisplayable"));
        assertSame(Phone.get(midlet, "mMainMenu"), Phone.current());
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        assertTrue(menuButton(0) instanceof DrawAnimal);
        Phone.tap(200, 380);
        // Button 3 stays on the menu and only records the more-apps request.
        assertTrue(menuButton(3) instanceof MainMenu);
        assertTrue(Phone.requests.contains(AppProperty.MORE_APP_LINK));
        assertTrue(menuButton(4) instanceof Form);
        Phone.command("Back");
        Phone.waitFor(MainMenu.class, 1000);
    }

    @Test
    public void tapOnEitherBannerReachesItsClickAd() throws Exception {
        WMidlet midlet = WMidlet.mWMidlet;
        Phone.waitFor(MainMenu.class, 1000);
        // The 22 s wait lets both banner images arrive before they are tapped.
        assertTrue(Phone.within(22000,
            () -> Phone.get(midlet, "mAdDownImage") != null && Phone.get(midlet, "mAdUpImage") != null));
        int clicks = Phone.printed().split("clicked", -1).length;
        // The top and bottom edges each hit one banner, so two more clicked prints are expected.
        Phone.tap(120, 10);
        Phone.tap(120, 390);
        assertEquals(clicks + 2, Phone.printed().split("clicked", -1).length);
    }
}
