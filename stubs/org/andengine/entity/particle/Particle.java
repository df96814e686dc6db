package org.andengine.entity.particle;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's particle: an entity with a lifetime, expired once the lifetime is up
 * or on request.
 */
public class Particle<T extends Entity> {
	private final T mEntity;
	private float mLifeTime;
	private float mExpireTime = -1;
	private boolean mExpired;

	Particle(T pEntity) {
		mEntity = pEntity;
	}

	public T getEntity() {
		return mEntity;
	}

	public boolean isExpired() {
		return mExpired;
	}

	public void setExpired(boolean pExpired) {
		mExpired = pExpired;
	}

	public void setExpireTime(float pExpireTime) {
		mExpireTime = pExpireTime;
	}

	void onUpdate(float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		if (mExpireTime >= 0 && mLifeTime >= mExpireTime) {
			mExpired = true;
		}
	}
}
