/*
 * Measures and draws wrapped text with Android's StaticLayout, using a TextPaint built from size,
 * style and an optional color. getTextRenderSize reports the widest line and the total height for
 * a given width limit. renderTextToTexture lays out text the same way, draws it into a
 * power-of-two bitmap and uploads it to a new texture. That texture is created in the EGL context
 * current on the calling thread, so the call must run on a thread that has one.
 */
package com.dalralor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.opengl.GLUtils;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class FontRenderer
{
	/**
	 * Wraps lines at widthConstraint, left-aligned, with unscaled line spacing, no extra spacing
	 * and no font padding.
	 */
	private static StaticLayout getStaticLayout(String text, int widthConstraint, TextPaint textPaint)
	{
		return new StaticLayout(text,
				textPaint,
				widthConstraint,
				Layout.Alignment.ALIGN_NORMAL,
				1.0f,
				0.0f,
				false);
	}

	/**
	 * Takes the widest line rounded up: lines of 37.2 and 52.6 pixels give 53.
	 */
	private static int getWidthFromStaticLayout(StaticLayout staticLayout)
	{
		int width = 0;
		for (int lineNumber = 0; lineNumber < staticLayout.getLineCount(); ++lineNumber) {
			int lineWidth = (int)Math.ceil(staticLayout.getLineWidth(lineNumber));
			if (lineWidth > width)
				width = lineWidth;
		}
		return width;
	}

	public static int[] getTextRenderSize(String text, float fontSize, int width, boolean isBoldFont, boolean isItalicFont)
	{
		TextPaint textPaint = createFontPaint(fontSize, isBoldFont, isItalicFont);
		StaticLayout staticLayout = getStaticLayout(text, width, textPaint);
		return new int[] {
				getWidthFromStaticLayout(staticLayout),
				staticLayout.getHeight() };
	}

	private static TextPaint createFontPaint(float fontSize, boolean isBoldFont, boolean isItalicFont)
	{
		TextPaint textPaint = new TextPaint();
		textPaint.setTypeface(getTypeFace(isBoldFont, isItalicFont));
		// The size is truncated to whole pixels, so 14.7 renders as 14.
		textPaint.setTextSize((int)fontSize);
		textPaint.setAntiAlias(true);
		return textPaint;
	}

	private static TextPaint createFontPaint(
			float fontSize,
			float fontColorR,
			float fontColorG,
			float fontColorB,
			float fontColorAlpha,
			boolean isBoldFont,
			boolean isItalicFont)
	{
		TextPaint textPaint = new TextPaint();
		textPaint.setTypeface(getTypeFace(isBoldFont, isItalicFont));
		textPaint.setTextSize((int)fontSize);
		textPaint.setAntiAlias(true);
		// setARGB takes channels from 0 to 255. The floats are truncated, so 127.9 becomes 127.
		textPaint.setARGB((int)fontColorAlpha, (int)fontColorR, (int)fontColorG, (int)fontColorB);
		return textPaint;
	}

	// Draws text into a bitmap and uploads it as an OpenGL texture; returns the texture id.
	public static int renderTextToTexture(
			String text,
			float fontSize,
			int width,
			float fontColorR,
			float fontColorG,
			float fontColorB,
			float fontColorAlpha,
			boolean isBoldFont,
			boolean isItalicFont)
	{

		TextPaint textPaint = createFontPaint(
				fontSize,
				fontColorR,
				fontColorG,
				fontColorB,
				fontColorAlpha,
				isBoldFont,
				isItalicFont);

		StaticLayout staticLayout = getStaticLayout(text, width, textPaint);
		// The width limit only sets wrapping; the bitmap is sized from the measured text, so 90x33
		// becomes 128x64. The text sits at the top-left and the rest is transparent. A measure of
		// 0 still yields 1, since closestPowerOfTwo starts at 1.
		int powerOfTwoWidth = closestPowerOfTwo(getWidthFromStaticLayout(staticLayout));
		int powerOfTwoHeight = closestPowerOfTwo(staticLayout.getHeight());

		Bitmap bitmap = Bitmap.createBitmap(powerOfTwoWidth, powerOfTwoHeight, Bitmap.Config.ARGB_8888);
		staticLayout.draw(new Canvas(bitmap));

		EGL10 egl = (EGL10)EGLContext.getEGL();
		GL10 gl = (GL10)egl.eglGetCurrentContext().getGL();

		int[] textureIds = new int[1];

		gl.glGenTextures(1, textureIds, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);

		// Nearest filtering samples text pixels without blending neighbours when the texture is
		// scaled.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

		// Freed after texImage2D, which has already copied the pixels into the texture. The new
		// texture stays bound to GL_TEXTURE_2D.
		bitmap.recycle();

		return textureIds[0];
	}

	private static int closestPowerOfTwo(int inValue)
	{
		int powerOfTwo = 1;
		while (powerOfTwo < inValue)
			powerOfTwo *= 2;
		return powerOfTwo;
	}

	/**
	 * Bold and italic styles derive from Typeface.DEFAULT, while plain text uses SANS_SERIF.
	 */
	private static Typeface getTypeFace(boolean isBoldFont, boolean isItalicFont)
	{
		if (isBoldFont && isItalicFont) {
			return Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
		}
		else if (isBoldFont) {
			return Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		}
		else if (isItalicFont) {
			return Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
		}
		else {
			return Typeface.SANS_SERIF;
		}
	}
}
