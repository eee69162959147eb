/*
 * Hue-saturation-value space with slot 0 hue, slot 1 saturation 0..255 relative to the largest
 * component, slot 2 that largest component and slot 3 alpha. toRgb turns saturation back into a
 * whiteness level, then builds the channels through setColor's shift fields as HmvSpace does.
 */
package navi.colorspace;

public class HsvSpace extends HueSpace {

  public HsvSpace() {
    super();

    LastMax = RGB_MAX;
    MiddleMax = RGB_MAX;
  }

  public int toRgb(int sCol[]) {
    int  A;

    sCol[3] = (sCol[3] < 0) ? 0 : ((sCol[3] > RGB_MAX) ? RGB_MAX : sCol[3]);
    A = sCol[3] << 24;          /** Alpha Value */

    int Braw;                   /** it's like V on the space of Alvy Ray Smith */
    int B;

    Braw = sCol[2];
    B = (Braw < 0) ? 0 : ((Braw > RGB_MAX) ? RGB_MAX : Braw);   // brightness
    int Hraw;

    Hraw = sCol[0];

    int Sraw;                   /** Saturation */
    int Sw;

    Sraw = sCol[1];
    Sw = RGB_MAX - Sraw;                                        // amount of whiteness

    int W;

    // Whiteness is (255 - S) * B / 255, rounded. For example, S 204 and B 200 give W 40.
    W = Sw * B;
    W += (RGB_MAX / 2);
    W /= RGB_MAX;

    if ((Hraw == H_UNDEF) || (W >= B) || (Sraw <= 0)) {                        // Hue undecided or saturation = 0
      return (A | ((B & 0xFF) << 16)
              | ((B & 0xFF) << 8)
              | (B & 0xFF));          /** Greyvalue */
    } else {
      int ZK;

      // Wraps the hue into 0..FirstMax and stores it back into the caller's array.
      while (Hraw > FirstMax) {
        Hraw = Hraw - FirstMax;
      }

      while (Hraw < 0) {
        Hraw = Hraw + FirstMax;
      }

      sCol[0] = Hraw;

      if (W < 0) {
        W = 0;
      }                         // limit of whiteness

      int Col;

      Col = setColor(Hraw);

      Col *= (B - W);
      Col += U_BYTE2 / 2;
      Col /= U_BYTE2;
      ZK = W + Col;             // limit of saturation

      if (ZK < W) {
        ZK = W;
      } else if (ZK > B) {
        ZK = B;
      }

      return (A | (B << pMaxCol) | (ZK << pMidCol) | (W << pMinCol));
    }
  }

  public void toSpace(int rgbCol, int sCol[]) {
    int r, g, b;
    int min, max;

    r = (rgbCol >> 16) & 0xFF;
    g = (rgbCol >> 8) & 0xFF;
    b = rgbCol & 0xFF;
    sCol[3] = (rgbCol >> 24) & 0xFF;

    min = (r < g) ? r : g;
    min = (b < min) ? b : min;

    max = (r > g) ? r : g;
    max = (b > max) ? b : max;

    sCol[2] = max;

    // Equal components, black included where max is 0, return here before the division by max
    // below.
    if (min == max) {
      sCol[1] = 0;
      sCol[0] = H_UNDEF;

      return;
    }

    // Saturation is (max - min) * 255 / max, rounded, so 200, 120, 40 gives 204.
    sCol[1] = ((max - min) * RGB_MAX);
    sCol[1] += (max >> 1);
    sCol[1] /= max;
    sCol[0] = getHue(min, max, r, g, b);
  }
}

/* HsvSpace.java */
