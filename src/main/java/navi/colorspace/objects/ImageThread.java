package navi.colorspace.objects;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

//--------------------------------------------------------------------------------------------
/**
* Klasse ImageThread
* dient dem versetzten Erzeugen eines Image-Objektes
*/
//--------------------------------------------------------------------------------------------

//===========================================================================================
abstract class ImageThread extends Thread 
{
	// Thread fuer Image fuellen und laden
	private GradientBase gradient;
	private Image image;
	private Image topImage;
	private Image lowImage;
	private Component cmp;
	private String label;
	private Graphics graphics;
	// Size when the thread is made; run, the grabbed pixels and the filter keep to it.
	private Dimension size;

	/**
	 * The neighbour weights sum to zero and the centre weight is 1.0, so flat areas keep their
	 * value whatever the contrast factor is. Negative weights sit above and left, positive ones
	 * below and right.
	 */
	private	float[] data =
	{
		-0.1f, -0.3f, -0.1f,
		-0.3f, +1.0f, +0.3f,
		+0.1f, +0.3f, +0.1f       
	};

	private int[] pixels;
    private int flag;
	
	/**
	 * The flag selects the source: 1 uses the upper half of the gradient image with the alternate
	 * text colour, 2 the lower half with the bottom text colour, any other value the whole image
	 * with the normal text colour.
	 */
	public ImageThread(Component cmp, GradientBase gradient, String label, int flag)
	// Konstruktor -----------------------------------------------------------------------------
	{
		this.gradient = gradient;
		this.cmp = cmp;
		this.label = label;
		this.flag = flag;
		size = cmp.getSize();
	}
	//------------------------------------------------------------------------------------------

	public void run()
	// Methode des Threads ---------------------------------------------------------------------
	{
		Dimension d = size;
		image = cmp.createImage(d.width, d.height);				// Image fuer Rahmenfarbe und Text
		// createImage gives null until the component is displayable, so it is asked again.
		while (image == null)
		{	try
			{	Thread.sleep(20);} 	catch(Exception ex)	{finish(this); return;}
			image = cmp.createImage(d.width, d.height);
		}
		
		// Waits in 20 ms steps until the image reports a positive size. An interruption ends the
		// thread through finish.
		while (image.getWidth(cmp) <= 0||
		       image.getHeight(cmp) <= 0)
		{	try
			{	Thread.sleep(20);} 	catch(Exception ex)	{finish(this); return;}
		}
		
		graphics = image.getGraphics();
		
		// In cases 1 and 2 the source rectangle is one pixel wide (x 0 to 1), so a single column
		// of the gradient is stretched over the whole component.
		switch (flag)
		{	case 1:
				// oben
				// die obere Haelfte der Grafik wird zum endgueltigen
				// Rahmen mit dem Hintergrund verknuepft
				graphics.drawImage(gradient.getImage(),
				//				   dst_x1, dst_y1, dst_x2, dst_y2,
								   0, 0, d.width, d.height,
				//				   src_x1, src_y1, src_x2, src_y2,
								   0, 0, 1, gradient.getSize() / 2,
								   gradient.getBackground(), cmp);
				graphics.setColor(gradient.getAltTextColor());
				break;
			case 2:
				// unten
				// die untere Haelfte der Grafik wird zum endgueltigen
				// Rahmen mit dem Hintergrund verknuepft
				graphics.drawImage(gradient.getImage(),
				//				   dst_x1, dst_y1, dst_x2, dst_y2,
								   0, 0, d.width, d.height,
				//				   src_x1, src_y1, src_x2, src_y2,
								   0, gradient.getSize() / 2, 1, gradient.getSize(),
								   gradient.getBackground(), cmp);
				graphics.setColor(gradient.getBottomTextColor());
				break;
			default:
				// mitte
				graphics.drawImage(gradient.getImage(),
				//				   dst_x1, dst_y1, dst_x2, dst_y2,
								   0, 0, d.width, d.height,
								   gradient.getBackground(), cmp);
				graphics.setColor(gradient.getTextColor());
				break;
		}
		
		Font font = null;
		try
		{	font = new Font(cmp.getFont().getName(), gradient.getFontStyle(), gradient.getFontSize());
		}
		catch (Exception e) {};
		
		graphics.setFont(font);
		layout = cmp.getFontMetrics(font);
		
		// Centres the label horizontally. For a width of 200 and a text width of 60, x = 100 - 30
		// = 70.
		int x = d.width / 2 + layout.stringWidth(label) / -2;	// x-position
		// Baseline a quarter of the font height below the middle. For a height of 40 and a font
		// height of 16, y = 20 + 4 = 24.
		int y = d.height / 2 + layout.getHeight() / 4;			// y-position
		
		graphics.drawString(label, x, y);						// Rahmenbeschriftung
		graphics.dispose();
		
		// Row-major with scan width d.width, so pixel (x, y) sits at y * width + x. sharpenImage
		// relies on this layout.
		pixels = new int[d.width * d.height];
		PixelGrabber pixelgrabber = new PixelGrabber(image, 0, 0, d.width, d.height, pixels, 0, d.width);
		try
		{	pixelgrabber.grabPixels();
		}
		catch(InterruptedException ex)
		{	pixels = null;
		}
		
		// An interrupted grab ends the thread without filtering or replacing the image.
		if (pixels == null)
		{	finish(this);
			return;
		}
		
		sharpenImage();											// Grafik scharf machen

		// MemoryImageSource(int width, int height, int pixel[], int off, int scan)
		Image image = cmp.createImage(new MemoryImageSource(d.width, d.height, pixels, 0, d.width));
																// endgueltiges Rahmen Image
		while (image == null)
		{	try
			{	Thread.sleep(20);} 	catch(Exception ex)	{finish(this); return;}
		}
		
		while (image.getWidth(cmp) <= 0||
		       image.getHeight(cmp) <= 0)
		{	try
			{	Thread.sleep(20);} 	catch(Exception ex)	{finish(this); return;}
		}
		
		// The field keeps the unfiltered drawing until the filtered image reports a positive size.
		this.image = image;

		finish(this);
	}
	//------------------------------------------------------------------------------------------

