package navi.colorspace;

/**
 * The abstract class
 */

public abstract class BaseSpace {

  public final int LUMA_GREEN = 9;  //3 * 3
  public final int LUMA_BLUE = 2;
  public final int LUMA_RED = 5;
  public final int SCHIEB = 4;

  final static int RGB_MAX = 255;

  /**
   * all about Space
   */
  protected int schieb;
  protected int FirstMax;
  protected int MiddleMax;
  protected int LastMax;
  protected int FirstMin;
  protected int MiddleMin;
  protected int LastMin;
  protected int transMin;
  protected final int transMax = RGB_MAX;

  /**
   * Minima start at 0; each subclass sets the maxima it needs.
   */
  public BaseSpace() {
    schieb = 2;
    LastMin = 0;
    MiddleMin = 0;
    FirstMin = 0;
  }

  /**
   * Generates new Color structure
   */
  public int[] neuStruct() {
    return new int[4];
  }

  /**
   * Transform Color into common format
   */
  public abstract void toSpace(int rgbCol, int sCol[]);

  /**
   * Transform common format pixel into a new RGB value
   */
  public abstract int toRgb(int sCol[]);

  /**
   * Weighted blend rounded to nearest: AA of Summ parts from sIst, the rest from sSoll. Example
   * sIst=100, sSoll=200, AA=1, Summ=4 gives (100+600+2)/4 = 175. Summ must not be 0.
   */
  public int getFirst(int sIst, int sSoll, int AA, int Summ) {
    return (sIst * AA + sSoll * (Summ - AA) + Summ / 2) / Summ;
  }

  /**
   * Clamps to the byte range 0..255.
   */
  public int getRgbLimit(int val) {
    if (val < 0) {
      return 0;
    } else if (val > RGB_MAX) {
      return RGB_MAX;
    }
    return val;
  }

}

/* BaseSpace.java */
