/*
 * Runs an AndEngine live wallpaper: a horizontally pannable scene with a parallax sky and
 * foreground, clouds, animated birds, stars, firefly-style particles, a touch effect, an optional
 * analog clock and two lines of user text. The engine calls the methods in a fixed order.
 * onCreateEngineOptions measures the display and builds the camera with its HUD. onCreateResources
 * reads the stored preferences and loads every texture, the font and the sound through
 * AtlasesLoad. onCreateScene registers a per-frame handler and builds the entities through
 * LoadResources. Touches drive the effects and pan the camera, and a surface size change rebuilds
 * the entities. Preference changes swap textures directly and set flags that the per-frame handler
 * reads to rebuild the touch effect, fireflies and text between frames.
 */
package com.quanotra.valentinelove;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * Is both the wallpaper engine host and the listener for its own preference file, so the same
 * instance that owns the textures reacts to settings changes.
 */
public class LiveWallpaperService extends BaseLiveWallpaperService  implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static int CAMERA_WIDTH = 480;
    private static int CAMERA_HEIGHT = 720;

    /**
     * Packed 0xRRGGBB colour handed to ParticleFireflies; the default is white.
     */
    public static int pref_fireflies_color = 0xFFFFFF;
    /**
     * Set by the preference listener when any firefly setting changes, and cleared by the update
     * handler after it rebuilds the fireflies. It is cleared only inside the firefliesOnOff
     * branch, so it stays true while fireflies are switched off.
     */
    public static boolean m_pref_fireflies_color = false;
    
    /**
     * These three switches are static and are read every time they are used: by LoadResources, by
     * the update handler, and (for sound) by each touch.
     */
    public static boolean firefliesOnOff = true ;
    public static boolean clockOnOff = false ;
    public static boolean soundOnOff = true ;

    /**
     * Name of the SharedPreferences file that onCreateResources opens in private mode.
     */
    public final String SHARED_PREFS_NAME = "BeachWaterfallLiveWallpaper";
    /**
     * Set in onCreateResources; LoadResources and the update handler read the two text strings
     * from it, so neither may run before onCreateResources.
     */
    private static SharedPreferences mPrefs = null; 
    
    /**
     * Packed 0xRRGGBB text colour, split into channels by android.graphics.Color; the default is
     * pure red.
     */
    public static int pref_text_color = 0xFF0000;
    /**
     * Dirty flag for the two Text entities, raised on a colour or font change and consumed by the
     * update handler.
     */
    public static boolean m_pref_text_color = false;

    /**
     * Created in onCreateScene before LoadResources, which attaches the stars, fireflies and touch
     * effect to it and installs the parallax background.
     */
    private   Scene mScene;
    /**
     * Attached to the camera in onCreateEngineOptions; clouds, birds, clock and text go on it
     * instead of the scene.
     */
    HUD  mhud = new HUD();
    private   SmoothCamera  mCamera;
    
    /**
     * Last pointer position, written on ACTION_DOWN and each ACTION_MOVE; the next move measures
     * its horizontal delta from it.
     */
    float mTouchX = 0.0f;
    float mTouchY = 0.0f;
    
    /**
     * One tiled strip of bird frames. Its 1080-pixel atlas split into SPR_COLUMN columns gives
     * 72-pixel frames.
     */
    private TiledTextureRegion regBird ;
    private BitmapTextureAtlas texBird;
    private static int SPR_COLUMN = 15;
    private static int SPR_ROWS = 1;
    
    /**
     * Display size in pixels, first from getScreenWidthHeight and later from onSurfaceChanged;
     * almost every layout number derives from these.
     */
    int screenWidth, screenHeight;
    
    private BitmapTextureAtlas atlas2;
    private BitmapTextureAtlas atlas6;
    private BitmapTextureAtlas atlas1;
    private BitmapTextureAtlas atlas5;
    private BitmapTextureAtlas atlas9;
    private BitmapTextureAtlas atlas7,atlas11;
    private BitmapTextureAtlas atlas15, atlas16, atlas17, atlas18,atlas19, atlas20, atlas14;
    private BitmapTextureAtlas atlasfire;
    public BitmapTextureAtlas atlasBlastGift,atlasBlastAnim;
    ITextureRegion regionForeground;
    ITextureRegion regionSky; // background
    ITextureRegion regionStar, regionTouchFlow, regionTouchShine;
    /**
     * Exactly three cloud textures; their count also bounds the cloud creation loop in
     * LoadResources.
     */
    ITextureRegion[] regionClouds = new ITextureRegion[3];
    ITextureRegion regionWatchNumbers, regionArrowBig,regionArrowSmall, regionArrowSecond;
    ITextureRegion regionSplash;
    ITextureRegion regionfire;
    /**
     * Static, so other classes can reach the blast regions without an instance; AtlasesLoad fills
     * them.
     */
    public static ITextureRegion[] regionBlastGift= new ITextureRegion[3];
    public static ITiledTextureRegion regionBlastAnim;
    
    private Sound snd_pew;
    
    Sprite spriteForeground, spriteSky;

    SpriteAnalogWatch spriteAnalogWatch;

    /**
     * Has eight slots, but LoadResources fills only as many as regionClouds has (three). The
     * cleanup loops skip the null slots.
     */
    SpriteClouds[] spriteClouds = new SpriteClouds[8];
    

    /**
     * The particle and touch objects are rebuilt as whole objects whenever their settings change,
     * so any of them may be null between teardown and rebuild; every use checks for that.
     */
    ParticleFireflies fireflies;
    ParticleStars particleStars;
    Touch touchEffect;

    Font mFont;
    Text mText, mText1;
    String text, text1;
    
    /**
     * Shared loop counter for the creation loops in LoadResources; it is a field, not a local.
     */
    int loopIndex = 1;
    /**
     * Stored preference indices that pick textures. Each if/else chain maps 0, 1, 2… to numbered
     * files, and any larger value falls through to the last file.
     */
    int mback = 0, mfore = 0, mcloud = 0, mtouch = 0;
    /**
     * Particle count handed to ParticleFireflies; it comes from the stored int preference, which
     * defaults to 100.
     */
    int fireflies_quantity = 100;
    int mLoveParticleType = 0;
    private static final float  AUTOWRAP_WIDTH = 620;
    /**
     * mstyle picks one of three font files and clock_style picks one of two clock faces, with the
     * same fall-through rule as the texture indices.
     */
    int mstyle = 0, clock_style= 0;
    /**
     * Dirty flag for the touch effect, raised by the listener when touchPref changes and cleared
     * by the update handler after it swaps the effect.
     */
    boolean mtouchHS = false;
    boolean res = false;

    /**
     * Eight birds, each built, attached to the HUD and registered as a HUD touch area by
     * LoadResources.
     */
    private BirdSprite[] sprBird = new BirdSprite[8];
    Random rm = new Random();


    public LiveWallpaperService() {
        super();
    }

    /**
     * Measures the display first, because the camera is sized in raw pixels and no fixed
     * resolution is used.
     */
    public EngineOptions onCreateEngineOptions() {
        getScreenWidthHeight();

        final float CAMERA_WIDTH_WIDE = screenWidth;
        final float CAMERA_HEIGHT_WIDE = screenHeight;
        
        // SmoothCamera moves toward each setCenter target at a limited speed. The horizontal speed
        // scales with the width: 0.2083 × 1080 ≈ 225 px per second. Vertical speed is 120 and the
        // zoom rate is 5.
        mCamera = new SmoothCamera(0, 0, CAMERA_WIDTH_WIDE, CAMERA_HEIGHT_WIDE, 0.2083f * CAMERA_WIDTH_WIDE, 120, 5);
        // Centres the view on half the screen size so it starts showing the world rectangle from
        // 0,0 to width,height.
        mCamera.setCenterDirect( screenWidth/2, screenHeight/2);
        mCamera.setResizeOnSurfaceSizeChanged(true);
        mCamera.setHUD(mhud);
        mhud.setPosition(0, 0);
        // Fullscreen, locked to portrait, and FillResolutionPolicy stretches the camera over the
        // whole surface without letterboxing.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mCamera ); 

        engineOptions.getRenderOptions().setDithering(true);
        // Sound support must be requested here, or the SoundFactory call in onCreateResources has
        // no sound manager to load into.
        engineOptions.getAudioOptions().setNeedsSound(true);

        return engineOptions;
    }

    public void onCreateResources(
            OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception  {
        // The listener is registered before the values are read, so every later change in this
        // file reaches onSharedPreferenceChanged.
        mPrefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE); 
        mPrefs.registerOnSharedPreferenceChangeListener(this);

        // List preferences are stored as strings and parsed here. A value that is not a number
        // throws NumberFormatException and aborts resource creation.
        mback = Integer.parseInt(mPrefs.getString("backPref", "6"));
        mfore = Integer.parseInt(mPrefs.getString("forePref", "4"));
        mcloud = Integer.parseInt(mPrefs.getString("cloudPref", "2"));
        mtouch = Integer.parseInt(mPrefs.getString("touchPref", "0"));
        mstyle = Integer.parseInt(mPrefs.getString("StylePref", "0"));
        pref_text_color = mPrefs.getInt("text_color", pref_text_color);
        firefliesOnOff = mPrefs.getBoolean("firefliesOnOffPref", true);
        fireflies_quantity = mPrefs.getInt("firefliesQuantity", 100);
        pref_fireflies_color = mPrefs.getInt("fire_color", pref_fireflies_color);
        mLoveParticleType = Integer.parseInt(mPrefs.getString("loveParticlePref", "0"));
        soundOnOff = mPrefs.getBoolean("soundOnOffPref", true);
        clock_style = Integer.parseInt(mPrefs.getString("ClockPref", "0"));
        clockOnOff = mPrefs.getBoolean("ClockOnOffPref", false);
        
        // Every field was just read from the same store with the same defaults, so each comparison
        // in the listener finds no change and this call acts on nothing.
        onSharedPreferenceChanged(mPrefs, "");
        // AtlasesLoad
        AtlasesLoad(false);	

        try {
            snd_pew = SoundFactory.createSoundFromAsset(getSoundManager(), getApplicationContext(),"sfx/bubble_sound_1.mp3");
        } catch (IOException e) {
            // A failed load is only printed, so snd_pew stays null and is still handed to
            // fireflies.touch on each ACTION_DOWN.
            e.printStackTrace();
        }

        // Tells the engine that resources are ready; only after this does the engine go on to
        // onCreateScene.
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }
    @Override
    public void _onTouch( final MotionEvent pSceneTouchEvent) {
        if (pSceneTouchEvent != null) {
            final float x = mCamera.getCenterX()- screenWidth/2 ;

            // The touch effect gets every event (down, move and up); the fireflies react only to
            // the initial press.
            if(touchEffect != null) touchEffect.touch(pSceneTouchEvent.getX()+x, pSceneTouchEvent.getY());

            if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Recording the press point lets the first ACTION_MOVE measure its delta from
                // where the finger landed rather than from a stale position.
                mTouchX = pSceneTouchEvent.getX();
                mTouchY = pSceneTouchEvent.getY();
                
                if(fireflies != null)
                    fireflies.touch(pSceneTouchEvent.getX()+x, pSceneTouchEvent.getY(), snd_pew, soundOnOff);
            }

            if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE){
                final float X = pSceneTouchEvent.getX();
                final float Y = pSceneTouchEvent.getY();
                // Only horizontal motion pans. The delta is normalised by the width and multiplied
                // by 5. For example, dx = −108 on a 1080-wide screen gives 0.5, and a finger
                // moving left sends the camera right (direction true).
                final float dx = X - mTouchX;

                mTouchX = X;
                mTouchY = Y;

                if (dx < 0) {
                    smoothMoveSprites(true, ((-1*(dx/screenWidth))*5));
                }
                else {
                    smoothMoveSprites(false, ((dx/screenWidth)*5));
                }

            }
            // Forwarded to the base service after local handling, for every non-null event.
            super._onTouch(pSceneTouchEvent);
        }
    }


    /**
     * Moves the camera target a fixed quarter screen from the camera's current centre, whatever
     * the size of val. The val < 0.1 cut-off means a move event must travel at least 2% of the
     * width (about 21.6 px on a 1080 screen) to pan at all.
     */
    void smoothMoveSprites(boolean direction, float val){
        if(val < .1f) return;

        float offset = screenWidth/4 ;
        final float x = mCamera.getCenterX();
        final float y = mCamera.getCenterY();
        float end_pos = 0f;
        if(direction){
            end_pos = x + offset;
        }
        else{
            end_pos = x - offset;
        }

        // On a SmoothCamera this sets a target that is approached gradually at the speed from
        // onCreateEngineOptions, and the bounds from LoadResources clamp it.
        mCamera.setCenter(end_pos, y);

    }

    void getScreenWidthHeight(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
        // Values come from the default display's metrics; onSurfaceChanged later overwrites both
        // fields with the actual surface size.
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
    }

    /**
     * With fCLEAN true it detaches the entities and releases the textures, then returns without
     * loading. With false it creates, fills and loads every atlas, then the font.
     */
    void AtlasesLoad(boolean fCLEAN){
        // Every asset name below is resolved under gfx/ in the APK assets; fonts get their own
        // base path further down.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        if(fCLEAN){
            // Entities are detached and nulled before the textures they draw with are unloaded.
            if(spriteForeground != null) {
                spriteForeground.detachSelf();
                spriteForeground = null;
            }
            if(spriteSky != null){
                spriteSky.detachSelf();
                spriteSky = null;
            }
            if (particleStars != null) {
                particleStars.detachSelf();
                particleStars = null;
            }
            if(touchEffect != null){
                touchEffect.detachSelf();
                touchEffect = null;
            }

            if (spriteAnalogWatch != null) {
                spriteAnalogWatch.detachSelf();
                spriteAnalogWatch = null;
            }

            for (int j = 0; j < spriteClouds.length; j++) {
                if(spriteClouds[j] != null){
                    spriteClouds[j].detachSelf();
                    spriteClouds[j] = null;
                }
            }

            if(fireflies != null){
                fireflies.detachSelf();
                fireflies = null;
            }


            for (int j = 0; j < sprBird .length; j++) {
                if(sprBird[j] != null){
                    sprBird[j].detachSelf();
                    sprBird[j] = null;
                }
            }
            if(mText != null){
                mText.detachSelf();
                mText = null;
            }
            if(mText1 != null){
                mText1.detachSelf();
                mText1 = null;
            }
            // Each release unloads the texture from the GPU, drops its sources and nulls the
            // field, so the matching null checks elsewhere see the atlas as gone.
            if(atlas5!=null){
                atlas5.unload();
                atlas5.clearTextureAtlasSources();
                atlas5 = null;
            }
            if(atlas5!=null){
                atlas5.unload();
                atlas5.clearTextureAtlasSources();
                atlas5 = null;
            }
            if(atlas9!=null){
                atlas9.unload();
                atlas9.clearTextureAtlasSources();
                atlas9 = null;
            }

            if(atlas6!=null){
                atlas6.unload();
                atlas6.clearTextureAtlasSources();
                atlas6 = null;
            }
            if(atlas7!=null){
                atlas7.unload();
                atlas7.clearTextureAtlasSources();
                atlas7 = null;
            }
            if(atlas11!=null){
                atlas11.unload();
                atlas11.clearTextureAtlasSources();
                atlas11 = null;
            }
            if(atlas2!=null){
                atlas2.unload();
                atlas2.clearTextureAtlasSources();
                atlas2 = null;
            }
            if(atlas1!=null){
                atlas1.unload();
                atlas1.clearTextureAtlasSources();
                atlas1 = null;
            }
            if(atlas15!=null){
                atlas15.unload();
                atlas15.clearTextureAtlasSources();
                atlas15 = null;
            }
            if(atlas16!=null){
                atlas16.unload();
                atlas16.clearTextureAtlasSources();
                atlas16 = null;
            }
            if(atlas17!=null){
                atlas17.unload();
                atlas17.clearTextureAtlasSources();
                atlas17 = null;
            }
            if(atlas14!=null){
                atlas14.unload();
                atlas14.clearTextureAtlasSources();
                atlas14 = null;
            }

            if(atlasfire!=null){
                atlasfire.unload();
                atlasfire.clearTextureAtlasSources();
                atlasfire = null;
            }
            if(atlasBlastGift!=null){
                atlasBlastGift.unload();
                atlasBlastGift.clearTextureAtlasSources();
                atlasBlastGift = null;
            }
            if(texBird!=null){
                texBird.unload();
                texBird.clearTextureAtlasSources();
                texBird = null;
            }
            // The clean pass never falls through into loading; a caller wanting fresh textures
            // calls again with false.
            return;
        }

        //  Front
        atlas9 = new BitmapTextureAtlas(getTextureManager(), 1024, 600, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Each foreground option is placed at 0,0 of a 1024×600 atlas, so the atlas holds exactly
        // one image. Indices 0 to 4 pick front1 to front5 and anything else picks front6; the
        // default "4" gives front5.png.
        if(mfore == 0)
            regionForeground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front1.png",0, 0);
        else if(mfore == 1)
            regionForeground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front2.png",0, 0);
        else if(mfore == 2)
            regionForeground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front3.png",0, 0);
        else if(mfore == 3)
            regionForeground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front4.png",0, 0);
        else if(mfore == 4)
            regionForeground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front5.png",0, 0);
        else 
            regionForeground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas9, this, "front6.png",0, 0);
        atlas9.load();

        // Background
        atlas5 = new BitmapTextureAtlas(getTextureManager(), 2048, 1200, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // A 2048×1200 atlas holds one sky image. Indices 0 to 8 map to back1 to back9 and anything
        // else to back10; the default "6" gives back7.jpg.
        if(mback == 0)
            regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back1.jpg",0, 0);
        else if(mback == 1)
            regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back2.jpg",0, 0);
        else if(mback == 2)
            regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back3.jpg",0, 0);
        else if(mback == 3)
            regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back4.jpg",0, 0);
        else if(mback == 4)
            regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back5.jpg",0, 0);
        else  if(mback == 5)
            regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back6.jpg",0, 0);
        else  if(mback == 6)
            regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back7.jpg",0, 0);
        else if(mback == 7)
            regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back8.jpg",0, 0);
        else if(mback == 8)
            regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back9.jpg",0, 0);
        else 
            regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas5, this, "back10.jpg",0, 0);

        atlas5.load();

        atlas7 = new BitmapTextureAtlas(getTextureManager(), 32, 32,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The star, flow and shine textures are fixed and do not depend on any preference.
        regionStar = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas7, this, "star.png",
                0, 0);
        atlas7.load();

        // Touch Flow
        atlas2 = new BitmapTextureAtlas(getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionTouchFlow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas2, this, "flow.png",0, 0);
        atlas2.load();

        // Touch Shine
        atlas1 = new BitmapTextureAtlas(getTextureManager(), 32, 32,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionTouchShine = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas1, this, "particle.png",0, 0);
        atlas1.load();

        // Cloud
        String cloud = null;
        // Chooses the file prefix for all three clouds. The default "2" falls to the else branch,
        // so the files become night_cl1.png, night_cl2.png and night_cl3.png.
        if(mcloud == 0 ) cloud = "day_cl";
        else if(mcloud == 1 ) cloud = "even_cl";
        else cloud = "night_cl";

        //cloud 0
        atlas15 = new BitmapTextureAtlas(getTextureManager(),  510, 236,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Each cloud gets its own 510×236 atlas, so the listener can swap one image per atlas when
        // the cloud set changes.
        regionClouds[0] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlas15, this, cloud+"1"+".png",
                        0, 0);
        atlas15.load();

        //cloud 1
        atlas16 = new BitmapTextureAtlas(getTextureManager(),  510, 236,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionClouds[1] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlas16, this, cloud+"2"+".png",
                        0, 0);
        atlas16.load();

        //cloud 2
        atlas17 = new BitmapTextureAtlas(getTextureManager(),  510, 236,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionClouds[2] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlas17, this, cloud+"3"+".png",
                        0, 0);
        atlas17.load();

        // watch
        atlas18 = new BitmapTextureAtlas(getTextureManager(), 224, 216,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Style 0 gives clock1.png and any other value gives clock2.png. The three hand textures
        // below do not depend on the style.
        if(clock_style == 0)
            regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
            .createFromAsset(atlas18, this, "clock1.png", 0,
                    0);
        else
            regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
            .createFromAsset(atlas18, this, "clock2.png", 0,
                    0);
        
        atlas18.load();

        atlas19 = new BitmapTextureAtlas(getTextureManager(), 13, 69,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionArrowBig = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlas19, this, "minutehand.png", 0,
                        0);

        atlas19.load();

        atlas20 = new BitmapTextureAtlas(getTextureManager(), 14, 46,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionArrowSmall = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlas20, this, "hourhand.png", 0,
                        0);

        atlas20.load();
        atlas14 = new BitmapTextureAtlas(getTextureManager(), 15, 87,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionArrowSecond = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlas14, this, "secondhand.png", 0,
                        0);

        atlas14.load();


        // Bird Sprite
        texBird = new BitmapTextureAtlas(getTextureManager(), 1080, 71, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Cuts the strip into SPR_COLUMN × SPR_ROWS tiles, 15 × 1, for BirdSprite to animate
        // through.
        regBird = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texBird, this.getAssets(),"birds.png", 0,0,  SPR_COLUMN, SPR_ROWS);  
        texBird.load();

        // Love particle atlas
        atlasfire = new BitmapTextureAtlas(getTextureManager(),  128, 128,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Type 0 gives heart.png, 1 gives smallball_1.png and anything else gives smallball_2.png.
        // The chosen region feeds every ParticleFireflies built later.
        if(mLoveParticleType == 0)
            regionfire = BitmapTextureAtlasTextureRegionFactory
            .createFromAsset(atlasfire, this, "heart.png", 0,
                    0);
        else if(mLoveParticleType == 1)
            regionfire = BitmapTextureAtlasTextureRegionFactory
            .createFromAsset(atlasfire, this, "smallball_1.png", 0,
                    0);
        else 
            regionfire = BitmapTextureAtlasTextureRegionFactory
            .createFromAsset(atlasfire, this, "smallball_2.png", 0,
                    0);
        
        atlasfire.load();
        
        //begin blast gift
        atlasBlastGift = new BitmapTextureAtlas(getTextureManager(), 112,97,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Three separate 112×97 atlases, one per gift image, are each loaded before the field is
        // reassigned, so afterwards atlasBlastGift refers only to the last one (t6.png).
        regionBlastGift[0] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlasBlastGift, this, "t3.png", 0,
                        0);
        atlasBlastGift.load();
        atlasBlastGift = new BitmapTextureAtlas(getTextureManager(), 112,97,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionBlastGift[1] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlasBlastGift, this, "t4.png", 0,
                        0);
        atlasBlastGift.load();
        atlasBlastGift = new BitmapTextureAtlas(getTextureManager(), 112,97,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionBlastGift[2] = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlasBlastGift, this, "t6.png", 0,
                        0);
        atlasBlastGift.load(); //end blast gift
        
        atlasBlastAnim= new BitmapTextureAtlas(getTextureManager(), 294, 106, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Three frames in one row; 294 / 3 gives 98-pixel-wide tiles.
        regionBlastAnim = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(atlasBlastAnim, this.getAssets(), "blast.png", 0, 0, 3, 1);
        atlasBlastAnim.load();

        // Font base path must be set before createFromAsset, since the names below are bare file
        // names.
        FontFactory.setAssetBasePath("fonts/");
        
        // The glyph size scales with the screen height using integer division; a 1920-pixel height
        // gives 87. Glyphs render white on a 256×256 texture so each Text can tint them with
        // setColor. Style 0 gives heart.ttf, 1 gives heartMonkey.ttf and anything else gives
        // sweet.TTF.
        if(mstyle == 0){
            mFont = FontFactory.createFromAsset(mEngine.getFontManager(),
                    mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR,
                    this.getAssets(), "heart.ttf", screenHeight/22, true,
                    Color.WHITE_ARGB_PACKED_INT);
        } else if(mstyle == 1){
            mFont = FontFactory.createFromAsset(mEngine.getFontManager(),
                    mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR,
                    this.getAssets(), "heartMonkey.ttf", screenHeight/22, true,
                    Color.WHITE_ARGB_PACKED_INT);
        } else {
            mFont = FontFactory.createFromAsset(mEngine.getFontManager(),
                    mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR,
                    this.getAssets(), "sweet.TTF", screenHeight/22, true,
                    Color.WHITE_ARGB_PACKED_INT);
        }
        // The font must be loaded before any Text is built with it in LoadResources.
        mFont.load();
        
    }

    /**
     * Builds or tears down every scene and HUD entity, but never touches textures. It needs
     * mScene, mPrefs and the AtlasesLoad regions to exist. onSurfaceChanged calls it with true and
     * then false to rebuild the layout at a new size.
     */
    void LoadResources(boolean fCLEAN){

        if(fCLEAN){

            if(spriteForeground != null) {
                spriteForeground.detachSelf();
                spriteForeground = null;
            }
            if(spriteSky != null){
                spriteSky.detachSelf();
                spriteSky = null;
            }
            if (particleStars != null) {
                particleStars.detachSelf();
                particleStars = null;
            }

            if(touchEffect != null){
                touchEffect.detachSelf();
                touchEffect = null;
            }

            if (spriteAnalogWatch != null) {
                spriteAnalogWatch.detachSelf();
                spriteAnalogWatch = null;
            }

            for (int j = 0; j < spriteClouds.length; j++) {
                if(spriteClouds[j] != null){
                    spriteClouds[j].detachSelf();
                    spriteClouds[j] = null;
                }
            }
            if(fireflies != null){
                fireflies.detachSelf();
                fireflies = null;
            }

            for (int j = 0; j < sprBird .length; j++) {
                if(sprBird[j] != null){
                    sprBird[j].detachSelf();
                    // Birds are HUD touch areas, so they are unregistered as well as detached;
                    // otherwise the HUD would keep dispatching touches to removed sprites.
                    mhud.unregisterTouchArea(sprBird[j]);
                    sprBird[j] = null;
                }
            }
            if(mText != null){
                mText.detachSelf();
                mText = null;
            }
            if(mText1 != null){
                mText1.detachSelf();
                mText1 = null;
            }
            // Returns after cleanup so a clean call never rebuilds; the caller follows up with
            // false.
            return;
        }
        
        // Background Sprite ***** Background Sprite ***** Background Sprite ***** Background Sprite *	
        float tempWidth = screenWidth < screenHeight ? 1.7f * screenHeight : screenWidth;
        // The sky width depends on the orientation. In portrait it is 1.7 × height so there is
        // room to pan: 1080×1920 gives a sky 3264 wide. In landscape it is the screen width, with
        // nothing extra to pan across.
        spriteSky = new Sprite(0.5f * screenWidth , 0.0f, tempWidth, screenHeight 
                , regionSky, this.getVertexBufferObjectManager());
        // The Z order only takes effect after sortChildren; the sky is lowest.
        spriteSky.setZIndex(0);
   
        // In portrait the foreground is 70% of the sky size and sits so its bottom meets the
        // screen bottom. For example, 3264×1920 gives 2284.8×1344 at y = 1920 − 1344 = 576 and x =
        // 0.75 × 1080 = 810. In landscape it is full screen.
        float tempWidth1 =0, tempHeight1=0, tempx = screenWidth*0.75f;
        if(screenWidth < screenHeight ) {
            tempWidth1 = spriteSky.getWidth()*.7f;
            tempHeight1 = spriteSky.getHeight() *.7f;
        }
        else {
            tempWidth1 = screenWidth;
            tempHeight1 = screenHeight;
        }
        spriteForeground = new Sprite (tempx, screenHeight-tempHeight1, tempWidth1,tempHeight1, regionForeground,this.getVertexBufferObjectManager());
        spriteForeground.setZIndex(50);

        // bg_width is kept only to size the clock face further down.
        float bg_width =  Utils.proportionalF(regionForeground.getWidth(), spriteForeground.getWidth(), 800f);
        Utils.proportionalF(regionForeground.getHeight(), spriteForeground.getHeight(), 400f);
        
        // Attach both sprites as ParallaxEntities to the ParallaxBackground
        ParallaxBackground parallaxBackground = new ParallaxBackground(.3f, .3f, .9f) {
            // Both fields belong to this background instance and persist across frames. Because
            // cameraPreviousX starts at 0, the first update adds the camera's whole centre X, for
            // example 540 on a 1080-wide screen.
            float cameraPreviousX = 0 ;
            float parallaxValueOffset = 0;
            @Override
            public void onUpdate(final float pSecondsElapsed) {
                // Converts camera pans into parallax scroll. Each frame in which the centre moved
                // adds the difference to a running offset, so a pan of +270 px advances the
                // parallax value by 270.
                final float cameraCurrentX = mCamera.getCenterX();

                if ( cameraPreviousX != cameraCurrentX) {
                    parallaxValueOffset += (cameraCurrentX - cameraPreviousX)  ;
                    setParallaxValue(parallaxValueOffset);
                    cameraPreviousX = cameraCurrentX;    
                }
                super.onUpdate(pSecondsElapsed);
            }
        };

        // Factor 1.0 scrolls the sky at the full parallax value and 0.5 scrolls the foreground at
        // half of it. These two sprites are drawn by the background, not attached to the scene.
        parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(1.0f, spriteSky));
        parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.5f,spriteForeground));
        mScene.setBackground(parallaxBackground);
        mScene.setBackgroundEnabled(true);
        //end parallaxBackground

        
        // Clounds Sprite ***** Clounds Sprite ***** Clounds Sprite ***** Clounds Sprite ****
        for (loopIndex = 0; loopIndex < regionClouds.length; loopIndex++) {
            // Each cloud is sized from the sky width and screen height. For example, 3264 × 0.249
            // ≈ 813 wide and 1920 × 0.1966 ≈ 377 tall, and each is handed sky width and screen
            // height as its starting values. They live on the HUD.
            spriteClouds[loopIndex] = new SpriteClouds(spriteSky.getWidth() , screenHeight, spriteSky.getWidth()*0.249f, screenHeight*0.1966f
                    , regionClouds[loopIndex], this.getVertexBufferObjectManager());
            spriteClouds[loopIndex].setZIndex(20);

            mhud.attachChild(spriteClouds[loopIndex]);
        }

        //Bird Sprite ***** Bird Sprite ***** Bird Sprite ***** Bird Sprite ***** Bird Sprite ****
        for (loopIndex = 0; loopIndex < sprBird.length ; loopIndex ++) {
            // Every bird gets the same start values (150, 150), the sky size as its range and the
            // screen width. animate(100) shows each frame for 100 ms.
            sprBird[loopIndex] = new BirdSprite(150, 150, regBird , getVertexBufferObjectManager(), (int) spriteSky.getWidth(), (int) spriteSky.getHeight(), this.screenWidth);
            mhud.attachChild(sprBird[loopIndex]);
            // Registering the touch area lets the HUD pass taps to the bird; the clean branch
            // undoes this.
            mhud.registerTouchArea(sprBird[loopIndex]);
            sprBird[loopIndex].animate(100);
          }

        mCamera.setBoundsEnabled(true); 

        // The bounds box is the sky width by zero height at y = h/2. Horizontally the camera
        // centre is clamped so the view stays inside the sky: with w = 1080 and sky 3264 the
        // centre ranges 540 to 2724. Vertically it stays pinned at h/2.
        mCamera.setBounds(0,screenHeight/2,spriteSky.getWidth(),screenHeight/2);

        // Stars cover the whole sky area and live in the scene, so they scroll with the camera.
        particleStars = new ParticleStars(0, 0, spriteSky.getWidth() , spriteSky.getHeight() , regionStar , this.getVertexBufferObjectManager());
        particleStars.setZIndex(20);
        mScene.attachChild(particleStars);
        
        // Watch Sprite
        if (clockOnOff) {
            // The clock is centred on the screen and sized from bg_width through
            // Utils.proportionalF. Z 200 keeps it above the other HUD children once the HUD is
            // sorted.
            final float x1 = screenWidth/2 ;
            final float y1 = screenHeight/2 ;
            final float Hr = Utils.proportionalF(480f, bg_width, 250f);
            final float Hw = Utils.proportionalF(480f, bg_width, 250f);
            spriteAnalogWatch = new SpriteAnalogWatch(mhud, x1, y1, Hr, Hw, 
                    regionWatchNumbers, regionArrowBig, regionArrowSmall,regionArrowSecond,
                    getVertexBufferObjectManager(), spriteSky);
            spriteAnalogWatch.setZIndex(200);
            mhud.attachChild(spriteAnalogWatch);
        }

        // Both strings default to empty. Each Text reserves room for 1000 characters, wraps by
        // letter at the screen width and is centred.
        text = mPrefs.getString("edittext", "");
        text1 = mPrefs.getString("edittext1", "");
        // The first line starts a quarter down the screen. The second is placed two first-line
        // heights lower: at h = 1920 with a 90-pixel first line it starts at 480 + 180 = 660.
        mText = new Text(0, screenHeight/4, mFont, text, 1000,
                  new TextOptions(AutoWrap.LETTERS, screenWidth,
                          HorizontalAlign.CENTER, 0), getVertexBufferObjectManager());
          
          // Each 0–255 channel is divided by 256 to get the 0–1 float AndEngine expects; full red
          // 255 becomes about 0.996.
          mText.setColor(android.graphics.Color.red(pref_text_color)/256.0f, android.graphics.Color.green(pref_text_color)/256.0f, android.graphics.Color.blue(pref_text_color)/256.0f);
          
          mhud.attachChild(mText);

          mText1 = new Text(0, screenHeight/4+mText.getHeight()*2, mFont, text1, 1000,
                  new TextOptions(AutoWrap.LETTERS, screenWidth,
                          HorizontalAlign.CENTER, 0), getVertexBufferObjectManager());
          
          mText1.setColor(android.graphics.Color.red(pref_text_color)/256.0f, android.graphics.Color.green(pref_text_color)/256.0f, android.graphics.Color.blue(pref_text_color)/256.0f);
          mhud.attachChild(mText1);
          
          //Fire
          if(firefliesOnOff){
              // Built only when enabled. The fireflies receive the scene, the engine and the sky
              // width along with the colour, count and particle region.
              fireflies = new ParticleFireflies(pref_fireflies_color, fireflies_quantity, 0 , screenWidth , screenHeight ,regionfire, this.getVertexBufferObjectManager(), mScene, mEngine, spriteSky.getWidth());
              mScene.attachChild(fireflies);
          }
        // touch effect:  1 -> flow,   otherwise shine
        if(mtouch == 1 ) {
            // touchPref 1 gives the flow effect and any other value gives shine. Z 55 draws it
            // above the foreground sprite (Z 50) and the stars (Z 20).
            touchEffect = new TouchFlow(regionTouchFlow, this.getVertexBufferObjectManager());
            touchEffect.setZIndex(55);
            mScene.attachChild(touchEffect);
            Log.e("touch flow:::::::::::::", "touch flow:::::::::::::");
        }else{
            touchEffect = new TouchShine(screenWidth, regionTouchShine, this.getVertexBufferObjectManager());
            touchEffect.setZIndex(55);
            mScene.attachChild(touchEffect);
            Log.e("touch shine:::::::::::::", "touch shine:::::::::::::");
        }

        // Applies the Z indices set above to the scene's children; HUD children are not sorted
        // here.
        mScene.sortChildren();
    }

    @Override
    public void onCreateScene(
            OnCreateSceneCallback pOnCreateSceneCallback) throws Exception
    {    	
        // Runs on the update thread once per frame. Because its onUpdate does not call super,
        // FPSLogger's own frame counting and logging never happen. It consumes the dirty flags
        // raised by onSharedPreferenceChanged so entity changes happen between frames.
        mEngine.registerUpdateHandler(new FPSLogger() {
            @Override
            public void onUpdate(float pSecondsElapsed) {

                // Swaps the touch effect for the one now selected by mtouch; the old one is
                // detached first so only one effect receives touches.
                if(mtouchHS){
                    if(touchEffect != null){
                        touchEffect.detachSelf();
                        touchEffect = null;
                    }

                    if(mtouch == 1 ) {
                        touchEffect = new TouchFlow(regionTouchFlow, getVertexBufferObjectManager());
                        touchEffect.setZIndex(55);
                        mScene.attachChild(touchEffect);
                        Log.e("touch flow:::::::::::::", "touch flow:::::::::::::");
                    }else{
                        touchEffect = new TouchShine(screenWidth, regionTouchShine, getVertexBufferObjectManager());
                        touchEffect.setZIndex(55);
                        mScene.attachChild(touchEffect);
                        Log.e("touch shine:::::::::::::", "touch shine:::::::::::::");
                    }
                    mtouchHS = false;
                }
                
                // Rebuilds the fireflies with the current colour, count and regionfire. spriteSky
                // must already exist, which LoadResources ensures before the first frame.
                if(m_pref_fireflies_color){
                    if(fireflies != null){
                        fireflies.detachSelf();
                        fireflies = null;
                    }
                    if(firefliesOnOff){
                        fireflies = new ParticleFireflies(pref_fireflies_color, fireflies_quantity, 0 , screenWidth , screenHeight ,regionfire, getVertexBufferObjectManager(), mScene, mEngine, spriteSky.getWidth());
                        mScene.attachChild(fireflies);
                        m_pref_fireflies_color = false;
                    }
                }
                
                // Rebuilds both lines so a new colour or a new mFont takes effect. The strings are
                // re-read here, so text edits show up only together with a colour or font change
                // or a layout rebuild.
                if(m_pref_text_color){
                    if(mText != null){
                        mText.detachSelf();
                        mText = null;
                    }
                    if(mText1 != null){
                        mText1.detachSelf();
                        mText1 = null;
                    }
                    text = mPrefs.getString("edittext", "");
                    text1 = mPrefs.getString("edittext1", "");
                    mText = new Text(0, screenHeight/4, mFont, text, 1000,
                              new TextOptions(AutoWrap.LETTERS, screenWidth,
                                      HorizontalAlign.CENTER, 0), getVertexBufferObjectManager());
                      
                      mText.setColor(android.graphics.Color.red(pref_text_color)/256.0f, android.graphics.Color.green(pref_text_color)/256.0f, android.graphics.Color.blue(pref_text_color)/256.0f);
                      
                      mhud.attachChild(mText);

                      mText1 = new Text(0, screenHeight/4+mText.getHeight()*2, mFont, text1, 1000,
                              new TextOptions(AutoWrap.LETTERS, screenWidth,
                                      HorizontalAlign.CENTER, 0), getVertexBufferObjectManager());
                      
                      mText1.setColor(android.graphics.Color.red(pref_text_color)/256.0f, android.graphics.Color.green(pref_text_color)/256.0f, android.graphics.Color.blue(pref_text_color)/256.0f);
                      System.out.println("color::::::::::::::"+android.graphics.Color.red(pref_text_color));
                      System.out.println("color::::::::::::::"+android.graphics.Color.green(pref_text_color));
                      System.out.println("color::::::::::::::"+android.graphics.Color.blue(pref_text_color));
                      mhud.attachChild(mText1);
                    // Cleared after both Text entities exist again, so one raise of the flag
                    // causes exactly one rebuild.
                    m_pref_text_color = false;
                }
            }
            @Override
            public void reset() {

            };
        });

        // The scene is created after the update handler is registered but before LoadResources,
        // which needs it. The handler's flags are still false at this point, so it cannot touch
        // the scene early.
        mScene = new Scene();

        LoadResources(false);

        // Hands the fully built scene to the engine; onPopulateScene has nothing left to add.
        pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);

    }
    @Override
    public void onSurfaceChanged(GLState glState, final int width, final int height){
        //remove old objects

        if(screenWidth != width || screenHeight != height){
            // Rebuilds only on a real size change, for example a rotation from 1080×1920 to
            // 1920×1080, which switches to the landscape layout rules. Textures are kept, and only
            // the entities are rebuilt at the new size.
            screenWidth = width;
            screenHeight = height;

            LoadResources(true);
            LoadResources(false);

        }
        // The camera resize and recentre run on every call, so after any surface change the view
        // returns to the left part of the sky.
        mCamera.setSurfaceSize(0, 0, width, height);
        mCamera.setCenter(screenWidth/2, screenHeight/2 );
        mhud.setPosition(0, 0);

        super.onSurfaceChanged(glState, width, height);

    }

    @Override
    public void onPopulateScene(Scene pScene,
            OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception
    {
        // All entities are created in onCreateScene, so this stage only reports completion.
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    /**
     * Compares every stored value with its field and acts only on the ones that changed.
     * String-backed preferences go through Integer.parseInt, so a non-numeric stored string throws
     * NumberFormatException. The touch effect, fireflies and text are rebuilt later by the update
     * handler via flags; textures and the font are changed directly here, and the clock on the
     * update thread.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {
        // Every setting is re-read whatever the key, which is what lets onCreateResources call
        // this with an empty key. The two colour reads default to the current field, so a missing
        // key counts as unchanged.
        int mNewBack = Integer.parseInt(sharedPreferences.getString("backPref", "6"));
        int mNewFore = Integer.parseInt(sharedPreferences.getString("forePref", "4"));
        int mNewCloud = Integer.parseInt(sharedPreferences.getString("cloudPref", "2"));
        int mNewTouch = Integer.parseInt(sharedPreferences.getString("touchPref", "0"));
        boolean mNewFirefiliesOnOff = sharedPreferences.getBoolean("firefliesOnOffPref", true);
        int mNewFireflies_quan = sharedPreferences.getInt("firefliesQuantity", 100);
        int mNewLoveParticleType = Integer.parseInt(sharedPreferences.getString("loveParticlePref", "0"));
        boolean mNewSoundOnOff = sharedPreferences.getBoolean("soundOnOffPref", true);
        int mNewFire_color = sharedPreferences.getInt("fire_color", pref_fireflies_color);
        int mNewStyle = Integer.parseInt(sharedPreferences.getString("StylePref", "0"));
        int mNewTextColor = sharedPreferences.getInt("text_color", pref_text_color);
        int mNewClockStyle = Integer.parseInt(sharedPreferences.getString("ClockPref", "0"));
        boolean mNewClockOnOff = sharedPreferences.getBoolean("ClockOnOffPref", false);

        // The existing atlas5 is reused: its source is cleared, one new image is added at 0,0 and
        // it is reloaded. spriteSky keeps the region object it was built with; the new regionSky
        // is used the next time LoadResources builds sprites.
        if (mback != mNewBack){
            mback = mNewBack;
            if(atlas5 != null)
                atlas5.clearTextureAtlasSources();
            if(mback == 0)
                this.regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas5, this, "back1.jpg", 0, 0);
            else if(mback == 1)
                this.regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas5, this, "back2.jpg", 0, 0);
            else if(mback == 2)
                this.regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas5, this, "back3.jpg", 0, 0);
            else if(mback == 3)
                this.regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas5, this, "back4.jpg", 0, 0);
            else if(mback == 4)
                this.regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas5, this, "back5.jpg", 0, 0);
            else if(mback == 5)
                this.regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas5, this, "back6.jpg", 0, 0);
            else if(mback == 6)
                this.regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas5, this, "back7.jpg", 0, 0);
            else if(mback == 7)
                this.regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas5, this, "back8.jpg", 0, 0);
            else if(mback == 8)
                this.regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas5, this, "back9.jpg", 0, 0);
            else
                this.regionSky = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas5, this, "back10.jpg", 0, 0);
            atlas5.load();
        }
        // Same in-place swap for the foreground atlas; spriteForeground likewise keeps its old
        // region object until LoadResources runs again.
        if (mfore != mNewFore) {
            mfore = mNewFore;
            if(atlas9 != null)
                atlas9.clearTextureAtlasSources();
            if(mfore == 0)
                this.regionForeground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas9, this, "front1.png", 0, 0);
            else if(mfore == 1)
                this.regionForeground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas9, this, "front2.png", 0, 0);
            else if(mfore == 2)
                this.regionForeground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas9, this, "front3.png", 0, 0);
            else if(mfore == 3)
                this.regionForeground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas9, this, "front4.png", 0, 0);
            else if(mfore == 4)
                this.regionForeground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas9, this, "front5.png", 0, 0);
            else
                this.regionForeground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas9, this, "front6.png", 0, 0);
            atlas9.load();
        }

        // All three cloud atlases are refilled from the new prefix, and the existing cloud sprites
        // keep their current region objects.
        if (mcloud != mNewCloud){
            mcloud = mNewCloud;
            if(atlas15 != null)
                atlas15.clearTextureAtlasSources();
            if(atlas16 != null)
                atlas16.clearTextureAtlasSources();
            if(atlas17 != null)
                atlas17.clearTextureAtlasSources();
            String cloud = null;
            if(mcloud == 0 ) cloud = "day_cl";
            else if(mcloud == 1 ) cloud = "even_cl";
            else cloud = "night_cl";

            regionClouds[0] = BitmapTextureAtlasTextureRegionFactory
                    .createFromAsset(atlas15, this, cloud+"1"+".png",
                            0, 0);
            atlas15.load();
            regionClouds[1] = BitmapTextureAtlasTextureRegionFactory
                    .createFromAsset(atlas16, this, cloud+"2"+".png",
                            0, 0);
            atlas16.load();
            regionClouds[2] = BitmapTextureAtlasTextureRegionFactory
                    .createFromAsset(atlas17, this, cloud+"3"+".png",
                            0, 0);
            atlas17.load();
        }

        // Changing the effect touches entities, so it is only flagged here and the update handler
        // does the swap.
        if (mtouch != mNewTouch){
            mtouch = mNewTouch;
            mtouchHS = true;
            Log.e("touch shine:::::::::::::", String.valueOf(mtouch));
        }
        // Visibility, count and colour all raise the same fireflies rebuild flag, since each needs
        // a new ParticleFireflies.
        if (firefliesOnOff != mNewFirefiliesOnOff){
            firefliesOnOff = mNewFirefiliesOnOff;
            m_pref_fireflies_color = true;
        }
        if (fireflies_quantity != mNewFireflies_quan){
            fireflies_quantity = mNewFireflies_quan;
            m_pref_fireflies_color = true;
        }
        if (pref_fireflies_color != mNewFire_color){
            pref_fireflies_color = mNewFire_color;
            m_pref_fireflies_color = true;
        }
        // No rebuild is needed: _onTouch passes soundOnOff to the fireflies on each press.
        if (soundOnOff != mNewSoundOnOff){
            soundOnOff = mNewSoundOnOff;
        }
        
        // Refills atlasfire with the new particle image, then flags a fireflies rebuild so a new
        // ParticleFireflies picks up the new regionfire.
        if (mLoveParticleType != mNewLoveParticleType){
            mLoveParticleType = mNewLoveParticleType;
            if(atlasfire!=null)
                atlasfire.clearTextureAtlasSources();
            if(mLoveParticleType == 0)
                regionfire = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlasfire, this, "heart.png", 0,
                        0);
            else if(mLoveParticleType == 1)
                regionfire = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlasfire, this, "smallball_1.png", 0,
                        0);
            else 
                regionfire = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(atlasfire, this, "smallball_2.png", 0,
                        0);
            
            atlasfire.load();
            m_pref_fireflies_color = true;
        }
        
        // Only flagged; the update handler rebuilds both Text entities with the new tint.
        if (pref_text_color != mNewTextColor){
            pref_text_color = mNewTextColor;
            m_pref_text_color = true;
        }
        
        // The old font is unloaded and a new one built at the current screen height. The text flag
        // makes the update handler rebuild the Text entities against the new mFont.
        if (mstyle != mNewStyle){
            mstyle = mNewStyle;
            if(mFont!=null){
                mFont.unload();
                mFont = null;
            }
            if(mstyle == 0){
                mFont = FontFactory.createFromAsset(mEngine.getFontManager(),
                        mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR,
                        this.getAssets(), "heart.ttf", screenHeight/22, true,
                        Color.WHITE_ARGB_PACKED_INT);
            } else if(mstyle == 1){
                mFont = FontFactory.createFromAsset(mEngine.getFontManager(),
                        mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR,
                        this.getAssets(), "heartMonkey.ttf", screenHeight/22, true,
                        Color.WHITE_ARGB_PACKED_INT);
            } else {
                mFont = FontFactory.createFromAsset(mEngine.getFontManager(),
                        mEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR,
                        this.getAssets(), "sweet.TTF", screenHeight/22, true,
                        Color.WHITE_ARGB_PACKED_INT);
            }
            mFont.load();
            m_pref_text_color = true;
        }
        
        // Either a visibility or a style change runs the same path: the fields update at once, and
        // the HUD work is posted to the update thread.
        if ( (clockOnOff != mNewClockOnOff) || (clock_style != mNewClockStyle) ){
            clock_style = mNewClockStyle;
            clockOnOff = mNewClockOnOff;
            // The HUD and the clock's atlas are changed on the update thread, between frames.
            mEngine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
            // An existing clock is removed in both branches. When the clock is on, atlas18 is
            // refilled with the face for clock_style (0 gives clock1.png, any other value gives
            // clock2.png) and a fresh watch is built with it.
            if(!clockOnOff){
                if(spriteAnalogWatch!=null){
                    spriteAnalogWatch.detachSelf();
                    spriteAnalogWatch = null;
                }
            }
            else {
                if(spriteAnalogWatch!=null){
                    spriteAnalogWatch.detachSelf();
                    spriteAnalogWatch = null;
                }
                if(atlas18!=null)
                    atlas18.clearTextureAtlasSources();
                if(clock_style == 0)
                regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
                        .createFromAsset(atlas18, LiveWallpaperService.this, "clock1.png", 0,
                                0);
                else
                    regionWatchNumbers = BitmapTextureAtlasTextureRegionFactory
                    .createFromAsset(atlas18, LiveWallpaperService.this, "clock2.png", 0,
                            0);
                atlas18.load();
                
                final float x1 = screenWidth/2 ;
                final float y1 = screenHeight/2 ;
                // Here the face size comes from screenWidth through Utils.proportionalF, and the
                // watch is centred on the screen.
                final float Hr = Utils.proportionalF(480f, screenWidth, 250f);
                final float Hw = Utils.proportionalF(480f, screenWidth, 250f);
                spriteAnalogWatch = new SpriteAnalogWatch(mhud, x1, y1, Hr, Hw, 
                        regionWatchNumbers, regionArrowBig, regionArrowSmall,regionArrowSecond,
                        getVertexBufferObjectManager(), spriteSky);
                spriteAnalogWatch.setZIndex(200);
                mhud.attachChild(spriteAnalogWatch);
                // Sorting is needed so the new watch's Z 200 takes effect among the HUD children
                // added earlier.
                mhud.sortChildren();
            }
            }
            });
        }
    }
}
