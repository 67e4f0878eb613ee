package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Text (no rendering): keeps its font, string and options; its height is
 * one font line for each of its lines.
 */
public class Text extends Entity
	{
	private final Font mFont;
	private final CharSequence mText;
	private final TextOptions mTextOptions;

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
			TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager)
		{
		super(pX, pY);
		mFont = pFont;
		mText = pText;
		mTextOptions = pTextOptions;
		mWidth = pTextOptions.mAutoWrapWidth;
		mHeight = pText.toString().split("\n", -1).length * pFont.getLineHeight();
		}

	public Font getFont() { return mFont; }
	public CharSequence getText() { return mText; }
	}
