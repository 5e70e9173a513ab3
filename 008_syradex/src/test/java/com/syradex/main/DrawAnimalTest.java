/*
 * Browses the wallpapers first by keypad and then by touch: selection moves among rows and
 * columns, FIRE on the arrow buttons changes the wallpaper, the number stays at the last one
 * however often next is pressed, and the save button copies the shown JPEG unchanged into the
 * photos folder.
 */
package com.syradex.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.syradex.Phone;
import com.syradex.general.AppProperty;
import com.syradex.general.MainMenu;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class DrawAnimalTest {

    /** The shown screen's pixel at (120, 150) equals that of wallpaper n. */
    static void assertShows(int n) throws Exception {
        int[] rgb = new int[1];
        Image.createImage("/celebrity/wallpaper/" + n + ".jpg").getRGB(rgb, 0, 1, 120, 150, 1, 1);
        // Screen index 150 * 240 + 120 = 36120 is pixel (120, 150) on the 240-wide screen.
        assertEquals("wallpaper " + n, rgb[0], Phone.screen(240, 320)[150 * 240 + 120]);
    }

    static void assertSaved(int n) throws Exception {
        Phone.waitFor(Alert.class, 1000);
        // The saved file must equal the resource byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/celebrity/wallpaper/" + n + ".jpg")),
            Files.readAllBytes(Phone.file("photos", n + ".jpg").toPath()));
        Phone.command("OK");
    }

    @Test
    public void keypadAndTouchBrowseWithinBoundsSaveAndLeave() throws Exception {
        Phone.start("com.syradex.main.WMidlet", 240, 320);
        Phone.waitFor(Form.class, 3000);
        Phone.command("Back");
        DrawAnimal wallpapers = Phone.waitFor(DrawAnimal.class, 1000);
        assertShows(1);

        Phone.key(Phone.DOWN);
        assertEquals(1, wallpapers.mCurrentRowSelected);
        Phone.key(Phone.UP);
        assertEquals(0, wallpapers.mCurrentRowSelected);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.LEFT);
        assertEquals("left from the first button wraps to next", 4, wallpapers.mCurrentColumnSelected);
        Phone.key(Phone.FIRE);
        Phone.key(Phone.FIRE);
        assertShows(3);
        Phone.key(Phone.RIGHT);
        Phone.key(Phone.FIRE);
        assertShows(2);
        Phone.key(Phone.FIRE);
        Phone.key(Phone.FIRE);
        assertShows(1);

        Phone.key(Phone.LEFT);
        int last = AppProperty.IMAGE_LENGHT[0];
        // last + 1 presses, sent straight to the display without releases or pauses, are enough to
        // run past the end, so ending on last shows the number is bounded.
        for (int i = 0; i < last + 1; i++) {
            Phone.display().keyPressed(Phone.FIRE);
        }
        // The result is not asserted; the checks below fail if the number never settles on last.
        Phone.within(10000, () -> ((DrawAnimal) Phone.current()).mCurrentImageNo == last);
        assertShows(last);
        assertEquals(last, wallpapers.mCurrentImageNo);

        Phone.key(Phone.LEFT);
        Phone.key(Phone.LEFT);
        Phone.key(Phone.FIRE);
        assertSaved(last);
        Phone.waitFor(DrawAnimal.class, 1000);
        Phone.key(Phone.LEFT);
        Phone.key(Phone.FIRE);
        Phone.waitFor(MainMenu.class, 1000);

        // y = 56 is the menu's first button.
        Phone.tap(120, 56);
        wallpapers = Phone.waitFor(DrawAnimal.class, 1000);
        // Taps on the bottom row: x = 205 moves forward, x = 25 moves back, x = 120 saves and x =
        // 165 opens the menu.
        Phone.tap(205, 300);
        assertShows(2);
        Phone.tap(25, 300);
        assertShows(1);
        Phone.tap(120, 300);
        assertSaved(1);
        Phone.waitFor(DrawAnimal.class, 1000);
        Phone.tap(165, 300);
        Phone.waitFor(MainMenu.class, 1000);
    }
}
