package com.solsatra.android.GAND.GloftWBHP;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Renders a line of text into a bitmap for native code (Game.GetBitmapFromText).
 */
class MyImageText
{
	private static Context context;

	static void setContext(Context c)
	{
		context = c;
	}

	/**
	 * Draws text in white on a transparent width x height bitmap, sized so one line fills the
	 * height, starting at (x, y). font names an asset font; if it cannot be loaded from the
	 * assets, it is taken as a font family name.
	 */
	static Bitmap TextToBitmap(String text, String font, int width, int height, int x, int y)
	{
		Typeface typeface;
		try
		{
			typeface = MyTypefaces.get(context, font);
		}
		catch (Exception e)
		{
			typeface = Typeface.create(font, Typeface.NORMAL);
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTypeface(typeface);
		paint.setTextSize(height);
		Paint.FontMetrics fm = paint.getFontMetrics();
		paint.setTextSize(height * height / (fm.descent - fm.ascent));

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawText(text, x, y - paint.ascent(), paint);
		return bitmap;
	}
}
