package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/**
 * Stand-in for AndEngine's particle initializer: called once for each new particle.
 */
public interface IParticleInitializer<T extends Entity> {
	public void onInitializeParticle(Particle<T> pParticle);
}
