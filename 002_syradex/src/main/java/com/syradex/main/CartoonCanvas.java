/*
 * Shows a full-screen canvas with a looping four-frame animation, a scrolling strip of twelve
 * icons, a row of five bottom buttons and an optional two-button settings pop-up. An icon tap goes
 * from HSliderContainer to HSliderItem and then to hItemPressed. That method stops any current
 * playback and, if sound is enabled, starts the animation thread and plays the matching bundled
 * mp3. If vibration is also enabled, it starts a vibration thread too. Both threads loop only
 * while their flag is set and their field still holds them, so stopAll or a newer thread ends
 * them.
 */
package com.syradex.main;

import com.syradex.general.AppProperty;
import com.syradex.general.GeneralFunction;
import com.syradex.utilities.Button;
import com.syradex.utilities.PlayAudioSound;
import com.syradex.utilities.SaveAudio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CartoonCanvas extends Canvas implements Button.Callback, PlayAudioSound.CallBack, HSliderContainer.CallBack, HSliderItem.CallBack {
	
	/**
	 * Static handle set by the constructor; HSliderItem uses it to call stopAll and repaint.
	 */
	static CartoonCanvas mThis;
	Image mBackGround = GeneralFunction.CreateImage("general/bg.png");
	/**
	 * Current animation frame; the cartoon thread replaces it and restores frame 1 when it ends.
	 */
	private Image mTepmCartoon;
	Button mFileToSave, mMoreApp,mLikeButton, mVibratButton, mBackButton;
	/**
	 * Ids handed to each Button and received back in buttonClicked; BUTTON_VIBRATION is the
	 * settings button, and the two _STATUS ids belong to the pop-up toggles.
	 */
	public final int BUTTON_SAVE=0,BUTTON_MORE_APPS=1,BUTTON_LIKE=2,BUTTON_BACK=4,BUTTON_VIBRATION=3,BUTTON_VIBRATION_STATUS=5, BUTTON_SOUND_STATUS=6;
	public int mBackXpos=0, mBackYpos=0;
	HSliderContainer mHSliderContainer;
	HSliderItem[] mHSliderItem = new HSliderItem[12];
	Image mSoundOn=GeneralFunction.CreateImage("setting/soundon.png");
	Image mVibrationOn=GeneralFunction.CreateImage("setting/vibrationon.png");
	Image mSoundOff=GeneralFunction.CreateImage("setting/soundoff.png");
	Image mVibrationOff=GeneralFunction.CreateImage("setting/vibrationoff.png");
	Image mBStrip=GeneralFunction.CreateImage("button/bstrip.png");
	private PlayAudioSound mPlayAudioSound = new PlayAudioSound(this);
	Button mSettingVib,mSettingSound;
	/**
	 * Built while both settings buttons are still null; buttonClicked later fills slots 0 and 1.
	 */
	Button[] BUTTON_SETTING={mSettingVib, mSettingSound};
	Button[] BUTTONS_UPPER = new Button[5];
	/**
	 * mSettingStatus tells whether the pop-up is open; mVibrationStatus and mSoundStatus are user
	 * choices, while mVibrationOnStatus is the run flag of the vibration loop.
	 */
	private boolean mSettingStatus=false;
	private boolean mVibrationStatus=true;
	private boolean mVibrationOnStatus;
	private boolean mSoundStatus=true;
	int mCurrentSound;
	private Thread mVibrationThread;


	public CartoonCanvas() {
		setFullScreenMode(true);
		mRandom  = new Random();
		mThis =this;
		this.mTepmCartoon=GeneralFunction.CreateImage("animation/1.png");
		mHSliderContainer=new HSliderContainer(AppProperty.SLIDER_START_X_POS, AppProperty.SLIDER_START_Y_POS, this);
		// Icons icon/1.png to icon/12.png get item numbers 0 to 11; the number sets each icon's
		// slot in the strip and picks its sound file.
		for(int i=0;i<mHSliderItem.length;i++){
			mHSliderItem[i]=new HSliderItem(GeneralFunction.CreateImage("icon/"+(i+1)+".png"),i, this);
			mHSliderContainer.addItem(mHSliderItem[i]);

		}

		// Buttons sit at 5, 23, 41, 59 and 77 percent of the width, bottom-aligned by the download
		// image's height; on a 240-pixel screen their x values are 12, 55, 98, 141 and 184.
		mFileToSave=new Button(GeneralFunction.CreateImage("button/download.png"), getWidth()*5/100, getHeight()-GeneralFunction.CreateImage("button/download.png").getHeight(), BUTTON_SAVE, this);
		mMoreApp=new Button(GeneralFunction.CreateImage("button/moreapps.png"), getWidth()*23/100, getHeight()-GeneralFunction.CreateImage("button/download.png").getHeight(), BUTTON_MORE_APPS, this);
		mLikeButton=new Button(GeneralFunction.CreateImage("button/rate.png"), getWidth()*41/100, getHeight()-GeneralFunction.CreateImage("button/download.png").getHeight(), BUTTON_LIKE, this);
		mVibratButton=new Button(GeneralFunction.CreateImage("button/settings.png"), getWidth()*59/100, getHeight()-GeneralFunction.CreateImage("button/download.png").getHeight(), BUTTON_VIBRATION, this);
		mBackButton=new Button(GeneralFunction.CreateImage("button/back.png"), getWidth()*77/100, getHeight()-GeneralFunction.CreateImage("button/download.png").getHeight(), BUTTON_BACK, this);
		BUTTONS_UPPER = new Button[] {mFileToSave, mMoreApp, mLikeButton, mVibratButton, mBackButton};
	}
	@Override
	public void showNotify() {
	
		super.showNotify();
		// Replaces the midlet's earlier registration with one whose region repaints redraw this
		// canvas.
		MainMidlet.mMainMidlet.unregisterDown();
		MainMidlet.mMainMidlet.registerForUP(new MainMidlet.Callback() {
			
			@Override
			public void callRepaint(int x, int y, int cellWidth, int cellHeight) {
				CartoonCanvas.this.repaint(x, y, cellWidth, cellHeight);
				
			}
		});
	}

	@Override
	protected void hideNotify() {
		super.hideNotify();
		// Clearing the flag makes the vibration loop exit on its next check.
		mVibrationOnStatus = false;
		mPlayAudioSound.stopAll();
	}
	@Override
	protected void paint(Graphics g) {

		// Drawn back to front: background, bottom strip, frame, buttons, icon strip, pop-up, then
		// the ad on top.
		g.drawImage(mBackGround, 0, 0,0);
		g.drawImage(mBStrip, 0, getHeight() - mBStrip.getHeight(),0);
		g.drawImage(mTepmCartoon, 0,0,0);
		mFileToSave.paint(g);
		mMoreApp.paint(g);
		mLikeButton.paint(g);
		mVibratButton.paint(g);
		mBackButton.paint(g);
		mHSliderContainer.paint(g);
		// mSettingStatus only becomes true in the settings-button case, which creates both
		// buttons, so neither is null here.
		if(mSettingStatus){
			mSettingSound.paint(g);
			mSettingVib.paint(g);
		}
		MainMidlet.mMainMidlet.paintAd(g);
	}

	@Override
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		// The settings button takes every press so it can close the pop-up; while the pop-up is
		// open, the other buttons and the strip get no presses.
		mVibratButton.pointerPressed(x,y);
		if(mSettingStatus){
			mSettingSound.pointerPressed(x, y);
			mSettingVib.pointerPressed(x, y);

		}else{
			mBackButton.pointerPressed(x, y);
			mFileToSave.pointerPressed(x, y);
			mMoreApp.pointerPressed(x, y);
			mLikeButton.pointerPressed(x, y);
			mHSliderContainer.pointerPressed(x, y);
		}
		MainMidlet.mMainMidlet.adClicked(x, y);

	}
	@Override
	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		// Icon taps are resolved on release, once the container knows whether the gesture was a
		// drag.
		mHSliderContainer.pointerReleased(x, y);
	}
	@Override
	protected void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		mHSliderContainer.pointerDragged(x, y);
		repaint();
	}
	@Override
	public void hItemPressed(int itemNo) {
		// The item number is recorded even when sound is off, so saving still targets the last
		// tapped icon.
		this.mCurrrentFileN0 = itemNo;
		this.stopAll();
		if(mSoundStatus){

			mAnimationStatus = true;
			startCartoonThread();
			mCurrrentFileN0 = itemNo;
			System.out.println("itemNo  "+itemNo);
			// For example, item 3 plays sounds/3.mp3, while its icon is icon/4.png.
			String filename = "sounds/"+ itemNo+".mp3";
			mPlayAudioSound.PlaySample(filename, false, 1, "audio/mpeg");
			mVibrationOnStatus = true;
			if(mVibrationStatus){
				startVibrationThread() ;
			}
		}
		
	}
	
	/**
	 * Vibrates for 100 ms and then sleeps 100 ms, looping until the flag clears or the field
	 * points to a newer thread.
	 */
	private void startVibrationThread() {
		this.mVibrationThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					while(mVibrationOnStatus && mVibrationThread == Thread.currentThread()){
						GeneralFunction.startVibrate(100);
						GeneralFunction.sleepThread(100);
					}
				} catch (Exception e) {
				}
			}
		});
		mVibrationThread.start();
		
	}
	@Override
	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
	}
	
	@Override
	public void buttonClicked(int buttonId) {
		// Any click other than the settings button closes the pop-up, and that includes the two
		// toggles.
		if(buttonId!=BUTTON_VIBRATION)mSettingStatus=false;

		switch (buttonId) {
		case BUTTON_SAVE:
			// Saves the last selected item's bundled mp3 under the display name at the same index
			// of AppProperty.SOUND_NAMES.
			saveFile("/sounds/"+this.mCurrrentFileN0+".mp3", ""+(AppProperty.SOUND_NAMES[mCurrrentFileN0])+".mp3");
			break;
		case BUTTON_VIBRATION:
			// Both toggles are rebuilt on every click so their images match the current choices.
			// The vibration toggle sits 80 px above the settings button's getLastY, and the sound
			// toggle sits 5 px above the vibration toggle.
			mSettingStatus=!mSettingStatus;
			if(mVibrationStatus)
				mSettingVib=new Button(mVibrationOn, mVibratButton.getX()-mSoundOn.getWidth()/2-10, mVibratButton.getLastY()-80,BUTTON_VIBRATION_STATUS, this);
			else
				mSettingVib=new Button(mVibrationOff, mVibratButton.getX()-mSoundOn.getWidth()/2-10, mVibratButton.getLastY()-80,BUTTON_VIBRATION_STATUS, this);
			BUTTON_SETTING[0]=mSettingVib;
			if(mSoundStatus)
				mSettingSound=new Button(mSoundOn, mVibratButton.getX()-mSoundOn.getWidth()/2-10, mSettingVib.getLastY()-5,BUTTON_SOUND_STATUS, this);
			else
				mSettingSound=new Button(mSoundOff, mVibratButton.getX()-mSoundOn.getWidth()/2-10, mSettingVib.getLastY()-5,BUTTON_SOUND_STATUS, this);
			BUTTON_SETTING[1]=mSettingSound;
			break;
		case BUTTON_MORE_APPS:
			try {
				// A failed request is only printed.
				MainMidlet.mMainMidlet.platformRequest(AppProperty.MORE_APP_LINK);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}		
			break;
		case BUTTON_LIKE:
			try {
				MainMidlet.mMainMidlet.platformRequest("https://social.example/pages/SampleStudio/1000000000000");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case BUTTON_BACK:
			if(!mSettingStatus)
			MainMidlet.mMainMidlet.StartMainMenu();
			else
				mSettingStatus=false;
			break;
		case BUTTON_VIBRATION_STATUS:
			// The toggle's current image reference stands for its state.
			if(mSettingVib.getImage()==mVibrationOff){
				mVibrationStatus=true;
				// Turning vibration on does not start the loop; it starts with the next icon tap.
				mVibrationOnStatus = true;
				mSettingVib.setImage(mVibrationOn);
			}else{
				mVibrationStatus=false;
				mVibrationOnStatus = false;
				mSettingVib.setImage(mVibrationOff);

			}
			break;
		case BUTTON_SOUND_STATUS:
			if(mSettingSound.getImage()==mSoundOff){
				mSoundStatus=true;	
				mSettingSound.setImage(mSoundOn);
			}else{
				mSoundStatus=false;
				mSettingSound.setImage(mSoundOff);
			}
			break;

		default:
			break;
		}
		repaint();
	}



	/**
	 * Bumping the shared counter restores even parity, so the next icon tap starts playback
	 * instead of stopping it.
	 */
	public void FileEndReachOfMedia(int fileno) {
		HSliderItem.mCount++;
		this.stopAll();
		mHSliderContainer.setDown();
	}
	@Override
	public void callRepaint() {
		repaint();
	}
	@Override
	public void callRepaint(int x, int y, int width, int height) {
		// Widens the requested region by 10 px in both dimensions.
		repaint(x, y, width+10, height+10);
	}

	private boolean mAnimationStatus ;
	private Thread mCartoonThread;
	/**
	 * The thread is stored in its field before start(), so the identity check in run sees itself.
	 * Frames cycle 1, 2, 3, 4, 1, changing every 100 ms.
	 */
	public void startCartoonThread(){
		(mCartoonThread = new Thread(new Runnable() {

			public void run() {
				int imageNo=0;
				while(mAnimationStatus && mCartoonThread == Thread.currentThread()){
					mTepmCartoon=GeneralFunction.CreateImage("/animation/"+(imageNo%4+1)+".png");
					repaint();
					GeneralFunction.sleepThread(100);
					imageNo++;
				}
				mTepmCartoon=GeneralFunction.CreateImage("animation/1.png");
				repaint();
			}
		})).start();
	}
	private Random mRandom;
	int mCurrrentFileN0;

	/**
	 * Reads the whole resource into memory in 1 KB chunks and then hands the bytes to SaveAudio
	 * with an empty path argument.
	 */
	public void saveFile(String filepath, String filename){
		InputStream mAudioStream = this.getClass().getResourceAsStream(filepath);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = mAudioStream.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			mAudioStream.close();
			byte[] data = bytes.toByteArray();
			new SaveAudio().writeToFile(data, "", filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Interrupting cuts the vibration thread's sleep short. If no vibration thread was ever
	 * started, the call throws and the catch swallows it.
	 */
	void stopAll(){
		this.mVibrationOnStatus = false;
		this.mAnimationStatus  = false;
		try {
			mPlayAudioSound.stopAll();
			mVibrationThread.interrupt();
		} catch (Exception e) {
		}
	}
	
	
}
