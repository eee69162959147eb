package auto.ColorSpace;

/**
 * Definition des HSV (Hue Saturation Value) Farbraumes.
 */
public class HsvSpace extends HueSpace {

  public HsvSpace(){
    super();
    MiddleMax=LastMax=RGB_MAX;
  }
	/**
	 * liefere aus dem HsvSpace-Vektor (Hue Saturation Value) 32-bit Format
	 *
	 * @param val[] der HSV-Vektor [4](HUE,SATURATION,VALUE,Alpha)
	 *
	 * @return Farbwert fuer java.awt.Graphics
	 */
	public int toRgb(int val[]) {
		int help;	// fuer richtgen Bereich sorgen
		int quers;	// Querschnittswert genormt (0..1)
		int quers1;	// Querschnittswert genormt (0..Farbmax)
		int mmmin,mmmax; // Min/Max-Wert
		int rgbwert;	// interpolierter Farbwert fuer Rueckgabe
		// Grenzen setzen
		val[3]=val[3]<0?0:(val[3]>RGB_MAX?RGB_MAX:val[3]);	// Alpha sowieso feststehend
		// Alphawert in 0xaarrggbb
		final int alpha=val[3]<<24;
		help=val[0]; // HUE-Wert

		mmmax=val[2]<0?0:(val[2]>RGB_MAX?RGB_MAX:val[2]);	// MAX-Wert (aus val[2]), Value begrenzt
		// min derives from saturation: max*(255-S)/255 rounded. Example max=200, S=128:
		// (25400+127)/255 = 100.
		mmmin=((mmmax*(RGB_MAX-val[1]))+RGB_MAX/2)/RGB_MAX;	// MIN-Wert
		// Max=Min ist Weiss/Grauwert, Alpha bei Grauwert wird ignoriert
		if (help!=H_UNDEF && mmmin<mmmax && val[1]>0) {
			// Brings the hue into 0..6144 before setColor.
			while (help>FirstMax) {
                            help-=FirstMax;
			}
			while (help<0) {
				help+=FirstMax;
			}
			val[0]=help;

			// Min pruefen
			mmmin=(mmmin<0?0:mmmin);
			quers1=(mmmax-mmmin)*setColor(help);		// normieren auf Max-Min
			// Adding 512 and shifting by 10 divides by 1024 rounding half up.
			quers1+=U_BYTE2/2;	// kaufm. runden
			quers1=quers1>>HUE_NORM;			// Normieren auf Max-Min
			quers=mmmin+quers1;			// Minimalwert dazu
			// Grauwertbereich festlegen
			quers=(quers<mmmin?mmmin:(quers>mmmax?mmmax:quers));

			rgbwert=alpha|(mmmax<<pMaxCol)|(quers<<pMidCol)|(mmmin<<pMinCol);
		} else {
			// Grauwert aus dem Maximum
			rgbwert=alpha|((0xff&mmmax)<<16)|
					((0xff&mmmax)<<8)|(0xff&mmmax);
		}
		return(rgbwert);
	}	// toRgb

	/**
	 * liefere aus dem 32-bit Format des RGB-Raumes einen HsvSpace-Vektor (Hue Saturation Value)
	 *
	 * @param rgb der Farbwert aus java.awt.Graphics
	 * @param val[] der HSV-Vektor [4](HUE,SATURATION,VALUE,Alpha)
	 *
	 * @see toSpace
	 */
	public void toSpace(int rgb,int val[]) {
		int rot,gruen,blau;	// Farbanteile
		int minval,maxval;		// Farbwerte fuer Berechnungen

		rot=(rgb>>16)&0xff;	// R
		gruen=(rgb>>8)&0xff;	// G
		blau=rgb&0xff;		// B

		val[3]=(rgb>>24)&0xff;	// Alpha

		// MinVal, MaxVal
		minval=(rot<gruen?rot:gruen);
		minval=(blau<minval?blau:minval);
		maxval=(rot>gruen?rot:gruen);
		maxval=(blau>maxval?blau:maxval);	// Max

		val[2]=maxval;	// MV, max

		// Grey: saturation 0 and hue undefined; val[2] is already set.
		if (minval==maxval) {	// keine SA, alles Grau, NUE ist Quatsch
			val[1]=0;	// Saturation
			val[0]=H_UNDEF;		// Hue
			return;
		}

		// es ist ein Restteil uebrig, Normierung vorher
		val[1]=((maxval-minval)*RGB_MAX);	// normierter Differenzwert
		val[1]+=maxval>>1;				// kaufmaennisch runden
		val[1]/=maxval;

		val[0]=getHue(minval,maxval,rot,gruen,blau);	// HUE

	}	// toSpace
}
