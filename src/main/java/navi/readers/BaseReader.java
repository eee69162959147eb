/*
 * Reads the text at url on its own thread and scans it for anchor tags, handing each one to
 * readAll, which collects link data into a Vector. parseListe then turns that Vector into menu
 * entries. Subclasses set url, source, menu and parent, and supply the header check, the per-link
 * reading, the parsing, add and endThread. Each return path of run ends in check, which removes
 * menu from parent when nothing was added and then calls endThread.
 */
package navi.readers;

import java.awt.Menu;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

/** BasisReader fuer den Aufbau von Links aus Text

**/

//===========================================================================================
public abstract class BaseReader extends Thread 
{
	protected boolean back = false;
	protected Menu menu;
	protected Menu parent;
	protected String source;
	
	protected URL url;

	public void run()
	//------------------------------------------------------------------------------------------
	{
		// With no url there is nothing to read, so back stays false and check drops the menu.
		if (url == null)
		{	check();
			return;
		}
		
		BufferedReader br;
		Vector zb = null;
		try
		{	br = new BufferedReader(new InputStreamReader(url.openStream()));	
		}
		catch(Exception e)
		{	check();
			return;
		}	
		
		if (br == null)
		{	check();
			return;
		}
		
		try
		{	zb = readSource(br, true);
			br.close();
		}
		catch(Exception e)
		{	check();
			return;
		}
		
		// A null Vector means the header was not found or reading failed, and back then stays
		// false.
		if (zb != null)
		{	back = parseListe(zb);
			zb.removeAllElements();
			zb = null;
		}

		check();
	}

	protected Vector readSource(BufferedReader br, boolean header)
	// LinkListe lesen -------------------------------------------------------------------------
	{
		char c;
		int out;
		Vector vt = new Vector();
		int r = 5024;
		
		try
		{	br.mark(r);
		}
		catch(Exception e) 
		{	return null;
		}
		
		// Anchors are looked for only after the subclass's header check has consumed its preamble;
		// when that check fails, nothing is listed.
		if (!header(br, r))
			return null;
		try
		{	while(true)
			{	out = br.read();
				if (  out == -1)
 					break;
				
				c = (char) out;

				// Wenn c <, dann a oder A und darauf ein Leerzeichen,
				// dann wird der Verweis mit readAll gelesen
				if (c == '<')
				// Start des Verweises ------------------------------------------------------
				{	if ((out = br.read()) == -1)
						break;
					
					c = (char) out;
					if (c == 'a' || c == 'A')
					{	if ((out = br.read()) == -1)
							break;
						
						c = (char) out;
						// Only an a or A followed by a space after '<' starts a link. A false from
						// readAll ends the scan but keeps the entries already collected.
						if (c == ' ')
						{	if (!readAll(vt, br))
								break;
						}
					}
				} // Ende des Verweises -----------------------------------
			} // Ende der while-Schleife
		}
		catch(Exception  ioex)
		{	return null;
		}
		
		return vt;
	}
	//------------------------------------------------------------------------------------------

	protected abstract boolean readAll(Vector vt, BufferedReader br);
	protected abstract boolean header(BufferedReader br, int r);
	
	protected abstract boolean parseListe(Vector vt);
	public    abstract boolean add(Menu m, String address, String filename, String target);
	public    abstract void endThread(Thread b);
	
	protected void check()
	//------------------------------------------------------------------------------------------
	{
		// back is true only when parseListe added something.
		if (parent != null && !back)
			parent.remove(menu);
		
		endThread(this);
	}
	
	protected String loadTitel(BufferedReader br)
	//------------------------------------------------------------------------------------------
	{
		char c;
		int out;
		StringBuffer sb = new StringBuffer();
		
		try
		{	while(true)
			{	if ((out = br.read()) == -1)
					break;
				
				c = (char) out;
				
				// Warten auf Zeichenanfang.
				if (c == '>')
				{	if ((out = br.read()) == -1)
						break;
					
					c = (char) out;
			
					// Text is collected from after the first '>' up to the next '<', so after "<a
					// " the input href="x.html">Intro</a> gives Intro. End of input inside the
					// text gives null, and end of input before any '>' gives an empty string.
					while (c != '<')
					{	sb.append(c);
						
						if ((out = br.read()) == -1)
							return null;
						
						c = (char) out;
					}
					return sb.toString();
				}
				
				if (c == '>')
					break;
			}
		}
		catch(Exception e)
		{	return null;
		}
		return sb.toString();
	}
	//------------------------------------------------------------------------------------------

	protected String getAllLabel(String tmp, boolean center, int length)
	//------------------------------------------------------------------------------------------
	{
		// With no '/' lastIndexOf gives -1, so the label starts at index 0, or at index length
		// when center is set.
		int x = tmp.lastIndexOf('.');
		int y = tmp.lastIndexOf('/');
		
		if (center)
			y += length + 1;
		else
			y++;
		if (x < y) x = tmp.length();			// dot belongs to an earlier path part
		// Takes the part between the last '/' and the last '.', optionally skipping a prefix. For
		// "dir/op_intro.html" with length 3 this gives "intro"; without a '.' after the last '/'
		// it runs to the end.
		return tmp.substring(y, x);
	}
}
//===========================================================================================
