package navi.colorspace.objects;

import java.awt.Color;
import java.awt.Component;

import navi.colorspace.HmvSpace;

/**
 * Basic Layout of a little gradient canvas<br>
 * for text and image representing
 */
public class HmvBase extends GradientBase {
	public HmvBase(Component gradient, Color[] array, int size, int font,
			float cont) {
		super(gradient, array, size, font, cont);
	}

	/**
	 * Supplies HmvSpace as the blending space when buildGradient finds none set.
	 */
	public void setSpace() {
		setSpace(new HmvSpace());
	}
}
/* HmvBase.java */
