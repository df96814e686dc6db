package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's engine, with no renderer and no threads of its own. While running it
 * updates once a step on the main looper: first the work queued by runOnUpdateThread, then the
 * scene. Touches on its view become touch events in camera coordinates, y growing upwards.
 */
public class Engine implements Runnable, View.OnTouchListener {
	protected float mStepSeconds = 1f / 60;
	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mUpdateThreadQueue = new ArrayList<Runnable>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mHandler.postDelayed(this, Math.round(mStepSeconds * 1000));
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(this);
	}

	@Override
	public void run() {
		onUpdate(mStepSeconds);
		if (mRunning) {
			mHandler.postDelayed(this, Math.round(mStepSeconds * 1000));
		}
	}

	protected void onUpdate(float pSecondsElapsed) {
		ArrayList<Runnable> queued = new ArrayList<Runnable>(mUpdateThreadQueue);
		mUpdateThreadQueue.clear();
		for (Runnable runnable : queued) {
			runnable.run();
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadQueue.add(pRunnable);
	}

	/**
	 * Unlike AndEngine, which ignores touches and returns false while stopped, this stub passes
	 * them to the scene whether or not it is running.
	 */
	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		Camera camera = mEngineOptions.getCamera();
		float x = pEvent.getX() * camera.getWidth() / pView.getWidth();
		float y = camera.getHeight() - pEvent.getY() * camera.getHeight() / pView.getHeight();
		if (mScene != null) {
			mScene.onSceneTouchEvent(new TouchEvent(x, y, pEvent.getActionMasked()));
		}
		// The engine takes the whole gesture, whether or not the scene used this part of it.
		return true;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
