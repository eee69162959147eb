/*
 * Fills the gradient's pixel buffer with a blend running from colors[0] at index 0 to colors[1] at
 * index SIZE - 1; only these two colours are read. The blend is worked out in the base class's
 * colour space, which is set to RgbSpace on first use.
 */
package navi.colorspace.objects;

import java.awt.Color;
import java.awt.Component;

import navi.colorspace.RgbSpace;

/** ColorSpace RGB

**/

//================================================================================
public class RgbBase extends GradientBase
{
    // Konstruktor -----------------------------------------------------------------------------
	public RgbBase(Component component, Color[] colors, int size, int flag, float contrast)
	//------------------------------------------------------------------------------------------
	{
	    super(component, colors, size, flag, contrast);
	}
	
	// setGradient -----------------------------------------------------------------------------
	public void setGradient(Color[] colors)
	//------------------------------------------------------------------------------------------
	{
		// The space is created only when none is set, so a space put in place before the first
		// call is kept.
		if (getSpace() == null)
			setSpace(new RgbSpace());
				
		int i;

		int zahl = SIZE;				// Anzahl der Farbstufen, hier 512
		int R = zahl - 1;
		int x0[] = new int[4];
		int x1[] = new int[4];
		int x2[] = new int[4];

		int z0 = colors[0].getRGB();
		int z1 = colors[1].getRGB();
		
		getSpace().toSpace(z0, x0);
		getSpace().toSpace(z1, x1);
		
		int[] buffer = getPixel();
		
		// Ein Hilfsarray mit den Farbwerten fuer das Repaint.
		for (i = R + 1; i-- > 0;)
		{	// first component is calculated separately:
			x2[0] = getSpace().getFirst(x1[0], x0[0], i, R);

			// the rest:
			x2[1] = (x1[1] * i + x0[1] * (R - i) + R/2) / R;
			x2[2] = (x1[2] * i + x0[2] * (R - i) + R/2) / R;
			x2[3] = (x1[3] * i + x0[3] * (R - i) + R/2) / R;
			
			buffer[i] = getSpace().toRgb(x2);
		}
	}

    public void setSpace()
	// Farbraum wird in setGradient gesetzt ----------------------------------------------------
	{
	}

}
//================================================================================
