package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's BatchedSpriteParticleSystem (no rendering). Each frame it ages and
 * moves its particles, applies the modifiers, removes the expired ones, and spawns rate x elapsed
 * seconds new ones at the emitter's point (never more than the maximum alive), each run through
 * every initializer. The particles' sprites are its children.
 */
public class BatchedSpriteParticleSystem extends Entity
	{
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<UncoloredSprite>> mInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final ArrayList<IParticleModifier<UncoloredSprite>> mModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private final ArrayList<Particle<UncoloredSprite>> mParticles = new ArrayList<Particle<UncoloredSprite>>();
	private final float[] mEmitterPosition = new float[2];
	private float mParticlesDueToSpawn;

	public BatchedSpriteParticleSystem(float pX, float pY, IParticleEmitter pParticleEmitter, float pRateMinimum,
			float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
		{
		super(pX, pY);
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
		}

	public void addParticleInitializer(IParticleInitializer<UncoloredSprite> pInitializer) { mInitializers.add(pInitializer); }
	public void addParticleModifier(IParticleModifier<UncoloredSprite> pModifier) { mModifiers.add(pModifier); }

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
		{
		for (Iterator<Particle<UncoloredSprite>> it = mParticles.iterator(); it.hasNext();)
			{
			Particle<UncoloredSprite> particle = it.next();
			particle.onUpdate(pSecondsElapsed);
			for (IParticleModifier<UncoloredSprite> modifier : mModifiers)
				modifier.onUpdateParticle(particle);
			if (particle.isExpired())
				{
				particle.getEntity().detachSelf();
				it.remove();
				}
			}
		mParticlesDueToSpawn += pSecondsElapsed * (mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum));
		// A spawn falling due while the system is full is still counted off and lost in this stub,
		// whereas AndEngine's ParticleSystem spawns only up to the free room and keeps the
		// remainder owed for later frames.
		for (; mParticlesDueToSpawn >= 1; mParticlesDueToSpawn--)
			if (mParticles.size() < mParticlesMaximum)
				spawnParticle();
		super.onManagedUpdate(pSecondsElapsed);
		}

	private void spawnParticle()
		{
		mParticleEmitter.getPositionOffset(mEmitterPosition);
		Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(new UncoloredSprite(mEmitterPosition[0],
				mEmitterPosition[1], mTextureRegion, mVertexBufferObjectManager));
		for (IParticleInitializer<UncoloredSprite> initializer : mInitializers)
			initializer.onInitializeParticle(particle);
		for (IParticleModifier<UncoloredSprite> modifier : mModifiers)
			modifier.onUpdateParticle(particle);
		// The particle's sprite becomes a child here, while AndEngine's
		// BatchedSpriteParticleSystem draws its particles through a sprite batch rather than as
		// attached children.
		attachChild(particle.getEntity());
		mParticles.add(particle);
		}
	}
