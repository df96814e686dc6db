/*
 * The local coordinates handed to an area are its offset from the lower-left corner, ignoring the
 * scale and rotation that AndEngine's conversion to local coordinates applies.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's scene: the root entity, which hands each touch to the topmost
 * registered touch area under it, or to the area that a down or move bound.
 */
public class Scene extends Entity {
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private boolean mBindingOnActionDown, mBindingOnActionMove;
	private Sprite mBoundArea;

	public void registerTouchArea(Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
		mBoundArea = null;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mBindingOnActionDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mBindingOnActionMove = pEnabled;
	}

	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		int action = pEvent.getAction();
		Sprite bound = mBoundArea;
		if (bound != null) {
			if (action != TouchEvent.ACTION_DOWN && action != TouchEvent.ACTION_MOVE) {
				mBoundArea = null;
			}
			return touch(bound, pEvent);
		}
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			Sprite area = mTouchAreas.get(i);
			if (area.contains(pEvent.getX(), pEvent.getY()) && touch(area, pEvent)) {
				if ((action == TouchEvent.ACTION_DOWN && mBindingOnActionDown) || (action == TouchEvent.ACTION_MOVE && mBindingOnActionMove)) {
					mBoundArea = area;
				}
				return true;
			}
		}
		return false;
	}

	private static boolean touch(Sprite pArea, TouchEvent pEvent) {
		return pArea.onAreaTouched(pEvent, pEvent.getX() - pArea.getX() + pArea.getWidth() / 2, pEvent.getY() - pArea.getY() + pArea.getHeight() / 2);
	}

	@Override
	protected String describe() {
		return "Scene";
	}
}
