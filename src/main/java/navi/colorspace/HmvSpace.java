/*
 * Hue space whose slot 0 holds hue, slot 1 the smallest RGB component (whiteness), slot 2 the
 * largest component (brightness) and slot 3 alpha. toSpace fills the slots using getHue. toRgb
 * rebuilds packed ARGB through setColor, whose channel shift fields must be set in the same call
 * before packing.
 */
package navi.colorspace;

public class HmvSpace extends HueSpace {

  public HmvSpace() {
    super();
  }

  public int toRgb(int sCol[]) {
    int  A;

    sCol[3] = (sCol[3] < 0) ? 0 : ((sCol[3] > RGB_MAX) ? RGB_MAX : sCol[3]);
    A = sCol[3] << 24;          /** Alpha Value */

    int Braw;
    int B;

    Braw = sCol[2];
    B = (Braw < 0) ? 0 : ((Braw > RGB_MAX) ? RGB_MAX : Braw);   // brightness

    int Wraw;
    int W;

    Wraw = sCol[1];
    // Whiteness is clamped to 0..B so the middle channel computed below stays between W and B.
    W = (Wraw < 0) ? 0 : ((Wraw > B) ? B : Wraw);               // amount of whiteness

    int Hraw;

    Hraw = sCol[0];

    // An undefined hue, or no spread between brightness and whiteness, gives a grey of level B.
    if (Hraw == H_UNDEF || B <= W) {      /** Undefined Hue */
      return A | ((B & 0xFF) << 16)
             | ((B & 0xFF) << 8)
             | (B & 0xFF);      /** Greyvalue */
    }

    int Col;

    Col = setColor(Hraw);

    // The middle channel is W plus dH/1024 of the spread, rounded. For example, hue 1536 gives dH
    // 512, and with B 200 and W 40 this yields 120, so the result is red 200, green 120, blue 40.
    Col *= (B - W);
    Col += U_BYTE2 / 2;

    int SchWei = (Col / U_BYTE2) + W;

    if (SchWei < W) {
      SchWei = W;
    } else if (SchWei > B) {
      SchWei = B;
    }

    return (A | (B << pMaxCol) | (SchWei << pMidCol) | (W << pMinCol));
  }

  public void toSpace(int rgbCol, int sCol[]) {
    int r, g, b;
    int min = RGB_MAX;
    int max = 0;

    r = (rgbCol >> 16) & 0xFF;
    g = (rgbCol >> 8) & 0xFF;
    b = rgbCol & 0xFF;
    sCol[3] = (rgbCol >> 24) & 0xFF;

    min = (r < g) ? r : g;
    min = (b < min) ? b : min;

    max = (r > g) ? r : g;
    max = (b > max) ? b : max;

    sCol[2] = max;
    sCol[1] = min;
    sCol[0] = getHue(min, max, r, g, b);
  }

  public int getFirst(int sIst, int sSoll, int AA, int Summ) {
    int bew = sIst;

    if (sSoll == H_UNDEF) {
      return sIst;
    } else if (sIst == H_UNDEF) {
      return sSoll;
    } else {
      int diff = sSoll - sIst;

      if (diff >= 0 && diff < 3 * ROT_GRAD) {
        diff -= FirstMax;
      } else if (diff > -3 * ROT_GRAD && diff < 0) {
        diff += FirstMax;
      }

      bew += ((diff) * (Summ - AA) / (Summ));

      while (bew > FirstMax) {
        bew = bew - FirstMax;
      }

      while (bew < FirstMin) {
        bew = bew + FirstMax;
      }

      return bew;
    }
  }
}

/* HmvSpace.java */
