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

/**
 * Entry point. Owns the Display, the cached menu and list screens, and the shared ad state that
 * every canvas paints through.
 */
public class WMidlet extends MIDlet implements VservInterface {
	public static Display mDisplay;
	private Displayable vservDisplayable;
	public static WMidlet mWMidlet;
	private String VSERV_APP_ID = getAppProperty("VSERV_APP_ID");

	/**
	 * The start ad comes first. The app screens are only set up in startMainApp.
	 */
	public void startApp() {
		mWMidlet = this;
		Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", VSERV_APP_ID);
        vservConfigTableAd.put("showAt","start"); // start, mid, end 
        new VservManager(this,vservConfigTableAd);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void close() {
		try {
			exitMIDlet();
		} catch (Exception e) {
		}
	}

	public void exitMIDlet() {
		destroyApp(true);
		Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", VSERV_APP_ID);
        vservConfigTableAd.put("showAt","end"); 
        new VservManager(this,vservConfigTableAd);
	}

	/**
	 * Remembers the screen so that resumeMainApp can return to it after the mid ad.
	 */
	public void MiddleAd(Displayable mAfDisplayable) {
		this.vservDisplayable=mAfDisplayable;
		Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", VSERV_APP_ID);
        vservConfigTableAd.put("showAt","mid"); // start, mid, end 
        new VservManager(this,vservConfigTableAd);
	}

	public void constructorMainApp() {

	}

	public void startMainApp() {
		registerAd();
		mDisplay = Display.getDisplay(this);
		mDisplay.setCurrent(new SplashScreen());

	}

	public void resumeMainApp() {
		mDisplay.setCurrent(vservDisplayable);
	}

	/*******************************************************************************************
	 * Advertisement application code.
	 ******************************************************************************************/
	// Counts main menu visits; every third one shows a mid ad
	int mCount = 0;

	private BCAdsClientBanner mClientBannerUp;
	private BCAdsClientBanner mClientBannerDown;

	private Banner mBannerUp, mBannerDown;

	private Image mAdUpImage, mAdDownImage;

	private int mDrawUpX, mDrawUpY, mDrawDownX, mDrawDownY, mUPWidth,
			mUPHeight, mDownWidth, mDownHeight;

	private Thread mAdThread;
	private boolean mAdThreadStatus, mUpAdStatus, mDownAdStatus;

	/**
	 * Shows the main menu, showing a mid ad instead on every third call
	 */

	public void StartMainMenu() {
		// Counted before the check. The first call only builds the menu; calls 3, 6, 9 and so on
		// show the mid ad instead.
		mCount++;
		if (mMainMenu == null) {
			this.mMainMenu = new MainMenu();
			mDisplay.setCurrent(mMainMenu);
		} else {
			if (mCount % 3 == 0) {
				MiddleAd(mMainMenu);
			} else {
				mDisplay.setCurrent(mMainMenu);
			}
		}
	}

	public void StartAnimalListCanvas() {
		if (this.mAnimalListCanvas == null) {
			this.mAnimalListCanvas = new AnimalListCanvas();
		}
		mDisplay.setCurrent(mAnimalListCanvas);
	}

	private MainMenu mMainMenu;

	private AnimalListCanvas mAnimalListCanvas;

	/**
	 * Advertisement stuff
	 */
	/**
	 * URL from which the Buzz City publisher ID is read
	 */
	private String BUZZ_CITY_APP_ID = getAppProperty("BUZZ_CITY_APP_ID");

	/**
	 * buzz City ID
	 */
	int mBuzID;
	/**
	 * This is used as intereface for calling repaint function
	 */
	CallBack mCallBack;

	/**
	 * Reads the publisher ID and creates the upper and lower banner clients.
	 */
	public void registerAd() {
		HttpConnection connection = null;
		InputStream mInputStream = null;
		try {
			// Reads at most 5 bytes and parses them as an int after trimming. On any failure
			// mBuzID stays 0 and both banner clients are still created.
			connection = (HttpConnection) Connector.open(BUZZ_CITY_APP_ID);
			mInputStream = connection.openInputStream();
			byte b[] = new byte[5];
			mInputStream.read(b);
			mBuzID = Integer.parseInt(new String(b).trim());
		} catch (Exception e) {

		} finally {
			try {
				mInputStream.close();
			} catch (Exception e) {
			}
			try {
				connection.close();
			} catch (Exception e) {
			}
		}
		// Parameters: publisher ID, banner type, callback owner
		mClientBannerUp = new BCAdsClientBanner(mBuzID, 4, this);
		mClientBannerDown = new BCAdsClientBanner(mBuzID, 4, this);

		System.out.println("mCli " + mClientBannerDown + " down  ="
				+ mClientBannerUp);
		// -4000 puts both ad areas far off screen. paintAd then draws out of sight, and AdClicked
		// can never match until a screen registers.
		mDrawUpY = -4000;
		mDrawUpX = -4000;
		mDrawDownY = -4000;
		mDrawDownX = -4000;
	}

	/**
	 * Start ad thread
	 */
	private void startAdThread() {
		mAdThread = new Thread(new Runnable() {
			public void run() {
				// Runs until mAdThreadStatus is cleared, which only unRegisterAd does. Each pass
				// fetches the upper ad, waits 10 s, then fetches the lower ad. The second 10 s
				// wait happens only when a lower banner arrived.
				while (mAdThreadStatus) {
					if (mUpAdStatus && mClientBannerUp != null) {
						// get an ad from it
						mBannerUp = mClientBannerUp.getBanner();
						if (mBannerUp != null) {
							try {
								mAdUpImage = (Image) (mBannerUp.getItem());
								// Both ads repaint through the single mCallBack, so the screen
								// that registered last gets both repaints.
								mCallBack.callRepaint(mDrawUpX, mDrawUpY,
										mUPWidth, mUPHeight);
							} catch (Exception ee) {
								ee.printStackTrace();
							}
						}
					}
					try {
						Thread.sleep(10000);
					} catch (InterruptedException ie) {
					}
					if (mDownAdStatus && mClientBannerDown != null) {
						try {
							mBannerDown = mClientBannerDown.getBanner();
						} catch (Exception e) {

						}
						if (mBannerDown != null) {
							try {
								mAdDownImage = (Image) (mBannerDown.getItem());
								mCallBack.callRepaint(mDrawDownX, mDrawDownY,
										mDownWidth, mDownHeight);
							} catch (Exception ee) {

							}
							try {
								Thread.sleep(10000);
							} catch (InterruptedException ie) {
							}
						}

					}
				}
			}
		});

		mAdThread.start();
	}

	/**
	 * Call this to register for the upper advertisement
	 * 
	 * @param callback
	 *            a reference of class which is having call back method to repaint
	 */
	public void registerForUP(CallBack callback) {
		// Upper area: full width at the top, 10% of screen height; 320 px high gives 32.
		// Registering again only replaces the callback. The thread is started only if none is
		// running.
		this.mCallBack = callback;
		if (!mUpAdStatus) {
			mUpAdStatus = true;
			mDrawUpX = 0;
			mDrawUpY = 0;
			mUPWidth = AppProperty.SCREEN_WIDTH;
			mUPHeight = AppProperty.SCREEN_HEIGHT * 10 / 100;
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

	/**
	 * Call this to register for down status ad
	 */
	public void registerForDown(CallBack callback) {

		this.mCallBack = callback;
		if (!mDownAdStatus) {
			mDownAdStatus = true;
			mDrawDownX = 0;
			// Starts 40 px above the bottom, while its height is 10% of the screen; a 400 px
			// screen gives y 360 and height 40.
			mDrawDownY = AppProperty.SCREEN_HEIGHT - 40;
			mDownWidth = AppProperty.SCREEN_WIDTH;
			mDownHeight = AppProperty.SCREEN_HEIGHT * 10 / 100;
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

	/**
	 * Unregisters both advertisements and stops the ad thread
	 */

	public void unRegisterAd() {
		mDrawUpY = -4000;
		mDrawUpX = -4000;
		mDrawDownY = -4000;
		mDrawDownX = -4000;
		mDownAdStatus = mUpAdStatus = mAdThreadStatus = false;
		mCallBack = null;
	}

	/**
	 * This just unregister upper Advertisement
	 */
	public void unRegisterForUp() {
		mDrawUpY = -4000;
		mDrawUpX = -4000;
		mUpAdStatus = false;
	}

	/**
	 * This just unregister down advertisement status
	 */
	public void unRegisterforDown() {
		mDrawDownY = -4000;
		mDrawDownX = -4000;
		mDownAdStatus = false;
	}

	/**
	 * Call this when the pointer is pressed; clicks the ad under the point
	 * 
	 * @param x
	 * @param y
	 */
	public void AdClicked(int x, int y) {
		// Strict comparisons, so points on the area's edges do not count as clicks.
		if (x > mDrawUpX && x < (mDrawUpX + mUPWidth) && y > mDrawUpY
				&& y < (mDrawUpY + mUPHeight)) {
			mClientBannerUp.clickAd();
		}
		if (x > mDrawDownX && x < (mDrawDownX + mDownWidth) && y > mDrawDownY
				&& y < (mDrawDownY + mDownHeight)) {
			mClientBannerDown.clickAd();
		}
	}

	/**
	 * Call this to paint advertisement
	 */
	public void paintAd(Graphics g) {
		if (mAdUpImage != null) {
			g.drawImage(mAdUpImage, mDrawUpX, mDrawUpY, 0);
		}
		if (mAdDownImage != null) {
			g.drawImage(mAdDownImage, mDrawDownX, mDrawDownY, 0);
		}
	}

	/**
	 * This interface is used for repainting,
	 * 
	 */
	public interface CallBack {
		void callRepaint(int xcord, int ycord, int width, int height);
	}
	/**
	 * ENd of advertisement stuff
	 */

}
