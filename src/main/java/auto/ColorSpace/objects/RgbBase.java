/*
 * Gradient settings whose top-to-bottom interpolation runs in RgbSpace, created the first time
 * buildGradient finds no space set.
 */
package auto.ColorSpace.objects;

import auto.ColorSpace.RgbSpace;

import java.awt.Color;

public class RgbBase extends GradientBase{

public RgbBase(Color[] colors, int fontSize, int fontStyle, float contrast){
	super(colors, fontSize,fontStyle, contrast);
	}

void setSpace(){setSpace(new RgbSpace());}
}
