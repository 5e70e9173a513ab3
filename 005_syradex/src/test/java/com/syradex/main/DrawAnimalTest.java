/*
 * Browses the wallpapers by horizontal swipes and checks the shown picture by comparing one screen
 * pixel with the same pixel of the wallpaper's resource. It then saves the last wallpaper and
 * checks the round trip through the main menu. The picture number must stay between 1 and the
 * count in AppProperty.IMAGE_LENGHT[0], however far the swipes go.
 */
package com.syradex.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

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

    /** The shown screen's pixel at (120, 200) equals that of wallpaper n. */
    static void assertShows(int n) throws Exception {
        int[] rgb = new int[1];
        Image.createImage("/celebrity/wallpaper/" + n + ".jpg").getRGB(rgb, 0, 1, 120, 200, 1, 1);
        // The screen pixel at (120, 200), index 200 × 240 + 120 = 48120, must match the picture's
        // own pixel at (120, 200), which holds when the wallpaper is drawn from the screen's
        // top-left.
        assertEquals("wallpaper " + n, rgb[0], Phone.screen(240, 400)[200 * 240 + 120]);
    }

    @Test
    public void swipesBrowseWithinBoundsSaveAndLeave() throws Exception {
        Phone.start("com.syradex.main.WMidlet", 240, 400);
        Phone.waitFor(Form.class, 3000);
        Phone.command("Back");
        DrawAnimal wallpapers = Phone.waitFor(DrawAnimal.class, 1000);
        assertShows(1);
        Phone.drag(200, 200, 100, 200);
        assertShows(2);
        Phone.drag(100, 200, 200, 200);
        assertShows(1);
        Phone.drag(100, 200, 200, 200);
        assertEquals("never before the first", 1, wallpapers.mCurrentImageNo);
        int last = AppProperty.IMAGE_LENGHT[0];
        // Going from picture 1, last swipes are one more than needed, so the final swipe pushes
        // against the end.
        for (int i = 0; i < last; i++) {
            Phone.drag(200, 200, 100, 200);
        }
        assertEquals("never past the last", last, wallpapers.mCurrentImageNo);
        assertShows(last);

        // (120, 380) saves the shown picture into photos under its number, byte for byte as in the
        // resources.
        Phone.tap(120, 380);
        Phone.waitFor(Alert.class, 1000);
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/celebrity/wallpaper/" + last + ".jpg")),
            Files.readAllBytes(Phone.file("photos", last + ".jpg").toPath()));
        Phone.command("OK");
        Phone.waitFor(DrawAnimal.class, 1000);

        // (40, 380) opens the menu and button 0 returns to the wallpapers, whose Back at (200,
        // 380) then builds another menu.
        Phone.tap(40, 380);
        MainMenu menu = Phone.waitFor(MainMenu.class, 1000);
        Phone.tap(120, 70);
        Phone.waitFor(DrawAnimal.class, 1000);
        Phone.tap(200, 380);
        assertNotSame("Back opens a new main menu", menu, Phone.waitFor(MainMenu.class, 1000));
    }
}
