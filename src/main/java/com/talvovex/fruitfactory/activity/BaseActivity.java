/*
 * Sets up a shared game screen with AndEngine: it builds a zoomable camera and engine, loads fonts
 * and images, and assembles a layered scene with a background, score and level texts and four life
 * sprites. The engine calls onLoadEngine, onLoadResources and onLoadScene in turn, and each step
 * relies on fields set by the one before it. About four seconds after the scene starts, a GO text
 * grows and spins in; four seconds later it is removed and the subclass's startGame runs. Scene
 * touches drive pinch-zoom and panning of the camera, and layout buttons zoom, reset the view or
 * steer the current bar. A static Handler redraws the score, level and bar texts, and much of the
 * game state lives in static fields of Constants that this class resets and fills.
 */
package com.talvovex.fruitfactory.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvovex.fruitfactory.utils.Constants;
import com.talvovex.fruitfactory.utils.LogUtils;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.detector.PinchZoomDetector;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Implements the scene-touch and detector listener interfaces so scene touches arrive here and the
 * scroll and pinch detectors call back into this activity; subclasses supply startGame.
 */
public abstract class BaseActivity extends BaseGameActivity implements
		Scene.IOnSceneTouchListener, ScrollDetector.IScrollDetectorListener,
		PinchZoomDetector.IPinchZoomDetectorListener {
	/**
	 * Camera size in world units. It also fixes the aspect ratio kept by RatioResolutionPolicy and
	 * is the reference for centring the GO text, the lives and fixScreen.
	 */
	protected int CAMERA_WIDTH = 640;
	protected int CAMERA_HEIGHT = 789;
	/** Zoom camera Variables */
	protected float mPinchZoomStartedCameraZoomFactor;
	/**
	 * Zoom level used by the buttons. It starts at 1, moves in steps of 0.5, is reset by fixScreen
	 * and is overwritten when a pinch ends.
	 */
	protected float mCameraZoomFactor = 1.0f;

	/** Scroll and pinch zoom detectors */
	protected SurfaceScrollDetector mScrollDetector;
	protected PinchZoomDetector mPinchZoomDetector;

	/** Zoom Camera & Display the scene on it */
	protected ZoomCamera mZoomCamera;
	/**
	 * Static, so every instance shares one scene reference, and each onLoadScene replaces it; the
	 * timer callbacks reach the scene through this field.
	 */
	protected static Scene mScene;
	protected Sprite mBackground;
	protected com.talvovex.fruitfactory.utils.Math mMath;

	/** The Textures region and textures */
	protected Texture mFontTexture;
	protected Font mGOFont;
	protected Texture mFruitFontTexture;
	protected Texture mBasketFontTexture;
	protected Texture mLableFontTexture;
	private Font mLableFont;
	protected Texture mValueFontTexture;
	private Font mValueFont;

	/** Texture holding the background and life images */
	protected Texture mTexture;

	/** Region Texture for any kind of thing */
	protected TextureRegion mBackgroundTextureRegion;

	/** Text shown before the game starts */
	protected static Text mGoText;

	/** Texts for displaying SCORE + LEVEL */
	private static Text mScoreLable;
	private static Text mLevelLable;
	/**
	 * Static so the static handler can update them; they exist only after onLoadScene, so update
	 * messages must come after that.
	 */
	protected static ChangeableText mLevel;
	protected static ChangeableText mScore;

	/** Sprite for LIFE */
	protected static Sprite mLife1;
	protected static Sprite mLife2;
	protected static Sprite mLife3;
	protected static Sprite mLife4;

	/** TextRegion for LIFE */
	protected TextureRegion mLifeTextureRegion;

	/** Sounds & Musics */
	protected Music mTouchSound;
	protected Music mCompleteLevelSound;

	/** Variables Defining the fruit's initial position */
	private int FRUIT_HAFT_WIDTH = 24;
	/**
	 * Field initializers run in declaration order, so CAMERA_WIDTH is already 640 here: 640 / 2 -
	 * 24 = 296.
	 */
	protected int FRUIT_INITIAL_POTITION_X = CAMERA_WIDTH / 2 - FRUIT_HAFT_WIDTH;
	protected int FRUIT_INITIAL_POTITION_Y = 0;

	/**
	 * Looked up in onCreate, after the content view exists.
	 */
	private Button m_divmobbutton = null;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public Engine onLoadEngine() {
		// The camera covers (0,0) to (640,789) and is handed to setEngine, which builds the engine
		// around it.
		mZoomCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return setEngine(this, CAMERA_WIDTH, CAMERA_HEIGHT, mZoomCamera);
	}

	@Override
	public void onLoadResources() {
		// Font file names below are relative to this asset folder.
		FontFactory.setAssetBasePath("font/");

		/** TEXTURE GO FONT */
		mFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		/** TEXTURE FRUIT & BASKET FONT */
		mFruitFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBasketFontTexture = new Texture(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		/** TEXTURE SCORE + LEVEL LABLE FONT */
		mLableFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		/** TEXTURE SCORE + LEVEL VALUE FONT */
		mValueFontTexture = new Texture(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Each font draws its glyphs into its own texture; the GO font is antialiased white at
		// size 32.
		mGOFont = FontFactory.createFromAsset(mFontTexture, this, "Plok.ttf",
				32, true, Color.WHITE);
		mLableFont = FontFactory.createFromAsset(mLableFontTexture, this,
				"Plok.ttf", 30, false, Color.BLUE);

		/** Score + Level value font */
		mValueFont = FontFactory.createFromAsset(mValueFontTexture, this,
				"Plok.ttf", 35, false, Color.RED);

		Constants.fruitFont = new Font(mFruitFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 32, true, Color.RED);
		Constants.basketFont = new Font(mBasketFontTexture, Typeface.create(
				Typeface.DEFAULT, Typeface.BOLD), 32, true, Color.BLUE);

		// Textures must go to the texture manager and fonts to the font manager before any text
		// using them is drawn.
		mEngine.getTextureManager().loadTextures(mFontTexture,
				mFruitFontTexture, mBasketFontTexture, mLableFontTexture,
				mValueFontTexture);
		mEngine.getFontManager().loadFonts(mGOFont, Constants.fruitFont,
				Constants.basketFont, mLableFont, mValueFont);

		TextureRegionFactory.setAssetBasePath("gfx/");

		// A single 1024x1024 atlas holds both images: the background at (0,0) and the life image
		// at x = 800.
		mTexture = new Texture(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		/** TEXTURE AND TEXTURE REGION FOR BACKGROUND */
		mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(
				mTexture, this, "game_background.png", 0, 0);

		/** TEXTURE AND TEXTURE REGION FOR LIFE */
		mLifeTextureRegion = TextureRegionFactory.createFromAsset(mTexture,
				this, "life.png", 800, 0);
		// Loaded only after both regions have been placed on the atlas.
		mEngine.getTextureManager().loadTexture(mTexture);
	}

	@Override
	public Scene onLoadScene() {
		// Logs the frame rate from the update loop.
		mEngine.registerUpdateHandler(new FPSLogger());
		
		/** To draw background, score, life */
		/** Setting rootTopScene at Child(1) to draw score, life */
		mScene = new Scene(6);
		
		// Touch areas are tested from the topmost entity down.
		mScene.setOnAreaTouchTraversalFrontToBack();
		
		// Scene-level touches are routed to onSceneTouchEvent below.
		mScene.setOnSceneTouchListener(this);
		// Once a touch area takes a down event, it keeps getting that pointer's move and up
		// events.
		mScene.setTouchAreaBindingEnabled(true);

		/**
		 * Init ArrayList of Bars, ArrayList of Baskets & ArrayList of Lifes To
		 * store all Fruit Elements during this game
		 */
		Constants.barsArray = new ArrayList<>();
		// The shared lists are recreated on each scene load, so bars, baskets and lives from an
		// earlier scene are not carried over.
		Constants.basketArray = new ArrayList<>();
		Constants.lifeArray = new ArrayList<Sprite>();

		/** Default fruit direction */
		Constants.FRUIT_CURRENT_DIRECTION = Constants.FRUIT_DIRECTION_DOWN;

		/** Display the background */
		mBackground = new Sprite(0.0f, 0.0f, mBackgroundTextureRegion);
		// The background goes on its own layer, below the score and life layer.
		mScene.getChild(Constants.LAYER_BACKGROUND).attachChild(mBackground);

		/** Declare Text to display */
		mScoreLable = new ChangeableText(10, 5, mLableFont, "Score",
				HorizontalAlign.CENTER, 6);
		// The last argument is the most characters each text can hold: 6 for labels, 4 for the
		// score, 1 for the level.
		mLevelLable = new ChangeableText(465, 5, mLableFont, "Level",
				HorizontalAlign.CENTER, 6);
		mScore = new ChangeableText(0, 0, mValueFont, "0",
				HorizontalAlign.CENTER, 4);
		mLevel = new ChangeableText(0, 0, mValueFont, "1",
				HorizontalAlign.CENTER, 1);

		// Centres the value under its label. x = labelX + labelWidth/2 - valueWidth/2 and y =
		// label bottom + 10; with a label 100 wide and a value 20 wide, x = 10 + 50 - 10 = 50.
		float x = mScoreLable.getX() + mScoreLable.getWidth() / 2
				- mScore.getWidth() / 2;
		float y = mScoreLable.getY() + mScoreLable.getHeight() + 10;
		mScore.setPosition(x, y);

		// The same centring, under the Level label.
		x = mLevelLable.getX() + mLevelLable.getWidth() / 2
				- mLevel.getWidth() / 2;
		y = mLevelLable.getY() + mLevelLable.getHeight() + 10;
		mLevel.setPosition(x, y);

		mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL).attachChild(mScoreLable);
		mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL).attachChild(mScore);
		mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL).attachChild(mLevelLable);
		mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL).attachChild(mLevel);

		/** Draw the Life for the game */
		mLife1 = new Sprite(0, 0, mLifeTextureRegion);
		mLife2 = new Sprite(0, 0, mLifeTextureRegion);
		mLife3 = new Sprite(0, 0, mLifeTextureRegion);
		mLife4 = new Sprite(0, 0, mLifeTextureRegion);

		// Lays the four lives out as a row centred on x = 320. With width w they sit at 320-2w,
		// 320-w, 320 and 320+w; for w = 40 that gives 240, 280, 320 and 360.
		float mLife1X = CAMERA_WIDTH / 2 - mLife1.getWidth() * 2;
		float mLife2X = CAMERA_WIDTH / 2 - mLife1.getWidth();
		float mLife3X = CAMERA_WIDTH / 2;
		float mLife4X = CAMERA_WIDTH / 2 + mLife1.getWidth();

		// Only x changes; each sprite keeps y = 0 from its construction.
		mLife1.setPosition(mLife1X, mLife1.getY());
		mLife2.setPosition(mLife2X, mLife2.getY());
		mLife3.setPosition(mLife3X, mLife3.getY());
		mLife4.setPosition(mLife4X, mLife4.getY());

		// List index 0 to 3 matches the sprites from left to right.
		Constants.lifeArray.add(mLife1);
		Constants.lifeArray.add(mLife2);
		Constants.lifeArray.add(mLife3);
		Constants.lifeArray.add(mLife4);

		mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL).attachChild(Constants.lifeArray.get(0));
		mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL).attachChild(Constants.lifeArray.get(1));
		mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL).attachChild(Constants.lifeArray.get(2));
		mScene.getChild(Constants.LAYER_SCORE_LIFE_LEVEL).attachChild(Constants.lifeArray.get(3));

		mMath = new com.talvovex.fruitfactory.utils.Math();

		// R is resolved from this package, so no import is needed.
		mGoText = new Text(0, 0, mGOFont, this.getResources().getString(
				R.string.go), HorizontalAlign.CENTER);

		/** Set the GO text to the middle of the screen */
		mGoText.setPosition((CAMERA_WIDTH - mGoText.getWidth()) * 0.5f,
				(CAMERA_HEIGHT - mGoText.getHeight()) * 0.5f);

		// Scale 0 hides the text at first. The modifiers scale it from 0 to 4 and turn it through
		// 360 degrees over 2 seconds; they advance in the entity's update pass, so the effect
		// plays once the timer attaches the text.
		mGoText.setScale(0.0f);
		mGoText.registerEntityModifier(new ScaleModifier(2.0f, 0.0f, 4.0f));
		mGoText.registerEntityModifier(new RotationModifier(2.0f, 0.0f, 360.0f));

		// Runs once 4 seconds after the scene starts updating and removes itself from the scene's
		// update handlers when it fires.
		mScene.registerUpdateHandler(new TimerHandler(4.0f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						mScene.unregisterUpdateHandler(pTimerHandler);
						// The last child layer draws on top, so GO appears over everything else.
						mScene.getLastChild().attachChild(mGoText);

						// Background music starts together with GO.
						playMusic();
						
						/* now register a timer which fires once after four seconds */
						mScene.registerUpdateHandler(new TimerHandler(4.0f,
								new ITimerCallback() {
									@Override
									public void onTimePassed(
											final TimerHandler pTimerHandler) {
										// Fires 8 seconds after the scene starts; the GO text
										// leaves and play begins.
										mScene.unregisterUpdateHandler(pTimerHandler);
										mScene.getLastChild().detachChild(
												mGoText);

										// Hook for the subclass, called from the engine's update
										// thread.
										startGame();
									}
								}));
					}
				}));

		/** Init the scroll and pinch zoom detectors */
		setPinchZoomDetector();

		/** Init Game Speed */
		initGameSpeed();

		return mScene;
	}

	/**
	 * Copies one speed preset into the three Constants the game reads. Any setting other than slow
	 * or medium gets the fast values.
	 */
	private void initGameSpeed() {
		if (Constants.SETTING_GAME_SPEED == Constants.SETTING_GAME_SPEED_SLOW) {
			Constants.FRUIT_FALLING_SPEED = Constants.FRUIT_FALLING_SPEED_SLOW;
			Constants.FRUIT_LEFT_RIGHT_SPEED = Constants.FRUIT_LEFT_RIGHT_SPEED_SLOW;
			Constants.MOVING_BAR_DURATION = Constants.MOVING_BAR_DURATION_SLOW;
		} else if (Constants.SETTING_GAME_SPEED == Constants.SETTING_GAME_SPEED_MEDIUM) {
			Constants.FRUIT_FALLING_SPEED = Constants.FRUIT_FALLING_SPEED_MEDIUM;
			Constants.FRUIT_LEFT_RIGHT_SPEED = Constants.FRUIT_LEFT_RIGHT_SPEED_MEDIUM;
			Constants.MOVING_BAR_DURATION = Constants.MOVING_BAR_DURATION_MEDIUM;
		} else {
			Constants.FRUIT_FALLING_SPEED = Constants.FRUIT_FALLING_SPEED_FAST;
			Constants.FRUIT_LEFT_RIGHT_SPEED = Constants.FRUIT_LEFT_RIGHT_SPEED_FAST;
			Constants.MOVING_BAR_DURATION = Constants.MOVING_BAR_DURATION_FAST;
		}
	}

	// ===============================================================================
	// Layout
	// ===============================================================================

	private ImageView mIvwZoomOut;
	private ImageView mIvwFixScreen;
	private ImageView mIvwZoomIn;
	private ImageView mIvwToLeft;
	private ImageView mIvwToRight;
	/**
	 * Static so the static handler can write the bar index into it.
	 */
	private static TextView mTvwBar;

	@Override
	protected void onSetContentView() {
		// The GL surface is embedded in a layout together with the control buttons, rather than
		// used as the whole screen.
		super.setContentView(R.layout.game_layout);

		/**
		 * Draw the surface, init the surface and bind the surface to recently
		 * created RenderSurfaceView
		 */
		mRenderSurfaceView = (RenderSurfaceView) findViewById(R.id.render_surfaceview);
		// Passing false asks GLSurfaceView for a configuration without a depth buffer.
		mRenderSurfaceView.setEGLConfigChooser(false);
		// The engine draws each frame as the surface's renderer.
		mRenderSurfaceView.setRenderer(mEngine);

		/** Widget */
		mIvwZoomOut = (ImageView) findViewById(R.id.imvZoomOut);
		mIvwFixScreen = (ImageView) findViewById(R.id.imvFixScreen);
		mIvwZoomIn = (ImageView) findViewById(R.id.imvZoomIn);
		mIvwToLeft = (ImageView) findViewById(R.id.imvToLeft);
		mIvwToRight = (ImageView) findViewById(R.id.imvToRight);
		mTvwBar = (TextView) findViewById(R.id.tvwBar);

		/** Zoom In Event */
		mIvwZoomIn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// playSound calls play() on mTouchSound, which only initSoundAndMusic assigns, so
				// that method must have run before these buttons are used.
				Log.d(Constants.LOG_TAG, "zoom in");

				/** PLAY BUTTON EFFECT */
				playSound(mTouchSound);
				zoomIn();
			}
		});

		/** Fix Screen Event */
		mIvwFixScreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(Constants.LOG_TAG, "full screen");

				/** PLAY BUTTON EFFECT */
				playSound(mTouchSound);
				fixScreen();
			}
		});

		/** Zoom Out Event */
		mIvwZoomOut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(Constants.LOG_TAG, "zoom out");

				/** PLAY BUTTON EFFECT */
				playSound(mTouchSound);
				zoomOut();
			}
		});

		/** To Left Event */
		mIvwToLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(Constants.LOG_TAG, "to Left");

				/** PLAY BUTTON EFFECT */
				playSound(mTouchSound);
				toLeft();
			}
		});

		/** To Right Event */
		mIvwToRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d(Constants.LOG_TAG, "to Right");

				/** PLAY BUTTON EFFECT */
				playSound(mTouchSound);
				toRight();
			}
		});
	}

	/**
	 * Lets other threads update UI text: the current bar index, the score or the level, chosen by
	 * the MESSAGE_UPDATE_* codes in Constants.
	 */
	public static Handler handler = new Handler() {
		// The no-argument Handler binds to the Looper of the thread that initialises this class,
		// and handleMessage runs there. Codes not listed in the switch are ignored.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.MESSAGE_UPDATE_BAR_TITLE:
				// The message carries no data; the value is read from Constants when the message
				// is handled, not when it is sent.
				mTvwBar.setText(String.valueOf(Constants.CURRENT_BAR_INDEX));
				break;
			case Constants.MESSAGE_UPDATE_SCORE:
				mScore.setText(String.valueOf(Constants.SCORE));
				LogUtils.log("score",
						"Score = " + String.valueOf(Constants.SCORE));
				// The score is re-centred because its width changes with the number of digits.
				setScorePosition(mScore);
				break;
			case Constants.MESSAGE_UPDATE_LEVEL:
				mLevel.setText(String.valueOf(Constants.LEVEL));
				LogUtils.log("level",
						"Level = " + String.valueOf(Constants.LEVEL));
				break;
			}
		};
	};

	/**
	 * Uses the same centring formula as onLoadScene, so it can move the score later without the
	 * scene setup code.
	 */
	private static void setScorePosition(ChangeableText mScore) {
		float x = mScoreLable.getX() + mScoreLable.getWidth() / 2
				- mScore.getWidth() / 2;
		float y = mScoreLable.getY() + mScoreLable.getHeight() + 10;
		mScore.setPosition(x, y);
	}

	/**
	 * Builds a portrait engine that keeps the camera's aspect ratio, with music support enabled
	 * for the Music objects. It installs multitouch when the device allows it; otherwise it shows
	 * a notice once per process, using FLAG_IS_FIRST_TIME.
	 */
	public Engine setEngine(Context context, int CameraWidth, int CameraHeight,
			ZoomCamera mCamera) {
		/* You have to set Music Property to be true when you play streaming */
		Engine engine = new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(
						CameraWidth, CameraHeight), mCamera).setNeedsMusic(true));

		try {
			// This check can throw MultiTouchException, which shows a notice on every call rather
			// than once.
			if (MultiTouch.isSupported(context)) {
				engine.setTouchController(new MultiTouchController());
			} else {
				if (Constants.FLAG_IS_FIRST_TIME) {
					Toast.makeText(
							context,
							"Sorry! Your device does NOT support MultiTouch!",
							Toast.LENGTH_LONG).show();
					Constants.FLAG_IS_FIRST_TIME = false;
				}
			}
		} catch (final MultiTouchException e) {
			Toast.makeText(
					context,
					"Sorry! Your Android Version does NOT support MultiTouch!",
					Toast.LENGTH_LONG).show();
		}

		return engine;
	}

	/**
	 * Needs mEngine, so it can run only after the engine exists. Both loads share one try block,
	 * so if the first fails, the second is skipped and both fields can stay null.
	 */
	protected void initSoundAndMusic() {
		MusicFactory.setAssetBasePath("mfx/");
		try {
			mTouchSound = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "touch.ogg");
			mCompleteLevelSound = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "level_complete.ogg");
		} catch (final IOException e) {
			LogUtils.logE(e.toString());
		}
	}

	/**
	 * Does nothing when sound is switched off in the settings.
	 */
	protected void playSound(Music sound) {
		if (Constants.SETTING_IS_SOUND) {
			sound.play();
		}
	}

	/**
	 * playMusic and resumeMusic both call start(); all three music methods do nothing when music
	 * is switched off.
	 */
	protected void playMusic() {
		if (Constants.SETTING_IS_MUSIC) {
			Constants.backgoundMusic.start();
		}
	}

	protected void pauseMusic() {
		if (Constants.SETTING_IS_MUSIC) {
			Constants.backgoundMusic.pause();
		}
	}

	protected void resumeMusic() {
		if (Constants.SETTING_IS_MUSIC) {
			Constants.backgoundMusic.start();
		}
	}

	// ===============================================================================
	// Gestures Implementation for zooming the variables
	// ===============================================================================

	protected void zoomIn() {
		// Steps up by 0.5 while the factor is at most 2, so from 1 it goes 1.5, 2.0, 2.5 and then
		// stays; the factor is applied to the camera on every call.
		if (mCameraZoomFactor <= 2.0f) {
			mCameraZoomFactor += 0.5f;
		}
		mZoomCamera.setZoomFactor(mCameraZoomFactor);
	}

	protected void zoomOut() {
		// Steps down by 0.5 while the factor is above 1; from 2.5 it goes 2, 1.5, 1. After a pinch
		// leaves 1.3, one step gives 0.8.
		if (mCameraZoomFactor > 1.0f) {
			mCameraZoomFactor -= 0.5f;
		}
		mZoomCamera.setZoomFactor(mCameraZoomFactor);
	}

	protected void fixScreen() {
		// Restores zoom 1 and centres the camera at (320, 394); 789 / 2 uses integer division.
		mCameraZoomFactor = 1.0f;
		mZoomCamera.setZoomFactor(mCameraZoomFactor);
		mZoomCamera.setCenter(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2);
	}

	protected void toLeft() {
		// Acts on whichever bar Constants.currentBar points to when the button is pressed.
		Constants.currentBar.toggleDirection(Constants.MOVING_BAR_TO_LEFT);
	}

	protected void toRight() {
		Constants.currentBar.toggleDirection(Constants.MOVING_BAR_TO_RIGHT);
	}

	/**
	 * The scroll detector is always created. The pinch detector stays null when the platform
	 * cannot support it, and onSceneTouchEvent checks for that.
	 */
	public void setPinchZoomDetector() {
		/**
		 * Init the Scroll Detector, When the scrolling starts, scrollDetector
		 * will enabled and set to disabled when the scrolling end.
		 */
		this.mScrollDetector = new SurfaceScrollDetector(this);

		/** Check if the OS versions is supported or not */
		if (MultiTouch.isSupportedByAndroidVersion()) {
			try {
				this.mPinchZoomDetector = new PinchZoomDetector(this);
			} catch (final MultiTouchException e) {
				this.mPinchZoomDetector = null;
			}
		} else {
			this.mPinchZoomDetector = null;
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Each event goes to the pinch detector first. While a pinch is active, scrolling is
		// turned off so the fingers don't also pan, and the next ACTION_DOWN turns it back on.
		if (mPinchZoomDetector != null) {
			mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);

			if (mPinchZoomDetector.isZooming()) {
				mScrollDetector.setEnabled(false);
			} else {
				/**
				 * Is Scrolling, set scroll to TRUE and code the scroll motion
				 * event
				 */
				if (pSceneTouchEvent.isActionDown()) {
					mScrollDetector.setEnabled(true);
				}
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		} else {
			// Without pinch support, touches only pan.
			mScrollDetector.onTouchEvent(pSceneTouchEvent);
		}
		// Returning true marks every scene touch as handled.
		return true;
	}

	@Override
	public void onScroll(
			ScrollDetector scrollDetector,
			TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
		// Dividing by the zoom keeps the pan matched to finger travel: at zoom 2, a 100-pixel drag
		// moves the centre 50 world units. The minus sign makes the content follow the finger.
		final float zoomFactor = mZoomCamera.getZoomFactor();
		mZoomCamera.offsetCenter(-pDistanceX / zoomFactor, -pDistanceY
				/ zoomFactor);
	}

	@Override
	public void onPinchZoom(
			PinchZoomDetector pPinchZoomDetector,
			TouchEvent pTouchEvent,
			float pZoomFactor) {
		// Scales from the factor captured when the pinch began; a start of 1.5 and a pinch of 2
		// give 3. The result is not limited to the button range.
		mZoomCamera.setZoomFactor(this.mPinchZoomStartedCameraZoomFactor
				* pZoomFactor);
	}

	@Override
	public void onPinchZoomFinished(
			PinchZoomDetector pPinchZoomDetector,
			TouchEvent pTouchEvent,
			float pZoomFactor) {
		// The buttons step on from where the pinch ended.
		mCameraZoomFactor = this.mPinchZoomStartedCameraZoomFactor * pZoomFactor;
		mZoomCamera.setZoomFactor(mCameraZoomFactor);
	}

	@Override
	public void onPinchZoomStarted(
			PinchZoomDetector pPinchZoomDetector,
			TouchEvent pSceneTouchEvent) {
		// Records the zoom at the start of the pinch, which both pinch callbacks multiply.
		this.mPinchZoomStartedCameraZoomFactor = mZoomCamera.getZoomFactor();
	}

	protected abstract void startGame();

	// ===============================================================================
	// Advertise
	// ===============================================================================

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The view lookups below rely on super.onCreate having already set game_layout through
		// onSetContentView.
		super.onCreate(pSavedInstanceState);

		m_divmobbutton = (Button) findViewById(R.id.btndivmob);

		// Tries a store URI first; if no app can open it, it tries a web address, and if that
		// fails too, the click does nothing.
		m_divmobbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					String url = "market://search?q=pub:examplepublisher";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				} catch (ActivityNotFoundException anfe) {
					try {
						String url = "http://www.amazon.com/gp/mas/dl/android?p=com.example.game&showAll=1";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					} catch (ActivityNotFoundException anfee) {

					}
				}
			}
		});

		// Asks the ad view from the layout to load an ad with a default request.
		AdView adView = (AdView) findViewById(R.id.ads);
		adView.loadAd(new AdRequest());
	}
}
