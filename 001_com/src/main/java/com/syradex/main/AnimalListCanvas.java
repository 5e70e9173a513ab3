/*
 * Shows a list of entries, one ListItem per AppProperty.LIST_ITEM entry, over a background, with a
 * back button and a bottom banner ad. Pointer events go to the list container, the back button and
 * the ad hit test in WMidlet, followed by a repaint. A pressed item opens a new DrawAnimal screen
 * for that entry, and the back button returns to the main menu through WMidlet.StartMainMenu.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.general.ListItem;
import com.syradex.general.ListItemContainer;
import com.syradex.general.MainMenu;
import com.syradex.utilities.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimalListCanvas extends Canvas implements Button.CallBack,
		ListItem.Callback {
	Button mBackButton;

	ListItemContainer mAnimalContainer;
	/**
	 * Sized by LIST_ITEM_NO, while the constructor reads LIST_ITEM[i] and Animal_Heading[i] for
	 * every slot, so both arrays need at least that many entries.
	 */
	ListItem listAnimal[] = new ListItem[AppProperty.LIST_ITEM_NO];

	Image mList_icon = GeneralFunction.createImage("/list/listicon.png");

	public static Image mBackground = GeneralFunction
			.createImage("general/bg.png");

	public AnimalListCanvas() {
		setFullScreenMode(true);
		mBackButton = new Button(GeneralFunction
				.createImage("/list/back.png"), 1, this);
		// Places the back button with a 5 px margin from the right edge and from the top.
		mBackButton.SetCordinate(AppProperty.SCREEN_WIDTH
				- mBackButton.mImageUnPressed.getWidth() - 5, 5);
		mAnimalContainer = new ListItemContainer(0, 50);
		for (int i = 0; i < listAnimal.length; i++) {
			listAnimal[i] = new ListItem("/list/cel_icons/"
					+ AppProperty.LIST_ITEM[i] + ".jpg",
					AppProperty.Animal_Heading[i], i, this);
			mAnimalContainer.addListItem(listAnimal[i]);
		}
	}

	protected void showNotify() {
		super.showNotify();
		// The upper banner is moved off-screen to -4000 and the lower one is enabled; its callback
		// repaints the whole canvas rather than the region passed in.
		WMidlet.mWMidlet.unRegisterForUp();
		WMidlet.mWMidlet
				.registerForDown(new WMidlet.CallBack() {
					public void callRepaint(int xcord, int ycord, int width,
							int height) {
						repaint();
					}
				});

	}

	protected void hideNotify() {
		super.hideNotify();
	}

	protected void paint(Graphics g) {
		g.drawImage(mBackground, 0, 0, 0);
		mAnimalContainer.paint(g);
		g.drawImage(mList_icon, 0, 0, 0);
		mBackButton.paint(g);
		// The ad is painted last so it stays above the list.
		WMidlet.mWMidlet.paintAd(g);

	}

	public void AreaToRepaint(int xcord, int ycord, int width, int height) {
		repaint(xcord, ycord, width, height);
		// The full repaint after the region repaint means the whole canvas is redrawn anyway.
		repaint();
	}

	public void ButtonClicked(int buttonid) {
		WMidlet.mWMidlet.StartMainMenu();
	}

	public void pointerPressed(int x, int y) {
		mAnimalContainer.pointerPressed(x, y);
		// the button calls ButtonClicked once its press animation ends
		mBackButton.pointerPressed(x, y);
		WMidlet.mWMidlet.AdClicked(x, y);
		repaint();
	}

	public void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		mAnimalContainer.pointerReleased(x, y);
		repaint();
	}

	public void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		mAnimalContainer.pointerDragged(x, y);
		repaint();
	}

	/**
	 * The id is the index given to the ListItem in the constructor, so it also indexes LIST_ITEM
	 * and, inside DrawAnimal, IMAGE_LENGHT.
	 */
	public void listItemPressed(int id) {
		WMidlet.mDisplay.setCurrent(new DrawAnimal(
				AppProperty.LIST_ITEM[id], id));
	}

}
