/*
 * Draws a path as a trail of particles that stay in place. Each emitHere call gives a short burst
 * of particles at one point, and erase clears the whole trail. Spawning stays off between calls:
 * the initializer puts each new particle at the stored point and turns spawning off again.
 */
package com.talsaria.kidsmazeshd;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticlePath extends BatchedSpriteParticleSystem{

	boolean nowEmitting = true;
	float emitTime = 0;
	
	float x = -1000, y = -1000;
	int count = 0;
	
	public ParticlePath(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		// The emitter sits off screen at -1000,-1000, with a rate of 1000 per second and room for
		// 10000 particles. No expire initializer is added, so particles live until erase.
		super(-1000, -1000, new PointParticleEmitter(-1000, -1000), 1000, 1000, 10000, pTextureRegion, pVertexBufferObjectManager);
		
		setParticlesSpawnEnabled(false);	

		// Uses premultiplied-alpha blending.
		this.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		IParticleInitializer<UncoloredSprite> init = new IParticleInitializer<UncoloredSprite>(){
			@Override
			public void onInitializeParticle(
					Particle<UncoloredSprite> pParticle) {
				pParticle.getEntity().setX(x);
				pParticle.getEntity().setY(y);	
				
				// stop spawning once more than one particle has been emitted
				count++;
				if(count > 1){
					setParticlesSpawnEnabled(false);	
				}
				
			}			
		};		
		addParticleInitializer(init);
		
	}
	
	public void erase(){		
		Particle<UncoloredSprite>[] particles = this.mParticles;		
		for(int i = this.mParticlesAlive - 1; i >= 0; i--) {			
			Particle<UncoloredSprite> p = particles[i];
			// Particles are only flagged here, and the system removes expired ones on its next
			// update.
			p.setExpired(true);  
		}
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);	
	}
	
	public void emitHere(float x, float y){
		
		setParticlesSpawnEnabled(true);
		this.emitTime = 0;
		this.nowEmitting = true;	
		// Resetting count lets the initializer allow a new burst at this point.
		this.count = 0;
			
		this.x = x;
		this.y = y;		
	}

}
