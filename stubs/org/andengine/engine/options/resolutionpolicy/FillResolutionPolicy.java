package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine's FillResolutionPolicy: the surface is filled whole. */
public class FillResolutionPolicy
	{
	}