	public Image gibImage()
	// Image abrufen ---------------------------------------------------------------------------
	{
		return image;
	}
	//------------------------------------------------------------------------------------------

	public int gibFlag()
	// Flag abrufen ----------------------------------------------------------------------------
	{
		return flag;
	}
	//------------------------------------------------------------------------------------------

	public void sharpenImage()
	// Rahmenbild filtern ----------------------------------------------------------------------
	{
		// drei Zeilen werden fuer den Filter gebraucht, die vierte
		// nimmt das Ergebnis auf, daher 4

		int a[][] = new int[4][];
		// Four rows, each as wide as the component: three for the 3x3 window and one for the
		// result.
		int j = 4;
		
		while (j-- > 0)
		{	a[j] = new int[size.width];
		}  
		// a[3] dient als Hilfsarray fuer das Ergebnis,
		// die Inhalte von a[0] bis a[2] rotieren pro Zeile ein Feld weiter
		
		j = 0;
		int k = 1;						// k = j + 1
		int n = 2;						// n = k + 1
		// Only rows that have a row above and below are filtered, so the first and last rows keep
		// their values.
		int z = size.height - 2;
		int i = 0;
		
		System.arraycopy(pixels, i, a[j], 0, size.width);		// arrayCopy(src, srcPos, dst, dstPos, length)
		i += size.width;
		System.arraycopy(pixels, i, a[k], 0, size.width);
		i += size.width;
		
		while (z-- > 0)
		{	System.arraycopy(pixels, i, a[n], 0, size.width);	// Naechste Zeile holen
			// The centre row is copied first so that the edge pixels, which filter never writes,
			// keep their values.
			System.arraycopy(a[k], 0, a[3], 0, size.width);	// Ergebnisarray retten
			filter(a[j], a[k], a[n], a[3]);								// Erg. array wird mit Filterergebnis gefuellt
			System.arraycopy(a[3], 0, pixels, i - size.width, size.width);	// Ergebnisses werden in Pixels gespeichert
			// Volles Rotieren der Zeilen:
			int v = n;
			n = j;
			j = k;
			k = v;
			i += size.width;
		}
	}
	//------------------------------------------------------------------------------------------

	public void filter(int a[],int b[],int c[],int d[])
	// Bildzeile filtern -----------------------------------------------------------------------
	{
		int limit = size.width - 2;
		int k = 1;
		int m;
		// Contrast scales only the eight neighbours; the centre pixel always keeps weight 1.0.
		float mixfactor = gradient.getContrast();
		int test[] = new int[9];
		
		while (limit-- > 0)
		{	test[0] = a[k - 1];
			test[1] = a[k];
			test[2] = a[k + 1];
			test[3] = b[k - 1];
			test[4] = b[k];
			test[5] = b[k + 1];
			test[6] = c[k - 1];
			test[7] = c[k];
			test[8] = c[k + 1];
			
			float s1 = 0.0f;
			float s2 = 0.0f;
			float s3 = 0.0f; 
			float s4 = 0.0f;
			// Each of the four bytes of a pixel, including the top byte, is filtered on its own.
			for (m = 9; m-- > 0;)
			{	if (m == 4)
				{
					s1 += data[m] * ((test[m] >>> 24) & 0xff);
					s2 += data[m] * ((test[m] >>> 16) & 0xff);
					s3 += data[m] * ((test[m] >>> 8) & 0xff);
					s4 += data[m] * (test[m] & 0xff);
				}
				else
				{
					s1 += mixfactor * data[m] * ((test[m] >>> 24) & 0xff);
					s2 += mixfactor * data[m] * ((test[m] >>> 16) & 0xff);
					s3 += mixfactor * data[m] * ((test[m] >>> 8) & 0xff);
					s4 += mixfactor * data[m] * (test[m] & 0xff);
				}
			}
			// rundung wieder in 0..255 bringen und in 32bit feld dst schreiben:
			d[k] = (limit(s1) << 24) | (limit(s2) << 16) | (limit(s3) << 8) | limit(s4);
			k++;
		}
	}
	//------------------------------------------------------------------------------------------

	public int limit(float o)
	// Wert runden und auf 0..255 begrenzen ----------------------------------------------------
	{
		// Math.round rounds halves up, then the value is clamped. 127.5 gives 128, 300.4 gives
		// 255, -3 gives 0.
		int d = Math.round(o);
		if (d < 0)
			return 0;
		if (d > 255)
			return 255;
		return d;
	}
	
	/**
	 * Called exactly once on every way out of run, including failures. On early exits image may be
	 * null or still unfiltered.
	 */
	abstract public void finish(ImageThread m);

	FontMetrics layout;
	int fontSize;
	int fontType;
	String fontName;
	String object;
	Font font;
	
	boolean ready = false;
}
//===========================================================================================
