/*
 * Gradient settings whose top-to-bottom interpolation runs in HmvSpace, created the first time
 * buildGradient finds no space set.
 */
package auto.ColorSpace.objects;

import auto.ColorSpace.HmvSpace;

import java.awt.Color;

public class HmvBase extends GradientBase{

public HmvBase(Color[] colors, int fontSize, int fontStyle,float contrast){
	super(colors,fontSize, fontStyle, contrast);
	}

	void setSpace(){setSpace(new HmvSpace());}

}
