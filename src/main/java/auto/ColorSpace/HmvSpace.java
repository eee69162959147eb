package auto.ColorSpace;

/**
 * Definition des HMV (Hue Minimum Value) Farbraumes.
 */
public class HmvSpace extends HueSpace {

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

		int HmvSpaceDef;	// interpolierter Ausgabewert

		// beide Werte ungueltig ==> Weissgrau
		if (max==H_UNDEF) {	// max fehlt ==> Ausgabe ist ScrX0
			// A grey end (H_UNDEF) takes the other hue for the whole range; two grey ends give
			// H_UNDEF.
			HmvSpaceDef=min;
		} else if (min==H_UNDEF) {	// min fehlt ==> Ausgabe ist SCRXm
			HmvSpaceDef=max;
		} else {
			// liegt die Differenz innerhalb eines halben Umlaufs,
			// wird sie um einen ganzen Umlauf verlaengert
			max-=min;
			// Unlike HueSpace, a difference under half a turn is moved by a full turn against its
			// sign, so the longer way round is taken. Example min=1024, max=2048, x=2, dist=4: max
			// becomes -5120, 1024-2560 = -1536, wrapped to 4608.
			if (max>=0 && max<GRUEN_GRAD) {
				max-=U_BYTE2*6;
			} else if (max>-GRUEN_GRAD && max<0) {
				max+=U_BYTE2*6;
			}
			// pruefe auf mehr als 6 bzw. weniger als 0 HDU
			HmvSpaceDef=min+max*(dist-x)/dist;

			// Wraps into 0..6144; 6144 itself is left as is.
			while (HmvSpaceDef>U_BYTE2*6) {
				HmvSpaceDef-=U_BYTE2*6;
			}

			while (HmvSpaceDef<0) {
				HmvSpaceDef+=U_BYTE2*6;
			}
		}
		return(HmvSpaceDef);
	}	// getFirst

	/**
	 * liefere aus dem HmvSpaceDef-Vektor (Hue Minimum Value) 32-bit Format
	 *
	 * @param val[] der HMV-Vektor [4](HUE,MIN,MAX,Alpha)
	 *
	 * @return Farbwert fuer java.awt.Graphics
	 */
	public int toRgb(int val[]) {

		int help;	// fuer richtgen Bereich sorgen
		int quer;	// Querschnittswert genormt (0..1)
		int mmmin,mmmax;	// Min/Max-Wert
		int rgbwert;	// interpolierter Farbwert fuer Rueckgabe
		int alpha;	// Alphawert in 0xaarrggbb

		/* Interpolation der Werte zum Farbwert
		- es muss unterschieden werden, ob interpoliert wird oder nicht
		- wenn Grauwert, auf max setzen
		*/

		// Grenzen setzen
		val[3]=val[3]<transMin?transMin:(val[3]>transMax?transMax:val[3]);
		alpha=val[3]<<24;
		mmmax=val[2]<0?0:(val[2]>RGB_MAX?RGB_MAX:val[2]);
		// max is clamped to 0..255 and min to 0..max, so min never exceeds max.
		mmmin=val[1]<0?0:(val[1]>mmmax?mmmax:val[1]);
		help=val[0]; // HUE-Wert

		// Max=Min ist Weiss/Grauwert, Alpha bei Grauwert wird ignoriert
		if (help!=H_UNDEF && mmmin<mmmax) {
			// setColor gives 0..1024 and sets the channel positions; the product divided by 1024
			// is the middle channel's rise over min. Example max=200, min=100, setColor 512:
			// (51200+512)/1024 = 50, plus 100 gives 150.
			help=(mmmax-mmmin)*setColor(help);		// normieren auf Max-Min
			quer=(help+U_BYTE2/2)/U_BYTE2;	// kaufm. runden
			quer+=mmmin;			// Minimalwert dazu
			// Grauwertbereich festlegen
			quer=(quer<mmmin?mmmin:(quer>mmmax?mmmax:quer));

			rgbwert=alpha|(mmmax<<pMaxCol)|(quer<<pMidCol)|(mmmin<<pMinCol);
		} else {
			// Grauwert aus dem Maximum
			rgbwert=alpha|((0xff&mmmax)<<16)|((0xff&mmmax)<<8)|(0xff&mmmax);
		}
		return(rgbwert);
	}	// toRgb

	/**
	 * liefere aus dem 32-bit Format des RGB-Raumes einen HmvSpaceDef-Vektor (Hue Minimum Value)
	 *
	 * @param rgb der Farbwert aus java.awt.Graphics
	 * @param val[] der HMV-Vektor [4](HUE,MIN,MAX,Alpha)
	 *
	 * @see toSpace
	 */
	public void toSpace(int rgb,int val[]) {
		int rot,gruen,blau;	// Farbanteile
		int MinValDef,MaxValDef;		// Farbwerte fuer Berechnungen

		rot=(rgb>>16)&0xff;	// R
		gruen=(rgb>>8)&0xff;	// G
		blau=(rgb)&0xff;	// B

		val[3]=(rgb>>24)&0xff;	// Alpha

		// MinVal, MaxVal
		MinValDef=(rot<gruen?rot:gruen);
		MinValDef=(blau<MinValDef?blau:MinValDef);
		MaxValDef=(rot>gruen?rot:gruen);
		MaxValDef=(blau>MaxValDef?blau:MaxValDef);	// Max

		val[2]=MaxValDef;	// MAX
		val[1]=MinValDef;	// MIN
		// Unlike HSV, min and max are stored unscaled.
		val[0]=getHue(MinValDef,MaxValDef,rot,gruen,blau);	// HUE
	}	// toSpace
}
