/*
 * Draws dashed polylines and closed polygons onto a canvas using the caller's Paint and Path,
 * either solid or with a two-colour linear gradient. Each method rebuilds the path from a flat x,y
 * array and resets the paint after drawing.
 */
package com.syvitix.View;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;

public class DrawViewEx {

	public static final int STYLE_FILL = 0;
	public static final int STYLE_FILLSTROKE = 1;
	public static final int STYLE_STROKE = 2;
	
	/**
	 * 0 maps to FILL and 2 to STROKE; any other value, including STYLE_FILLSTROKE, gives
	 * FILL_AND_STROKE.
	 */
	public Paint.Style GetStyle(int nStyle)
	{
		if(nStyle == STYLE_FILL) return Paint.Style.FILL;
		else if(nStyle == STYLE_STROKE) return Paint.Style.STROKE;
		else return Paint.Style.FILL_AND_STROKE;
	}
	
	// 绘制点线
	public void DrawDotLines(Canvas canvas, Paint paint, Path path, float[] pts, int nCount, int nLColor, int nLWidth) 
	{
		if (canvas != null && paint != null && path != null && pts != null && nCount >= 1)
		{
			path.reset();
			path.moveTo(pts[0], pts[1]);
			// nCount counts floats, not points: nCount 6 runs i from 0 to 2, visiting
			// (pts[0],pts[1]) through (pts[4],pts[5]).
			for (int i = 0; i < nCount / 2; i++) {
				path.lineTo(pts[i * 2], pts[i * 2 + 1]);
			}
			// Dashes and gaps are 5 pixels each, with the pattern shifted by a phase of 1.
			PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 },1);
			paint.setPathEffect(effects);
			paint.setColor(nLColor);
			paint.setStrokeWidth(nLWidth);
			canvas.drawPath(path, paint);
			// reset() wipes the dash effect and every other setting, so the caller must configure
			// the paint again before each call.
			paint.reset();
		}
	}

	// 绘制多边形, 不存在渐变
	public void DrawPolygon(Canvas canvas, Paint paint, Path path, float[] pts, int nCount, int nLColor, int nLWidth, int nStyle) 
	{
		if (canvas != null && paint != null && path != null && pts != null && nCount >= 1 )
		{
			path.reset();
			path.moveTo(pts[0], pts[1]);
			for (int i = 0; i < nCount / 2; i++) {
				path.lineTo(pts[i * 2],pts[i * 2 + 1]);
			}
			// close() adds the edge from the last point back to (pts[0],pts[1]).
			path.close();
			// Colour, width and style are taken from nLColor, nLWidth and nStyle.
			paint.setColor(nLColor);
			paint.setStrokeWidth(nLWidth);
			paint.setStyle(GetStyle(nStyle));
			canvas.drawPath(path, paint);
			paint.reset();
		}
	}

	// 绘制渐变的多边形
	public void DrawShadePolygon(Canvas canvas, Paint paint, Path path, float[] pts, int nCount, int nColor1, int nColor2, float[] fDir) 
	{
		if (canvas != null && paint != null && path != null && pts != null && nCount >= 1 )
		{
			// Without exactly four entries (x0, y0, x1, y1), no shader is set and the polygon is
			// drawn with the paint as passed in.
			if (fDir != null && fDir.length == 4)
			{
				// A null positions array spreads the two colours evenly along the segment, and
				// REPEAT tiles the gradient beyond its ends.
				Shader shader = new LinearGradient(fDir[0],fDir[1],fDir[2],fDir[3],
				new int[]{nColor1,nColor2},null,Shader.TileMode.REPEAT);
				paint.setShader(shader);
			}
			path.reset();
			path.moveTo(pts[0], pts[1]);
			for (int i = 0; i < nCount / 2; i++) {
				path.lineTo(pts[i * 2], pts[i * 2 + 1]);
			}
			path.close();
			canvas.drawPath(path, paint);
			paint.reset();
		}
	}
	
	
}
