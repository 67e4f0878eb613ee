package org.andengine.opengl.util;

/** Stand-in for AndEngine's GLState: there is no GL here. */
public class GLState
	{
	}
