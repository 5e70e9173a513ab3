/*
 * MIDlet entry point that ties the screens to two ad systems. startApp stores the instance in the
 * static mWMidlet, through which screens reach it, and creates a VservManager for the start zone.
 * startMainApp registers the BuzzCity banners and shows the splash screen. StartMainMenu shows one
 * shared main menu, sending every third call through a mid-zone ad, and resumeMainApp shows the
 * screen saved by MiddleAd. A background thread polls the top and bottom banners with ten-second
 * sleeps and asks the registered CallBack to repaint their areas, while paintAd and AdClicked let
 * a canvas draw and hit-test them.
 */
package com.syradex.main;

import buzzcity.java.mobile.BCAdsClientBanner;
import buzzcity.java.mobile.Banner;

import com.syradex.general.AppProperty;
import com.syradex.general.MainMenu;
import com.syradex.utilities.SplashScreen;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

public class WMidlet extends MIDlet implements VservInterface  {
	public static Display mDisplay;
	private Displayable vservDisplayable;
	public static WMidlet mWMidlet;
	/**
	 * Read when the MIDlet object is constructed, from the application descriptor or manifest
	 * property of this name.
	 */
	private String VSERV_APP_ID = getAppProperty("VSERV_APP_ID");
	private MainMenu mMainMenu;

	public void startApp() {
		mWMidlet = this;
		Hashtable vservConfigTableAd =  new Hashtable ();
		vservConfigTableAd.put ("zoneId", VSERV_APP_ID);
		vservConfigTableAd.put ("showAt","start");
		// startApp sets no screen itself; the display is first set in startMainApp.
		new VservManager (this, vservConfigTableAd);
	}
	public void pauseApp() {}
	
	public void destroyApp(boolean unconditional) {}
	
	public void close(){
		try{
			exitMIDlet();
		    } catch(Exception ex){}
	}
	
	public void exitMIDlet() {
		destroyApp(true);
		Hashtable vservConfigTableAd=new Hashtable();
		vservConfigTableAd.put("zoneId",VSERV_APP_ID);
		vservConfigTableAd.put("showAt","end");
		// Shows the end-zone ad after destroyApp, whose body is empty.
		new VservManager(this,vservConfigTableAd);
	}
	
	public void MiddleAd(Displayable mAfDisplayable){
		// Kept so resumeMainApp can make this screen current again.
		vservDisplayable=mAfDisplayable;
		Hashtable vservConfigTableAd=new Hashtable();
		vservConfigTableAd.put("zoneId",VSERV_APP_ID);
		vservConfigTableAd.put ("showAt","mid");
		new VservManager(this,vservConfigTableAd);
	}
	
	public void constructorMainApp() {}

	public void startMainApp() {
		registerAd();
		mDisplay = Display.getDisplay(this);
		mDisplay.setCurrent(new SplashScreen());
	}
	
	public void resumeMainApp() {
		mDisplay.setCurrent(vservDisplayable);
	}

	/**
	 * Counts StartMainMenu calls, including the first one that creates the menu.
	 */
	int mCount = 0;

	public void StartMainMenu() {
		mCount++;
		if (mMainMenu == null) {
			mMainMenu = new MainMenu();		
			mDisplay.setCurrent(mMainMenu);
		} else {
			// Every third call goes through the mid ad: calls 1 (create), 2, 4 and 5 show the menu
			// directly, while calls 3 and 6 go through MiddleAd, which leaves the menu for
			// resumeMainApp.
			if (mCount % 3 == 0) {
				MiddleAd(mMainMenu);
			} else {
				mDisplay.setCurrent(mMainMenu);
			}
		}
	}

	// BuzzCity banner ads

	private BCAdsClientBanner mClientBannerUp;
	private BCAdsClientBanner mClientBannerDown;
	private Banner mBannerUp;
	private Banner mBannerDown;
	public static Image mAdUpImage;
	public static Image mAdDownImage;
	/**
	 * Read at construction; registerAd opens this value as an HTTP URL to fetch the numeric
	 * BuzzCity id.
	 */
	private String BUZZ_CITY_APP_ID = getAppProperty("BUZZ_CITY_APP_ID");
	int mBuzID;
	private int mDrawUpX;
	private int mDrawUpY;
	private int mDrawDownX;
	private int mDrawDownY;
	private int mUPWidth;
	private int mUPHeight;
	private int mDownWidth;
	private int mDownHeight;
	private Thread mAdThread;
	/**
	 * Loop flag for the ad thread; clearing it ends the thread at its next loop check, which can
	 * be two 10-second sleeps away.
	 */
	private boolean mAdThreadStatus;
	/**
	 * Per-slot switches read by the thread; a disabled slot is not fetched, though its last image
	 * stays in the static field.
	 */
	private boolean mUpAdStatus;
	private boolean mDownAdStatus;

	public void registerAd() {
		HttpConnection connection = null;
		InputStream mInputStream = null;
		try {
			connection = (HttpConnection) Connector
					.open(BUZZ_CITY_APP_ID);
			mInputStream = connection.openInputStream();
			// At most five bytes are read, trimmed and parsed; on any failure mBuzID keeps its
			// previous value, which is 0 before the first success.
			byte[] b = new byte[5];
			mInputStream.read(b);
			mBuzID = Integer.parseInt(new String(b).trim());
		} catch (Exception ex) {

		} finally {
			// Each close has its own try, so a null stream or connection after an early failure is
			// swallowed and does not skip the other close.
			try {
				mInputStream.close();
			} catch (Exception ex) {
			}
			try {
				connection.close();
			} catch (Exception ex) {
			}
		}
		mClientBannerUp = new BCAdsClientBanner(mBuzID,
				4, this);
		mClientBannerDown = new BCAdsClientBanner(mBuzID,
				4, this);
		// Parked far off-screen: paintAd draws outside the canvas and AdClicked cannot match a
		// real touch until a slot is registered.
		mDrawUpY = -4000;
		mDrawUpX = -4000;
		mDrawDownY = -4000;
		mDrawDownX = -4000;
	}

