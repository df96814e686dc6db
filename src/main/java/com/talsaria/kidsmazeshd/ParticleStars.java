/*
 * Sparkles stars over one sprite for a fixed time. _start records the sprite's position and size
 * and turns spawning on. The initializer scatters each new star inside a box of that size centred
 * on the sprite's x,y. onManagedUpdate adds up the elapsed time, and after TIMETORUN seconds it
 * turns spawning off and sets spriteX back to -1. While spriteX is -1 there is no target, so stars
 * keep the emitter's off-screen position.
 */
package com.talsaria.kidsmazeshd;

import org.braberia.adit.Utils;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleStars extends BatchedSpriteParticleSystem{
	
	float spriteX = -1, spriteY = -1;
	float cellWidth;
	float cellHeight;
	
	public ParticleStars(float smallSide, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {			
			// The emitter sits off screen at -1000,-1000 and spawns 100 particles per second, with
			// at most 100 alive at once.
			super(new PointParticleEmitter(-1000, -1000), 100, 100, 100, pTextureRegion, pVertexBufferObjectManager);
			
			addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(0.1f, 0.6f));
            // Star scale follows smallSide, so a smallSide of 720 gives a scale of 0.72.
            addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(smallSide / 1000));
            
            setParticlesSpawnEnabled(false);            
            
            IParticleInitializer<UncoloredSprite> customParticleInitializer = new IParticleInitializer<UncoloredSprite>()
            {
                @Override
                public void onInitializeParticle(final Particle<UncoloredSprite> pParticle)
                {
                	if(spriteX != -1){                		
                		// The offset reaches up to half the cell on each side: a sprite 100 wide
                		// at x 300 gives x between 250 and 350.
                		float x = Utils.RandomFromToF(-cellWidth / 2 + spriteX, cellWidth / 2 + spriteX);                		
                		float y = Utils.RandomFromToF(-cellHeight / 2 + spriteY, cellHeight / 2 + spriteY);                		                		
                		pParticle.getEntity().setPosition(x, y);
                	}                      
                }
            };
            
            addParticleInitializer(customParticleInitializer);
		}
	
	public boolean wasStarted = false;
	float upTime = 0;
	final static float TIMETORUN = 2; 

	public void _start(Sprite sprite){
		if(sprite != null){
			spriteX = sprite.getX();
			spriteY = sprite.getY();
			cellWidth = sprite.getWidth();
			cellHeight = sprite.getHeight();
			
			wasStarted = true;
			// Calling _start again during a run restarts the timer from zero at the new sprite.
			upTime = 0;
			setParticlesSpawnEnabled(true);		
		}		
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		if(wasStarted == true){
			upTime += pSecondsElapsed;
			
			// With TIMETORUN at 2, spawning stops once more than 2 seconds have passed. Stars
			// already alive still finish their life of 0.1 to 0.6 seconds.
			if(upTime > TIMETORUN){
				wasStarted = false;
				setParticlesSpawnEnabled(false);            
				spriteX = -1;
			}			
		}		
		super.onManagedUpdate(pSecondsElapsed);		
	}

}
