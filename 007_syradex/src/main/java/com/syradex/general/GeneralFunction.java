/*
 * Static helpers: image loading that prefixes relative paths with a slash and gives null on
 * IOException, a sleep that ignores interruption, and vibration through a shared Display.
 */
package com.syradex.general;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class GeneralFunction {

	/**
	 * Must be assigned before startVibrate is called, or that call throws NullPointerException.
	 */
	public static Display DISPLAY;

	public static Image CreateImage(String imagepath) {

		Image tempimg = null;

		try {
			tempimg = Image.createImage(imagepath.startsWith("/") ? imagepath : "/" + imagepath);
		} catch (IOException e) {
		}

		return tempimg;

	}

	public static void sleepThread(int timeInMs) {
		try {
			Thread.sleep(timeInMs);
		} catch (InterruptedException e) {
		}
	}

	public static void startVibrate(int timeInMs) {

		DISPLAY.vibrate(timeInMs);

	}

}
