package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/**
 * Stand-in for AndEngine's scale initializer: each particle gets the same scale.
 */
public class ScaleParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final float mScale;

	public ScaleParticleInitializer(float pScale) {
		mScale = pScale;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setScale(mScale);
	}
}
