package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Stand-in for AndEngine's Entity (no rendering): a scene-graph node that keeps its parent and
 * children, position, size, colour, alpha, scale, rotation and z index. Each frame's update
 * reaches every attached child's onManagedUpdate.
 */
public class Entity
	{
	protected float mX, mY, mWidth, mHeight;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1, mScale = 1, mRotation, mRotationCenterY;
	private int mZIndex;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();

	public Entity()
		{
		}

	public Entity(float pX, float pY)
		{
		mX = pX;
		mY = pY;
		}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }

	public void setPosition(float pX, float pY)
		{
		mX = pX;
		mY = pY;
		}

	public void setColor(float pRed, float pGreen, float pBlue)
		{
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		}

	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }
	public float getAlpha() { return mAlpha; }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
	public void setScale(float pScale) { mScale = pScale; }
	public float getRotation() { return mRotation; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public void setRotationCenterY(float pRotationCenterY) { mRotationCenterY = pRotationCenterY; }
	public int getZIndex() { return mZIndex; }
	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
	public Entity getParent() { return mParent; }
	public int getChildCount() { return mChildren.size(); }
	public Entity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	public void attachChild(Entity pEntity)
		{
		pEntity.mParent = this;
		mChildren.add(pEntity);
		}

	/** Returns true when the entity had a parent to leave. */
	public boolean detachSelf()
		{
		if (mParent == null)
			return false;
		mParent.mChildren.remove(this);
		mParent = null;
		return true;
		}

	/** Stable sort by ascending z index. */
	public void sortChildren()
		{
		mChildren.sort(Comparator.comparingInt(Entity::getZIndex));
		}

	public final void onUpdate(float pSecondsElapsed)
		{
		onManagedUpdate(pSecondsElapsed);
		}

	protected void onManagedUpdate(float pSecondsElapsed)
		{
		for (Entity child : new ArrayList<Entity>(mChildren))
			if (child.mParent == this)
				child.onUpdate(pSecondsElapsed);
		}
	}
