/*
 * Plain RGB space. toSpace splits the packed value into red, green, blue and alpha slots, and
 * toRgb packs them back without clamping or masking.
 */
package navi.colorspace;

public class RgbSpace extends BaseSpace {

  public RgbSpace() {
    super();

    schieb = 6;
    LastMax = RGB_MAX;
    MiddleMax = RGB_MAX;
    FirstMax = RGB_MAX;
  }

  public void toSpace(int rgbCol, int sCol[]) {
    sCol[0] = (rgbCol >> 16) & 0xFF;
    sCol[1] = (rgbCol >> 8) & 0xFF;
    sCol[2] = rgbCol & 0xFF;
    sCol[3] = (rgbCol >> 24) & 0xFF;
  }

  public int toRgb(int sCol[]) {
    return ((sCol[3] << 24) | (sCol[0] << 16) | (sCol[1] << 8) | sCol[2]);
  }
}

/* RgbSpace.java */
