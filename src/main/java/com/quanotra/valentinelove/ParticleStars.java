package com.quanotra.valentinelove;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stars that appear at random places in the given rectangle, shine and fade again.
 */
public class ParticleStars extends BatchedSpriteParticleSystem
	{
	final float TWINKLE_TIME = 1.5f;
	
	public ParticleStars(final float pX, final float pY, final float pWidth, final float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
		{
		// 10 to 20 new stars a second, at most 60 at once.
		super(0, 0, new PointParticleEmitter(pX, pY), 10, 20, 60, pTextureRegion, pVertexBufferObjectManager);
		
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(2 * TWINKLE_TIME));
		
		addParticleInitializer(new IParticleInitializer<UncoloredSprite>(){
			@Override
			public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
				pParticle.getEntity().setPosition(Utils.RandomFromToF(pX, pX + pWidth), Utils.RandomFromToF(pY, pY + pHeight));
			}
		});
		
		// Fades in for the first half of its life and out again for the second.
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, TWINKLE_TIME, 0, 1));
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(TWINKLE_TIME, 2 * TWINKLE_TIME, 1, 0));
		}
	}
