package com.solsatra.android.GAND.GloftWBHP;

final class RgbaConfigChooser extends BaseConfigChooser
{

	final GLSurfaceView view;

	public RgbaConfigChooser(GLSurfaceView view, boolean depth)
	{
		// Sizes end up at 5/6/5 (RGB565) after the constructor; depth picks 16 or 0 for the depth
		// size.
		super(view, 4, 4, 4, 0, depth ? 16 : 0, 0);
		this.view = view;
		redSize = 5;
		greenSize = 6;
		blueSize = 5;
	}
}
