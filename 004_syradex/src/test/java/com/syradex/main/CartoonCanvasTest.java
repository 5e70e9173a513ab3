/*
 * Drives the cartoon board on a simulated 240×320 phone and checks row scrolling, tap to play with
 * vibration, keypad navigation, the settings switches, sound download and link requests. The class
 * setup starts the midlet, dismisses the opening form with Back and keeps the board in a static
 * field that every test and helper reads. Tests run in name order on that one running midlet. Each
 * relies on the sound and vibration switches being left on by the test before it, and the settings
 * test ends by storing a fresh board for the tap test after it. Sound state is read by reflection
 * on the board's player and its clip.
 */
package com.syradex.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syradex.Phone;
import com.syradex.general.AppProperty;
import com.syradex.general.MainMenu;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;
import javax.sound.sampled.Clip;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CartoonCanvasTest {

    /**
     * Reassigned at the end of the settings test, so that the tap test that follows acts on the
     * board shown after the return from the main menu.
     */
    static CartoonCanvas board;

    @BeforeClass
    public static void openBoard() throws Exception {
        Phone.start("com.syradex.main.MainMidlet", 240, 320);
        Phone.waitFor(Form.class, 7000);
        Phone.command("Back");
        board = Phone.waitFor(CartoonCanvas.class, 1000);
    }

    static Item item(int i) {
        return board.mItemContainer.getItem(i);
    }

    static void tap(int i) throws Exception {
        // The tap point is taken from the item's current position, so it still hits item i after
        // the row has scrolled.
        Phone.tap(item(i).getX() + 50, item(i).getY() + 50);
    }

    static Player player() throws Exception {
        return (Player) Phone.get(board, "mPlayAudioSound.mPlayer");
    }

    static boolean playing() throws Exception {
        // A null player means nothing is loaded; otherwise playing is read from the sampled-audio
        // clip's isRunning.
        return player() != null && ((Clip) Phone.get(player(), "clip")).isRunning();
    }

    /** The sound is stopped once the player is let go (the phone may take up to 2 s to close it). */
    static boolean stopped() throws Exception {
        return Phone.within(3000, () -> player() == null);
    }

    @Test
    public void rowDragsWithinItsBounds() throws Exception {
        // Repeated right-to-left drags keep pushing against the row's end, and the checks show
        // item 11 stops within 20 pixels past 153 instead of running off.
        for (int i = 0; i < 8; i++) {
            Phone.drag(220, 100, 20, 100);
        }
        assertTrue(item(11).getX() > 153);
        assertTrue(item(11).getX() <= 153 + 20);
        for (int i = 0; i < 8; i++) {
            Phone.drag(20, 100, 220, 100);
        }
        // Dragging back the other way must likewise stop item 0 no more than 20 pixels short of
        // 60.
        assertTrue(item(0).getX() < 60);
        assertTrue(item(0).getX() >= 60 - 20);
    }

    @Test
    public void tapRaisesPlaysAndVibratesUntilTappedAgainOrTheSoundEnds() throws Exception {
        // The vibration count is sampled first, so the later check only needs it to grow, whatever
        // earlier tests added.
        int vibrations = Phone.vibrations.get();
        tap(1);
        assertTrue(item(1).mUpStatus);
        assertTrue(Phone.within(500, () -> playing()));
        assertTrue(Phone.vibrations.get() > vibrations);
        tap(1);
        assertTrue("a second tap stops", stopped());
        // The pause lets the stopped player be released before the third tap, which must start the
        // sound afresh.
        Phone.sleep(500);
        tap(1);
        assertTrue(Phone.within(500, () -> playing()));
        // There is no third tap: the item must come down on its own once the sound finishes.
        assertTrue("the sound's end lowers the item", Phone.within(3000, () -> !item(1).mUpStatus));
    }

    @Test
    public void keypadMovesOverRowsAndFireActs() throws Exception {
        Phone.key(Phone.LEFT);
        assertEquals(4, board.mCurrentColumnSelected);
        // RIGHT from column 4 goes to column 0, so the highlight wraps past the last column.
        Phone.key(Phone.RIGHT);
        assertEquals(0, board.mCurrentColumnSelected);
        // After one DOWN, three RIGHTs land on column 3, and the row scrolls so that item sits at
        // x 120 or less.
        Phone.key(Phone.DOWN);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.RIGHT);
        assertEquals(3, board.mCurrentColumnSelected);
        assertTrue("the row follows the highlight", item(3).getX() <= 120);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.within(500, () -> playing()));
        // The wait lets this sound finish before the ad row is fired.
        Phone.sleep(2500);

        // With limit -1, split keeps trailing empty parts, so the length is always the number of
        // clicked prints plus one; "a clicked b clicked" gives three parts for two clicks, and
        // only the difference between two counts is compared.
        int clicks = Phone.printed().split("clicked", -1).length;
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertEquals(clicks + 1, Phone.printed().split("clicked", -1).length);

        // On this row the fourth column opens the settings; inside them one DOWN and FIRE toggles
        // vibration, and a FIRE reopens them for the next choice.
        Phone.key(Phone.DOWN);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.FIRE);
        assertTrue((Boolean) Phone.get(board, "mSettingStatus"));
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertFalse(CartoonCanvas.mVibrationStatus);
        Phone.key(Phone.FIRE);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        assertTrue(CartoonCanvas.mVibrationStatus);
        // Two DOWNs reach the sound switch; round i 0 expects it off and i 1 on again, which
        // leaves sound on for the later tests.
        for (int i = 0; i < 2; i++) {
            Phone.key(Phone.FIRE);
            Phone.key(Phone.DOWN);
            Phone.key(Phone.DOWN);
            Phone.key(Phone.FIRE);
            assertEquals(i == 1, CartoonCanvas.mSoundStatus);
        }
        // LEFT then FIRE on this row requests the page link.
        Phone.key(Phone.LEFT);
        Phone.key(Phone.FIRE);
        assertTrue(Phone.requests.contains("https://www.facebook.com/pages/ExamplePage/000000000000000"));
    }

    @Test
    public void settingsDownloadAndLinksByTouch() throws Exception {
        // (160, 20) opens the settings and (130, 60) toggles vibration, here switching it off.
        Phone.tap(160, 20);
        Phone.tap(130, 60);
        assertFalse(CartoonCanvas.mVibrationStatus);
        int vibrations = Phone.vibrations.get();
        tap(0);
        assertTrue(Phone.within(500, () -> playing()));
        // With vibration off, a played sound must leave the vibration count unchanged.
        assertEquals("vibration off: no vibration", vibrations, Phone.vibrations.get());
        tap(0);
        assertTrue(stopped());

        // (30, 20) saves the sound of item 0, the last one played, into tones as Sound 1.mp3, byte
        // for byte equal to sounds/0.mp3; an alert confirms the save.
        Phone.tap(30, 20);
        Phone.waitFor(Alert.class, 1000);
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/sounds/0.mp3")),
            Files.readAllBytes(Phone.file("tones", "Sound 1.mp3").toPath()));
        Phone.command("OK");
        Phone.waitFor(CartoonCanvas.class, 1000);

        // In the settings (130, 100) toggles sound, here switching it off.
        Phone.tap(160, 20);
        Phone.tap(130, 100);
        assertFalse(CartoonCanvas.mSoundStatus);
        tap(2);
        Phone.sleep(300);
        assertFalse("sound off: a tap plays nothing", playing());
        tap(2);
        // Both switches are toggled back on so the tap test, which runs after this one, hears and
        // feels the sound.
        Phone.tap(160, 20);
        Phone.tap(130, 60);
        Phone.tap(160, 20);
        Phone.tap(130, 100);
        assertTrue(CartoonCanvas.mSoundStatus);
        assertTrue(CartoonCanvas.mVibrationStatus);

        // (70, 20) requests the more-apps link and (115, 20) the page link.
        Phone.tap(70, 20);
        assertTrue(Phone.requests.contains(AppProperty.MORE_APP_LINK));
        Phone.tap(115, 20);
        assertTrue(Phone.requests.contains("https://www.facebook.com/pages/ExamplePage/000000000000000"));
        // (200, 20) opens the main menu, and its first button at y 56 leads back to a board, which
        // is stored again for the following test.
        Phone.tap(200, 20);
        Phone.waitFor(MainMenu.class, 1000);
        Phone.tap(120, 56);
        board = Phone.waitFor(CartoonCanvas.class, 1000);
    }
}
