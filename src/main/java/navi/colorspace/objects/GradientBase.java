package navi.colorspace.objects;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

import navi.colorspace.BaseSpace;

/**
 * Basic Layout of a little gradient canvas<br>
 * for text and image representing
 */
public abstract class GradientBase {

  /**
   * Holds a 1 x SIZE pixel column blended from Farben[0] (top) to Farben[1] (bottom). Farben also
   * holds background, text, alternative text and bottom text colours at indices 2 to 5.
   */
  private BaseSpace          space;
  private int                pixels[];
  private int   			     lowPixel[];
  private float              Kontrast[] =
    new float[] {
      0.1F, 0.3F, 0.1F, 0.3F, 1, -0.3F, -0.1F, -0.3F, -0.1F
    };
  /**
   * 512 pixels; the top and bottom images get 256 each.
   */
  protected final int        SIZE = 512;
  private Image              gradientImage;
  private Image              topImage;
  private Image  			 lowImage;
  private Color        	     Farben[];
  private int                fontStyle;
  private int                fontSize;
  private Component   	     cmp;
  private float              contrast;

  /**
   * Look for pixels in the color space and organize some copies
   */
  public GradientBase(Component c, Color[] array, int size, int font,
    float cont)
  {
    // size sets the font size and font the font style. createImage comes last because it needs
    // cmp, Farben and both arrays.
    cmp = c;
    Farben = array;
    fontStyle = font;
    fontSize = size;
    contrast = cont;
    pixels = new int[SIZE];
    lowPixel = new int[ SIZE / 2 ];
    createImage();
  }

  /**
   * Used inern
   */
  private void createImage() {
    // pixels must be filled before the image sources wrap them.
    setGradient(Farben);
    gradientImage = cmp
      .createImage(new MemoryImageSource(1, SIZE, pixels, 0, 1));
    // Uses the first 256 entries of the same pixels array.
    topImage = cmp
      .createImage(new MemoryImageSource(1, SIZE / 2, pixels, 0, 1));

    // The bottom image needs its own array holding entries 256..511.
    int i = SIZE / 2;

    while(i-- > 0){
    	lowPixel[ i ] = pixels[ i + SIZE / 2 ];
    }
    lowImage = cmp
    .createImage(new MemoryImageSource(1, SIZE / 2, lowPixel, 0, 1));
    while(lowImage == null){};
    while(lowImage.getWidth( cmp ) <= 0
    		 || lowImage.getHeight( cmp ) <= 0){};
  }

  /**
   * getImage()
   *
   * @return Image
   */
  public Image getImage() {
    return gradientImage;
  }
  /**
   * getTopImage()
   *
   * @return Image of top
   */
  public Image getTopImage() {
    return topImage;
  }
  /**
   * getLowImage()
   *
   * @return Image of bottom
   */
  public Image getLowImage() {
    return lowImage;
  }

  /**
   * Giving information about the displaying of text
   */
  public int getFontStyle() {
    return fontStyle;
  }

  /**
   * Giving information about the displaying of text
   */
  public void setFontStyle(int f) {
    fontStyle = f;
  }

  /**
   * Giving information about the displaying of text
   */
  public int getFontSize() {
    return fontSize;
  }

  /**
   * Giving information about the displaying of text
   */
  public void setFontSize(int f) {
    fontSize = f;
  }

  /**
   * Giving information about the top color
   */
  public Color getTopColor() {
    return Farben[0];
  }
  /**
   * Giving information about the bottom color
   */
  public Color getBottomColor() {
    return Farben[1];
  }

  /**
   * Giving information about the background color
   */
  public Color getBackground() {
    return Farben[2];
  }

  /**
   * Giving information about the normal text color
   */
  public Color getTextColor() {
    return Farben[3];
  }

  /**
   * Giving information about the alternative text color - see TextColor
   */
  public Color getAltTextColor() {
    return Farben[4];
  }

  /**
   * Giving information about the bottom text color
   */
  public Color getBottomTextColor() {
    return Farben[5];
  }

  /**
   * Setting an array of colors for the gradient
   */
  public void setColors(Color colors[]) {
    // Copies into the existing array, so the caller's array is not kept, then recomputes pixels
    // and rebuilds the three images.
    Farben[5] = colors[5];
    Farben[4] = colors[4];
    Farben[3] = colors[3];
    Farben[2] = colors[2];
    Farben[1] = colors[1];
    Farben[0] = colors[0];
    createImage();
  }

  /**
   * Returns an array for the gradient colors
   */
  public Color[] getColors() {
    // Returns the live array; changes to it affect this gradient.
    return Farben;
  }

  /**
   * Returns an array of ints which represented the color in pixel
   */
  public int[] getPixel() {
    return pixels;
  }

  /**
   * Getting gradients size
   */
  public final int getSize() {
    return SIZE;
  }

  /**
   * Getting gradients color by an index
   */
  public Color getColor(int k) {
    return Farben[k];
  }

  /**
   * Setting a gradients color by an index
   */
  public void setColor(int k, Color f) {
    Farben[k] = f;
  }

  /**
   * Calculating the gradient by filling the int array 'pixels'
   */
  public void setGradient(Color[] colorArray) {
    // Adopts the given array itself, not a copy, and recomputes pixels.
    Farben = colorArray;
    buildGradient();
  }

  /**
   * Blending routine for HSV and HMV
   */
  public void setSpace(BaseSpace bSpace) {
    space = bSpace;
  }
  /**
   * Blending routine internal
   */
  public BaseSpace getSpace() {
    return space;
  }
  /**
   * Returning how strong the text displayed will be
   */
  public float getContrast() {
    return contrast;
  }
  /**
   * Getting back component
   */
  public Component getComponent(){
    return cmp;
  }
  /**
   * Calculating the gradient by filling the int array 'pixels'
   */
  public void buildGradient() {
    // The colour space is created lazily by the subclass on first build, which happens inside the
    // constructor.
    if (getSpace() == null) {
      setSpace();
    }

    int index;
    int Colors[];
    int Start[] = new int[4];
    int Ende[] = new int[4];
    int lastPos = SIZE - 1;

    int begin = Farben[0].getRGB();
    int end = Farben[1].getRGB();

    getSpace().toSpace(begin, Start);
    getSpace().toSpace(end, Ende);
    index = lastPos + 1;

    // index runs 511 down to 0, weighting index/511 toward Ende: pixel 0 is the start colour,
    // pixel 511 the end colour. Example at index 256, 0 to 255: (65280+255)/511 = 128.
    while (index-- > 0) {
      // A fresh array for each pixel, because HsvSpace.toRgb writes the wrapped hue back into it.
      Colors = new int[4];
      // Channel 0 goes through getFirst so hue spaces can blend across the wrap point.
      Colors[0] = getSpace().getFirst(Ende[0], Start[0], index, lastPos);
      Colors[1] = (Ende[1] * index
                   + Start[1] * (lastPos - index)
                   + (lastPos / 2)) / lastPos;
      Colors[2] = (Ende[2] * index
                   + Start[2] * (lastPos - index)
                   + (lastPos / 2)) / lastPos;
      Colors[3] = (Ende[3] * index
                   + Start[3] * (lastPos - index)
                   + (lastPos / 2)) / lastPos;

      getSpace().toRgb(Colors);
      pixels[index] = getSpace().toRgb(Colors);
    }
  }

  public abstract void setSpace();

}

/* GradientBase.java */
