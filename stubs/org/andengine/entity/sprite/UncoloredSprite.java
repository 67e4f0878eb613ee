package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's UncoloredSprite: the sprite that a batched particle system spawns. */
public class UncoloredSprite extends Sprite
	{
	public UncoloredSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
		{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		}
	}
