package auto.ColorSpace;

/**
 * Basisklasse fuer Farbraumableitungen. Sie definiert die
 * Methoden, die alle Farbraeume konvertieren muessen.
 *
 */
public abstract class BaseSpace {

	// Parameter fuer Luma-Berechnung
	public final int LUMA_GREEN=9;	// Teiler fuer Gruen
	public final int LUMA_BLUE=2;		// Teiler fuer Blau
	public final int LUMA_RED=5;		// Teiler fuer Rot
	public final int SCHIEB=4;			// Bitschiebung
	static final int RGB_MAX=255;		// Maximalwert

	protected int schieb=2;					// Bitschiebung fuer
	// Farbraumauswahl
	protected int FirstMax;					// Maximum ohne Alpha
	protected int MiddleMax;				// Maximum ohne Alpha
	protected int LastMax;					// Maximum ohne Alpha
	protected int FirstMin=0,MiddleMin=0,LastMin=0;		// Mindestwert
	protected final int transMax=RGB_MAX;

	protected final int transMin=0;

	public BaseSpace() {
	}


	/**
	 * der interpolierte Wert
	 *
	 * @param first der Startwert
	 * @param last der Endwert
	 * @param faktor interpolierte Wichtung
	 * @param divisor Teiler
	 *
	 * @return interpolierter Wert
	 */
	public int getFirst(int first,int last,int faktor,
		int divisor) {
		// Rounded weighted mean with weight faktor/divisor on first, e.g. (0,255,1,4) gives
		// (0+765+2)/4 = 191; divisor 0 throws ArithmeticException.
		return((first*faktor+last*(divisor-faktor)+divisor/2)/divisor);
	}

	/**
	 * Pruefe, ob der Wert ausserhalb dem Range liegt, bringe
	 * ihn gegebenenfalls auf den Rand zurueck
	 *
	 * @param pos der Wert, der geprueft wird
	 *
	 * @return Wert, der im Bereich liegt
	 */
	public int getRgbLimit(int pos) {
		// Clamps to 0..255; values already inside are returned unchanged.
		if (pos<0) {
			pos=0;
		} else
			if (pos>RGB_MAX) {
			pos=RGB_MAX;
			}
		return(pos);
	}

	/**
	 * Erzeuge ein neues int-Array mit 4 Elementen fuer Farbwerte
	 *
	 * @return Grundform des Arrays fuer Farbwerte
	 */
	public int[] neuStruct() {
		// Slot layout as in toSpace: three colour components, alpha at index 3.
		return(new int[4]);
	}

	/**
	 * Definiere, wie die Farbwerte in den eigenen Farbraum zu konvertieren sind
	 *
	 * @param color das 32-bit Format, wie es von java.awt.Graphics erwartet wird
	 * @param val der zu fuellende Vektor
	 *
	 * zu fuellende Positionen:<br>
	 *    [0] Red or Hue<br>
	 *    [1] Green or Saturation<br>
	 *    [2] Blue or Value<br>
	 *    [3] Alpha<br>
	 */
	abstract public void toSpace(int color,int val[]);

	/**
	 * Definiere, wie die Farbwerte in das 32-bit Format zu konvertieren sind
	 * @param val der bearbeitete Vektor
	 * @return das 32-bit Format, wie es von java.awt.Graphics erwartet wird
	 *
	 * @see toSpace(int, int[]) for position details
	 */
	abstract public int toRgb(int val[]);

}
