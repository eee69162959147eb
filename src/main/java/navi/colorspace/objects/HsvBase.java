package navi.colorspace.objects;

import java.awt.Color;
import java.awt.Component;

import navi.colorspace.HsvSpace;

/**
 * Basic Layout of a little gradient canvas<br>
 * for text and image representing
 */
public class HsvBase extends GradientBase {
	public HsvBase (Component gradient, Color[] array, int size, int font,
			float cont) {
		super(gradient, array, size, font, cont );
	}

	/**
	 * Supplies HsvSpace as the blending space when buildGradient finds none set.
	 */
	public void setSpace() {
		setSpace(new HsvSpace());
	}
}
/* HsvBase.java */
