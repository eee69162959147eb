/*
 * Hue arithmetic shared by HsvSpace and HmvSpace on an integer circle of 6144 steps, with red at
 * 1024, green at 3072 and blue at 5120. getHue maps min, max and RGB to a position on the circle.
 * setColor maps a position back to its distance from the sector's primary and records which
 * channel is largest, middle and smallest. getFirst blends two hues along the shorter arc.
 */
package navi.colorspace;

public abstract class HueSpace extends BaseSpace {

  /**
   * Gradients for Hue
   */
  protected final int ROT_GRAD = 1024;
  protected final int GRUEN_GRAD = ROT_GRAD * 3;
  protected final int BLAU_GRAD = ROT_GRAD * 5;
  protected final int U_BYTE2 = 1024;
  protected final int HUE_NORM = 10;

  /**
   * Sentinel for achromatic colors, far outside the 0..6144 hue range.
   */
  public final int H_UNDEF = -32001;

  /**
   * Bit shifts (16 red, 8 green, 0 blue) written by setColor and read by the subclasses' toRgb
   * right after it.
   */
  protected int pMaxCol;
  protected int pMidCol;
  protected int pMinCol;

  public HueSpace() {
    super();

    FirstMax = BLAU_GRAD + ROT_GRAD;
  }

  protected int setColor(int Hraw) {
    int dH;
    int H = Hraw;

    if (H == H_UNDEF) {
      return 0;
    }

    while (H > FirstMax) {
      H = H - FirstMax;
    }

    while (H < FirstMin) {
      H = H + FirstMax;
    }

    // The circle splits into six 1024-wide sectors. For example, H 1536 lies past red toward
    // green, so red is largest, green middle and blue smallest, with dH 512.
    if (H <= 2 * ROT_GRAD) {
      if (H <= ROT_GRAD) { //Rot mit blau übergang
        dH = ROT_GRAD - H;
        pMinCol = 8;
        pMidCol = 0;
        pMaxCol = 16;
      } else {                  //Rot mit grün übergang
        dH = H - ROT_GRAD;
        pMinCol = 0;
        pMidCol = 8;
        pMaxCol = 16;
      }
    } else if (H <= 4 * ROT_GRAD) {
      if (H <= GRUEN_GRAD) {  //grün mit rot übergang
        dH = GRUEN_GRAD - H;
        pMinCol = 0;
        pMidCol = 16;
        pMaxCol = 8;
      } else {                  //grün mit blau übergang
        dH = H - GRUEN_GRAD;
        pMinCol = 16;
        pMidCol = 0;
        pMaxCol = 8;
      }
    } else if (H <= BLAU_GRAD) {      //Blau mit grün übergang
      dH = BLAU_GRAD - H;
      pMinCol = 16;
      pMidCol = 8;
      pMaxCol = 0;
    } else {                  //Blau mit rot übergang
      dH = H - BLAU_GRAD;
      pMinCol = 8;
      pMidCol = 16;
      pMaxCol = 0;
    }

    return dH;
  }

  protected int getHue(int min, int max, int r, int g, int b) {
    int ZK, H;
    int dot = 0;

    if (min == max) {
      return H_UNDEF;
    }

    if (min == b) {
      if (g >= r) {
        ZK = r - min;
        // The mid-minus-min share of the spread is scaled to 0..1024 with rounding. For 200, 120,
        // 40 that is (80 << 10 + 80) / 160 = 512, so H is 1536.
        ZK = ZK << HUE_NORM; //spread values
        dot = max - min;
        ZK += (dot / 2);
        ZK = ZK / dot;
        H = GRUEN_GRAD - ZK;
      } else {
        ZK = g - min;
        ZK = ZK << HUE_NORM; //spread values
        dot = max - min;
        ZK += (dot / 2);
        ZK = ZK / dot;
        H = ROT_GRAD + ZK;
      }
    } else if (min == r) {
      if (g >= b) {
        ZK = b - min;
        ZK = ZK << HUE_NORM; //spread values
        dot = max - min;
        ZK += (dot / 2);
        ZK = ZK / dot;
        H = GRUEN_GRAD + ZK;
      } else {
        ZK = g - min;
        ZK = ZK << HUE_NORM; //spread values
        dot = max - min;
        ZK += (dot / 2);
        ZK = ZK / dot;
        H = BLAU_GRAD - ZK;
      }
    } else {
      if (r >= b) {
        ZK = b - min;
        ZK = ZK << HUE_NORM; //spread values
        dot = max - min;
        ZK += (dot / 2);
        ZK = ZK / dot;
        H = ROT_GRAD - ZK;
      } else {
        ZK = r - min;
        ZK = ZK << HUE_NORM; //spread values
        dot = max - min;
        ZK += (dot / 2);
        ZK = ZK / dot;
        H = BLAU_GRAD + ZK;
      }
    }

    return H;
  }

  public int getFirst(int sIst, int sSoll, int AA, int Summ) {
    int bew = sIst;

    if (sSoll == H_UNDEF) {
      return sIst;
    } else if (sIst == H_UNDEF) {
      return sSoll;
    } else {
      int diff = sSoll - sIst;

      // A difference beyond half the circle is wrapped so the blend takes the shorter way. From
      // 5800 toward 500 the step becomes 844, and the full step lands on 6644, which wraps to 500.
      if (diff < -3 * ROT_GRAD) {
        diff += FirstMax;
      } else if (diff > 3 * ROT_GRAD) {
        diff -= FirstMax;
      }

      // Moves the fraction (Summ - AA) / Summ of the way toward sSoll, so AA equal to Summ keeps
      // sIst.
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

/* HueSpace.java */
