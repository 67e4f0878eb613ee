package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Sprite (no rendering): an entity with a size and the texture region it
 * shows; as a touch area it contains the points of its rectangle.
 */
public class Sprite extends Entity
	{
	private final ITextureRegion mTextureRegion;
	private int mBlendFunctionSource, mBlendFunctionDestination;

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
		{
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureRegion = pTextureRegion;
		}

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
		{
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
		}

	public ITextureRegion getTextureRegion() { return mTextureRegion; }

	public void setBlendFunction(int pSource, int pDestination)
		{
		mBlendFunctionSource = pSource;
		mBlendFunctionDestination = pDestination;
		}

	public boolean contains(float pX, float pY)
		{
		return pX >= mX && pX < mX + mWidth && pY >= mY && pY < mY + mHeight;
		}

	/** Called with the touch in the area's local coordinates; true when it took the touch. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
		return false;
		}
	}
