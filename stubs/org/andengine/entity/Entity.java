/*
 * Keeps position, size, scale, z-index, visibility and children without rendering anything, unlike
 * AndEngine, which draws through OpenGL; toString() lists what each visible entity would draw.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

import org.andengine.opengl.util.GLState;

/**
 * Stand-in for AndEngine's entity: a centre, a size, a z-index, visibility, user data and
 * children, which get its updates. It draws nothing: toString() describes what would be drawn,
 * the visible children in drawing order.
 */
public class Entity {
	protected float mX, mY, mWidth, mHeight;
	private float mScale = 1;
	private int mZIndex;
	private boolean mVisible = true;
	private Object mUserData;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();

	public Entity() {
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(Object pUserData) {
		mUserData = pUserData;
	}

	public void attachChild(Entity pEntity) {
		// A child that already has a parent is moved here, whereas AndEngine's attachChild throws
		// IllegalStateException.
		pEntity.detachSelf();
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachSelf() {
		if (mParent == null) {
			return false;
		}
		mParent.mChildren.remove(this);
		mParent = null;
		return true;
	}

	/**
	 * Orders the children by z-index, keeping the attach order among equals.
	 */
	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt((Entity pEntity) -> pEntity.mZIndex));
	}

	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	protected void preDraw(GLState pGLState) {
	}

	protected void postDraw(GLState pGLState) {
	}

	/**
	 * What this entity alone would draw.
	 */
	protected String describe() {
		return String.format("at (%.0f,%.0f) %.0fx%.0f", mX, mY, mWidth * mScale, mHeight * mScale);
	}

	private void draw(GLState pGLState, StringBuilder pOut, String pIndent) {
		preDraw(pGLState);
		pOut.append(pIndent).append(describe()).append(pGLState.isDitherEnabled() ? " dithered\n" : "\n");
		postDraw(pGLState);
		for (Entity child : mChildren) {
			if (child.mVisible) {
				child.draw(pGLState, pOut, pIndent + "  ");
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();
		draw(new GLState(), out, "");
		return out.toString();
	}
}
