package auto.ColorSpace;

/**
 * Definition des HDU (Hue Degree Unit) Farbraumes, Basis der Hue-Farbraeume.
 */
public abstract class HueSpace extends BaseSpace {
	/**
	 * Hue circle runs 0..6144 with 1024 per sector; the primaries sit at 1024, 3072 and 5120.
	 */
	protected final int ROT_GRAD=1024;					// rot
	protected final int GRUEN_GRAD=3072;				// gruen
	protected final int BLAU_GRAD=5120;				// blau
	protected int pMaxCol,pMidCol,pMinCol;
	protected final int U_BYTE2=1024;	// Umfang eines Farbabschnitts
	protected final int HUE_NORM=10;	// Bitschiebung fuer U_BYTE2
	/**
	 * Marks grey; it lies outside the hue range, so it cannot collide with a real hue.
	 */
	public final int H_UNDEF=-32001;	// Farbton undefiniert
	public HueSpace(){
		super();
		FirstMax=U_BYTE2*6;
	}
	/**
	 * liefere fuer eine fliessende Interpolation eines angegebenen X-Wertes
	 * und der Werte fuer X=0 und X=max den entsprechenden Ausgabewert
	 *
	 * @param min der X0-Wert
	 * @param max der Xmax-Wert
	 * @param x der Interpolationswert zwischen 0 und max, der Faktor fuer max-X
	 * @param dist der Wert fuer max
	 *
	 * @return interpolierter Zwischenwert
	 */
	public int getFirst(int min,int max,int x,int dist) {

		int HDUDef;	// interpolierter Ausgabewert

		if (max==H_UNDEF) { // beide Werte ungueltig ==> Weissgrau - max fehlt ==> Ausgabe ist ScrX0
			HDUDef=min;
		} else if (min==H_UNDEF) { // min fehlt ==> Ausgabe ist SCRXm
			HDUDef=max;
		} else {
			// saemtlicher Farbfluss laeuft rechtsdrehend (HDU)
			max-=min;
			// Takes the shorter way round. Example min=5632, max=1024: the difference -4608
			// becomes 1536; at x=dist/2 the result is 6400, wrapped to 256.
			if (max<-GRUEN_GRAD) {
				max+=U_BYTE2*6;		// pruefe auf weniger als einen halben Umlauf
			} else if (max>GRUEN_GRAD) {
				max-=U_BYTE2*6;		// pruefe auf mehr als einen halben Umlauf
			}
			// x=0 returns max and x=dist returns min; integer division truncates toward zero.
			HDUDef=min+max*(dist-x)/dist;	// interpolierter HueSpaceDef-Wert

			while (HDUDef>U_BYTE2*6) {
				HDUDef-=U_BYTE2*6;
			}

			while (HDUDef<0) {
				HDUDef+=U_BYTE2*6;
			}
		}
		return(HDUDef);
	}	// getFirst
	/**
	 * liefere den Farbton in HUE
	 *
	 * @param minval niedrigster Farbwert (B, G oder R)
	 * @param maxval hoechster Farbwert (B, G oder R)
	 * @param rot Anteil des Rot-Kanals
	 * @param gruen Anteil des Gruen-Kanals
	 * @param blau Anteil des Blau-Kanals
	 *
	 * @return Farbton HUE
	 */
	protected int getHue(int minval,int maxval,int rot,int gruen,int blau) {
		int quer;		// Hilfsmerker

		if (minval==maxval) {	// keine SA, alles Grau, NUE ist Quatsch
			return(H_UNDEF);
		}

		// Blue is tested first, so ties with blue as the minimum fall into the red-green sector.
		if (minval==blau) {	// zwischen rot und gruen
			if (gruen>=rot) {
				// The subtraction binds tighter than >>, so half of (max-min) is added for
				// rounding. Example r=g=255, b=0: 3072-1024 = 2048.
				quer=GRUEN_GRAD-(((rot-minval)<<HUE_NORM)
					+(maxval-minval>>1))/(maxval-minval);
			} else {
				quer=ROT_GRAD+(((gruen-minval)<<HUE_NORM)
					+(maxval-minval>>1))/(maxval-minval);
			}
		} else if (minval==rot) {	// zwischen gruen und blau
			if (gruen>=blau) {
				quer=GRUEN_GRAD+(((blau-minval)<<HUE_NORM)
					+(maxval-minval>>1))/(maxval-minval);
			} else {
				quer=BLAU_GRAD-(((gruen-minval)<<HUE_NORM)
					+(maxval-minval>>1))/(maxval-minval);
			}
		} else {	// gruen==minval, zwischen blau und rot
			if (rot>=blau) {
				quer=ROT_GRAD-(((blau-minval)<<HUE_NORM)
					+(maxval-minval>>1))/(maxval-minval);
			} else {
				quer=BLAU_GRAD+(((rot-minval)<<HUE_NORM)
					+(maxval-minval>>1))/(maxval-minval);
			}
		}
		return(quer);
	}	// getHue
	/**
	 * liefere den Farbwert im Umlauf als fortlaufend HSV-Wert
	 * Voraussetzungsgleichung HUE liegt im Bereich 0 bis 6 * U_BYTE2
	 * und setze pMinCol, pMidCol und pMaxCol
	 *
	 * @param val der Farbton (HUE)
	 *
	 * @return Abstand des Farbtons zur Bereichsgrenze (0..U_BYTE2)
	 */
	protected int setColor(int val) {
		// Returns the distance to the nearest primary (0..1024) and sets pMaxCol, pMidCol and
		// pMinCol; callers must use these before the next setColor call.
		int color;

		if (val==H_UNDEF) {	// Weissgrau
			return(0);
		}

		// entstehen negative Winkel, werden sie auf positives Mass gestellt
		while (val>FirstMax) {
			val-=FirstMax;
		}
		while (val<FirstMin) {
			val+=FirstMax;
		}

		// aktuellen Farbstrahlbereich feststellen:
		if (val<=2*ROT_GRAD) {	// max ist rot
			if (val<=ROT_GRAD) {		// max ist rot, min ist gruen
				color=ROT_GRAD-val;
				pMinCol=8;
				pMidCol=0;pMaxCol=16;
			} else {				// max ist rot, min ist blau
				color=val-ROT_GRAD;
				pMinCol=0;
				pMidCol=8;pMaxCol=16;			}
		} else if (val<=GRUEN_GRAD+ROT_GRAD) {	// max ist gruen
			if (val<=GRUEN_GRAD) {	// max ist gruen, min ist blau
				color=GRUEN_GRAD-val;
				pMinCol=0;
				pMidCol=16;pMaxCol=8;
			} else {				// max ist gruen, min ist rot
				color=val-GRUEN_GRAD;
				pMinCol=16;
				pMidCol=0;pMaxCol=8;
			}
		} else if (val<=BLAU_GRAD) {	// max ist blau, min ist rot
			color=BLAU_GRAD-val;
			pMinCol=16;
			pMidCol=8;pMaxCol=0;
		} else {				// max ist blau, min ist gruen
			color=val-BLAU_GRAD;
			pMinCol=8;
			pMidCol=16;pMaxCol=0;
		}

		return(color);	// HDU-Wert

	}	// setColor

}	// HueSpace
