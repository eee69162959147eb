/*
 * Turns a directory listing page into menus. header skips everything up to the first <HR>, and
 * each later anchor's link text is taken as a name. Names ending in '/' become submenus filled
 * through autoNavigator.getDirectory. Names starting with the getOpen() prefix become submenus
 * filled through getFile. All other names get a plain entry through add, but only when they end
 * with one of autoNavigator's filters.
 */
package navi.readers;

import java.awt.Menu;
import java.io.BufferedReader;
import java.net.URL;
import java.util.Vector;

import navi.Start;

/** DirReader muss auf den source 
	 der als URL angegeben wurde, zugreifen.
 **/

//=======================================================================================
public abstract class DirReader extends BaseReader
//====================================================================
{
// Konstruktor -----------------------------------------------------------------------------
	public DirReader(Start autoNavigator, URL url,
						String source,
						Menu menu, Menu parent, int distance)
	{	this.autoNavigator = autoNavigator;
		this.source = source;
		this.menu = menu;
		this.parent = parent;
		this.url = url;
		rekursion = distance;
		setPriority(Thread.MAX_PRIORITY); 
		// first counts the link texts read, so readAll can drop the first one.
		first = 0;
	}
	//------------------------------------------------------------------------------------------

	public abstract String getOpen();
	//------------------------------------------------------------------------------------------

	protected boolean parseListe(Vector vt)
	//------------------------------------------------------------------------------------------
	{
		boolean re = false;

		String s = null;
		Menu rad = null;
		
		String tmp;
		int fz = 0, max;
		
		max = vt.size();
	
		while (fz < max)
		{	tmp = source;
			s = (String)vt.elementAt(fz++);
			
			if (s != null)
			{	if (s.endsWith("/"))
				// Directory
				{	String label = s;
					if (s.endsWith("/"))
						label = s.substring(0, s.length() - 1);
					
					// A name ending in '/' is a subdirectory: its submenu is labelled without the
					// slash and joins menu only when getDirectory reports it filled.
					rad = new Menu(label);
					
					// A null source makes the path relative to autoNavigator's code path.
					if (tmp == null)
						tmp = autoNavigator.getCodePath() + s;
					else
						tmp += s;

					// Uebergibt den Current-Path als String sowie den SubMenu als Menu
					// dann in die Start.
					if (autoNavigator.getDirectory(tmp, rad, menu, rekursion))
					{	menu.add(rad);
						re = true;
					}
				}
				else
				// File
				{	if (tmp == null)
						tmp = autoNavigator.getCodePath();
					// A prefixed file gets its own submenu labelled without the prefix: source
					// docs/ and name op_intro.html with prefix op_ give intro.
					if (getOpen() != null && s.startsWith(getOpen()))
					{	rad = new Menu(getAllLabel(tmp + s, true, getOpen().length()));
						if (autoNavigator.getFile(tmp + s, rad, menu))
						{	re = true;
							menu.add(rad);
						}
					}
					else
					{	String label = getAllLabel(tmp + s, false, 0);
						// A null label means no filter matched, and the file is left out.
						if (label != null)
						{	if (add(menu, tmp + s, label, null))
								re = true;
						}
					}
				}
			}
		}
		// True when at least one submenu or entry was added, which keeps menu in parent.
		return re;
	}
	//------------------------------------------------------------------------------------------
	
	protected boolean header(BufferedReader br, int r)
	//------------------------------------------------------------------------------------------
	{
		int out;
		char c;
		
		try
		{	while (true)
			{	if ((out = br.read()) == -1)
					break;
				
				c = (char) out;
				if (c == '<')				// Auf < als Zeichenanfang kontrollieren
				{	if ((out = br.read()) == -1)
						break;
					
					c = (char) out;
					// The listing is taken to start after the first <HR> tag, matched
					// case-insensitively; without one, header returns false and readSource lists
					// nothing.
					if (c == 'H' || c == 'h')	// Koennte dies der Anfang von <HR> sein ???
					{	if ((out = br.read()) == -1)
							break;
						
						c = (char) out;
						if (c == 'R' || c == 'r')
						{	if ((out = br.read()) == -1)
								break;
							
							c = (char) out;
							if (c == '>')
								return true;
						}
					}
				}
			}
		}
		catch(Exception e)
		{	return false;
		}
		
		return false;
	}
	//------------------------------------------------------------------------------------------

	protected boolean readAll(Vector vt, BufferedReader br)
	//------------------------------------------------------------------------------------------
	{
		String titel = loadTitel(br);
		// The first link text this thread reads is skipped and each later one is kept as a name. A
		// null title ends the scan.
		if (titel != null)
		{	if (first == 0)
				first++;
			else
				vt.addElement(titel);
	
			return true;
		}
		return false;
	}
	//------------------------------------------------------------------------------------------

	//
	// Ohne Open-Praefix erhalten nur Dateien mit passendem Filter ein Label
	//
	protected String getAllLabel(String tmp, boolean center, int length)
	//------------------------------------------------------------------------------------------
	{
		if (!center && length == 0)
		{	int n = autoNavigator.getFilters();
			while (n-- > 0)
				if (tmp.endsWith(autoNavigator.getFilter()[n]))
					return super.getAllLabel(tmp, center, length);
				
			return null;
		}
		return super.getAllLabel(tmp, center, length);
	}

	// Global -----------------------------------------------------------

	private Start autoNavigator;
	/**
	 * Passed on unchanged to every getDirectory call.
	 */
	private int rekursion;
	private int first;
}
//====================================================================
