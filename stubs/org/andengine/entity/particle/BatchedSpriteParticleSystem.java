package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's batched sprite particle system. While spawning is enabled, each update
 * spawns particles at the emitter's point at the system's rate, never more than its maximum alive,
 * and passes each through the initializers in order; expired particles are dropped on the next
 * update. It is described by its live particles' positions.
 */
public class BatchedSpriteParticleSystem extends Entity {
	private final PointParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueToSpawn;

	protected final Particle<UncoloredSprite>[] mParticles;
	protected int mParticlesAlive;

	public BatchedSpriteParticleSystem(PointParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(0, 0, pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum, pTextureRegion, pVertexBufferObjectManager);
	}

	@SuppressWarnings("unchecked")
	public BatchedSpriteParticleSystem(float pX, float pY, PointParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticles = new Particle[pParticlesMaximum];
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	/**
	 * A stopped system owes no particles, so a restart begins from none due.
	 */
	public void setParticlesSpawnEnabled(boolean pEnabled) {
		mParticlesSpawnEnabled = pEnabled;
		if (!pEnabled) {
			mParticlesDueToSpawn = 0;
		}
	}

	public void addParticleInitializer(IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	/**
	 * Nothing is blended: the stand-in draws nothing.
	 */
	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (int i = mParticlesAlive - 1; i >= 0; i--) {
			mParticles[i].onUpdate(pSecondsElapsed);
			if (mParticles[i].isExpired()) {
				mParticlesAlive--;
				mParticles[i] = mParticles[mParticlesAlive];
				mParticles[mParticlesAlive] = null;
			}
		}
		if (mParticlesSpawnEnabled) {
			mParticlesDueToSpawn += pSecondsElapsed * (mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum));
			// An initializer may stop the spawning half-way through.
			while (mParticlesSpawnEnabled && mParticlesDueToSpawn >= 1 && mParticlesAlive < mParticles.length) {
				mParticlesDueToSpawn--;
				Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(new UncoloredSprite(mParticleEmitter.getCenterX(), mParticleEmitter.getCenterY(), mTextureRegion, mVertexBufferObjectManager));
				mParticles[mParticlesAlive++] = particle;
				for (IParticleInitializer<UncoloredSprite> initializer : mParticleInitializers) {
					initializer.onInitializeParticle(particle);
				}
			}
		}
	}

	@Override
	protected String describe() {
		StringBuilder out = new StringBuilder("Particles " + mTextureRegion + ":");
		for (int i = 0; i < mParticlesAlive; i++) {
			out.append(String.format(" (%.0f,%.0f)", mParticles[i].getEntity().getX(), mParticles[i].getEntity().getY()));
		}
		return out.toString();
	}
}
