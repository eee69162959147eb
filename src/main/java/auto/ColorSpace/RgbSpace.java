package auto.ColorSpace;

/**
 * Definition des RGB Farbraumes.
 */
public class RgbSpace extends BaseSpace {

  public RgbSpace(){
    super();
    // Each RGB component uses the full byte range 0..255.
    schieb=6;
    FirstMax=LastMax=MiddleMax=RGB_MAX;
  }

	/**
	 * liefere aus dem RGB-Vektor 32-bit Format
	 *
	 * @param val[] der RGB-Vektor [4](R,G,B,Alpha)
	 *
	 * @return Farbwert fuer java.awt.Graphics
	 */
	public int toRgb(int val[]) {
		// Packed without masking; each component must already lie in 0..255 or it spills into the
		// neighbouring channel.
		final int rgbwert=(val[3]<<24)|(val[0]<<16)|
			(val[1]<<8)|val[2];	// 0xaarrggbb
		return(rgbwert);
	}

	/**
	 * liefere aus dem 32-bit Format des RGB-Raumes einen RGB-Vektor
	 *
	 * @param rgb der Farbwert aus java.awt.Graphics
	 * @param val[] der RGB-Vektor [4](R,G,B,Alpha)
	 *
	 * @see toSpace
	 */
	public void toSpace(int rgb,int val[]) {
		val[0]=(rgb>>16)&0xff;	// R
		val[1]=(rgb>>8)&0xff;	// G
		val[2]=rgb&0xff;		// B

		val[3]=(rgb>>24)&0xff;	// Alpha
	}	// toSpace
}
