package com.solsatra.android.GAND.GloftWBHP;

final class RgbaConfigChooser extends BaseConfigChooser
{

	final GLSurfaceView view;

	public RgbaConfigChooser(GLSurfaceView glsurfaceview, boolean flag)
	{
		// Sizes end up at 5/6/5 (RGB565) after the constructor; the flag picks 16 or 0 for the
		// fifth argument.
		super(glsurfaceview, 4, 4, 4, 0, flag ? 16 : 0, 0);
		view = glsurfaceview;
		redSize = 5;
		greenSize = 6;
		blueSize = 5;
	}
}
