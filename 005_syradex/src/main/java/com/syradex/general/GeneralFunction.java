/*
 * Loads an image resource, adding a leading slash to relative paths, and returns null if loading
 * throws IOException.
 */
package com.syradex.general;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class GeneralFunction {

	public static Image createImage(String imagepath) {

		Image tempimg = null;

		try {
			tempimg = Image.createImage(imagepath.startsWith("/") ? imagepath : "/" + imagepath);
		} catch (IOException e) {
		}

		return tempimg;

	}

}
