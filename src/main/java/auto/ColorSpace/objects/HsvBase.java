/*
 * Gradient settings whose top-to-bottom interpolation runs in HsvSpace, created the first time
 * buildGradient finds no space set.
 */
package auto.ColorSpace.objects;

import auto.ColorSpace.HsvSpace;

import java.awt.Color;

public class HsvBase extends GradientBase{

public HsvBase( Color[] colors, int fontSize, int fontStyle,float contrast){
	super(colors, fontSize,fontStyle,contrast);
	}

	void setSpace(){setSpace(new HsvSpace());}
}