	private void startAdThread() {
		mAdThread = new Thread(new Runnable() {

			public void run() {

				while (mAdThreadStatus) {

					// Banners and images are shared with the UI thread through plain fields;
					// exceptions from the image cast or the repaint callback are caught so the
					// loop keeps running.
					if (mUpAdStatus && mClientBannerUp != null) {
						mBannerUp = mClientBannerUp.getBanner();
						if (mBannerUp != null) {
							try {
								mAdUpImage = (Image) mBannerUp.getItem();
								mCallBack.callRepaint(mDrawUpX, mDrawUpY,
										mUPWidth, mUPHeight);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
					try {

						Thread.sleep(10000);
					} catch (InterruptedException ex) {
					}

					if (mDownAdStatus && mClientBannerDown != null) {
						mBannerDown = mClientBannerDown.getBanner();
						if (mBannerDown != null) {
							try {
								mAdDownImage = (Image) mBannerDown.getItem();
								mCallBack.callRepaint(mDrawDownX, mDrawDownY,
										mDownWidth, mDownHeight);
							} catch (Exception ex) {

							}

							// This second sleep happens only when a bottom banner was returned, so
							// with the bottom slot off each pass has a single 10-second sleep.
							try {

								Thread.sleep(10000);
							} catch (InterruptedException ex) {
							}
						}
					}

				}

			}

		});
		mAdThread.start();
	}

	public void registerForUP(CallBack iCallBack) {
		// The callback is replaced on every call, but geometry is set and the thread started only
		// when the slot is first activated.
		mCallBack = iCallBack;
		if (!mUpAdStatus) {
			mUpAdStatus = true;
			mDrawUpX = 0;
			mDrawUpY = 0;
			mUPWidth = AppProperty.SCREEN_WIDTH;
			// The top band is 10% of screen height in whole pixels, e.g. a 320-pixel screen gives
			// a band 32 high at y 0.
			mUPHeight = (AppProperty.SCREEN_HEIGHT * 10) / 100;
			mAdThreadStatus = true;
			// A finished Thread cannot be restarted, so a new one is created when the old one is
			// dead or missing.
			if (mAdThread != null) {
				if (!mAdThread.isAlive()) {
					startAdThread();
				}
			} else {
				startAdThread();
			}
		}
	}
	
	CallBack mCallBack;

	public void registerForDown(CallBack iCallBack) {
		mCallBack = iCallBack;
		if (!mDownAdStatus) {
			mDownAdStatus = true;
			mDrawDownX = 0;
			mDownHeight = (AppProperty.SCREEN_HEIGHT * 10) / 100;
			// The bottom band sits flush with the screen bottom, e.g. a 320-pixel screen gives
			// height 32 at y 288.
			mDrawDownY = AppProperty.SCREEN_HEIGHT - mDownHeight;
			mDownWidth = AppProperty.SCREEN_WIDTH;
			mAdThreadStatus = true;
			if (mAdThread != null) {
				if (!mAdThread.isAlive()) {
					startAdThread();
				}
			} else {
				startAdThread();
			}
		}
	}

	public void unRegisterAd() {
		mDrawUpY = -4000;
		mDrawUpX = -4000;
		mDrawDownY = -4000;
		mDrawDownX = -4000;
		mDownAdStatus = false;
		mUpAdStatus = false;
		mAdThreadStatus = false;
		// Stops both slots and the thread loop; a sleeping thread exits at its next check.
		mCallBack = null;
		
	}

	public void unRegisterForUp() {
		mDrawUpY = -4000;
		mDrawUpX = -4000;
		// Turns off only the top slot; the thread keeps running for the bottom slot and the
		// callback stays set.
		mUpAdStatus = false;

	}

	public void unRegisterforDown() {
		mDrawDownY = -4000;
		mDrawDownX = -4000;
		mDownAdStatus = false;
	}

	public void AdClicked(int x, int y) {
		// Strict comparisons leave out the band edges, e.g. for a top band 240 wide and 32 high,
		// (0, 10) misses and (1, 10) hits.
		if (x > mDrawUpX && x < (mDrawUpX + mUPWidth) && y > mDrawUpY
				&& y < (mDrawUpY + mUPHeight)) {
			mClientBannerUp.clickAd();
		}

		if (x > mDrawDownX && x < (mDrawDownX + mDownWidth) && y > mDrawDownY
				&& y < (mDrawDownY + mDownHeight)) {
			mClientBannerDown.clickAd();
		}

	}

	public void adUpClicked() {
		// Keypad route: clicks the top banner without any position check.
		mClientBannerUp.clickAd();
	}

	public void adDownClicked() {
		mClientBannerDown.clickAd();
	}

	public void paintAd(Graphics g) {
		// Images are drawn at the slot's current position, so an unregistered slot's last image
		// ends up off-screen rather than removed.
		if (mAdUpImage != null) {
			g.drawImage(mAdUpImage, mDrawUpX, mDrawUpY, 0);
		}
		if (mAdDownImage != null) {
			g.drawImage(mAdDownImage, mDrawDownX, mDrawDownY, 0);
		}

	}

	/**
	 * Implemented by the screen on show to repaint the area a freshly fetched banner covers.
	 */
	public static interface CallBack {
		public void callRepaint(int xcord, int ycord, int width, int height);
	}
	
}
