/*
 * Collects every anchor in the page as a link entry, with no preamble to skip. For each "<a " tag
 * readAll stores three strings in order (address, target and title), rescanning the same tag from
 * a mark for each one. parseListe reads them back three at a time and passes each triple to add,
 * using the title as the label when it is long enough and the address otherwise.
 */
package navi.readers;

import java.awt.Menu;
import java.io.BufferedReader;
import java.net.URL;
import java.util.Vector;

/** FileReader muss auf den source 
	 der als URL angegeben wurde, zugreifen.
**/

//=======================================================================================
public abstract class FileReader extends BaseReader 
//====================================================================
{
	// Konstruktor -----------------------------------------------------------------------------
	public FileReader(URL url,
						String source,
						Menu menu, Menu parent)
	{	this.source = source;
		this.menu = menu;
		this.parent = parent;
		this.url = url;
		setPriority(Thread.MAX_PRIORITY);
	}
	//------------------------------------------------------------------------------------------

	protected boolean header(BufferedReader br, int r)
	//------------------------------------------------------------------------------------------
	// Ist hier nix drin
	{	return true;
	}
	//------------------------------------------------------------------------------------------

	protected boolean parseListe(Vector vt)
	//------------------------------------------------------------------------------------------
	{
		boolean re = false;
		
		String adresse, filename, target;
		
		int fz = 0;
		int max;
		
		max = vt.size();
    		
		while (fz < max)
		{	adresse = (String)vt.elementAt(fz++);
			// The Vector holds whole triples, because readAll either adds all three strings or
			// cuts back to its earlier size, so reading three at a time stays aligned.
			target = (String)vt.elementAt(fz++);
			filename = ((String)vt.elementAt(fz++)).trim();
				
			// A trimmed title of two characters or fewer, including the four-space placeholder,
			// falls back to the address as label. add stands before ||, so it runs for every
			// triple even after re is true.
			if (filename.length() > 2)
				re = add(menu, adresse, filename, target) || re;
			else
				re = add(menu, adresse, adresse, target) || re;
		} // while < max
		
		return re;
	}
	//------------------------------------------------------------------------------------------

	public String loadAddress(BufferedReader br)
	// Address href=" lesen bis zum naechsten "
	//------------------------------------------------------------------------------------------
	{
		char c;
		int out;
		StringBuffer sb = new StringBuffer();
		
		try
		{	while(true)
			{	if ((out = br.read()) == -1)
					break;
				
				c = (char)out;
				// Matches href=" letter by letter and case-insensitively, with no spaces allowed
				// around '=', and returns the quoted value without its quotes.
				if (c == 'h' || c == 'H')
				{	if ((out = br.read()) == -1)
						break;
					
					c = (char)out;
					if (c == 'r' || c == 'R')
					{	if ((out = br.read()) == -1)
							break;
						
						c = (char)out;
						if (c == 'e' || c == 'E')
						{	if ((out = br.read()) == -1)
								break;
							
							c = (char)out;
							if (c == 'f' || c == 'F')
							{	if ((out = br.read()) == -1)
									break;
								
								c = (char)out;
								if (c == '=')
								{	if ((out = br.read()) == -1)
										break;
									
									c = (char)out;
									if (c == '"')
									{	if ((out = br.read()) == -1)
											return null;
										
										c = (char)out;
										while (c != '"')
										{	sb.append(c);
											if ((out = br.read()) == -1)
												return null;
										
											c = (char)out;
										}
										return sb.toString();
									}
								}
							}
						}
					}
				}
				
				// A '>' that ends the tag before an href stops the scan and gives an empty string;
				// end of input inside the quoted value gives null.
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

	public String loadTarget(BufferedReader br)
	// Target target=" lesen bis zum naechsten "
	//------------------------------------------------------------------------------------------
	{
		char c;
		int out;
		StringBuffer sb = new StringBuffer();
		
		try
		{	while(true)
			{	if ((out = br.read()) == -1)
					break;
				
				c = (char)out;
				// Same scheme for target=": the quoted value is returned, or an empty string when
				// the tag has no target.
				if (c == 't' || c == 'T')
				{	if ((out = br.read()) == -1)
						break;
					
					c = (char)out;
					if (c == 'a' || c == 'A')
					{	if ((out = br.read()) == -1)
							break;
						
						c = (char)out;
						if (c == 'r' || c == 'R')
						{	if ((out = br.read()) == -1)
								break;
							
							c = (char)out;
							if (c == 'g' || c == 'G')
							{	if ((out = br.read()) == -1)
									break;
								
								c = (char)out;
								if (c == 'e' || c == 'E')
								{	if ((out = br.read()) == -1)
										break;
									
									c = (char)out;
									if (c == 't' || c == 'T')
									{	if ((out = br.read()) == -1)
											break;
										
										c = (char)out;
										if (c == '=')
										{	if ((out = br.read()) == -1)
												break;
											
											c = (char)out;
											// End of input right after the opening quote leaves
											// the value empty; end of input later inside the value
											// gives null.
											if (c == '"')
											{	if ((out = br.read()) != -1)
												{
													c = (char)out;
													while (c != '"')
													{	sb.append(c);
														if ((out = br.read()) == -1)
															return null;
														
														c = (char)out;
													}
												}
												break;
											}
										}
									}
								}
							}
						}
					}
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

	protected boolean readAll(Vector vt, BufferedReader br)
	// Alles Lesen was <a href=....> > anfasst
	//------------------------------------------------------------------------------------------
	{
		// size is kept so that a failure part-way through can cut vt back and leave no partial
		// triple.
		int size = vt.size();
		try
		{	String output;
			boolean mod = br.markSupported();
			int r = 5024;
			// The mark lets the target and title scans restart right after "<a ". If the reads
			// pass 5024 characters, reset throws and readAll drops this link's entries and
			// returns false.
			if (mod)
				br.mark(r);
			
			output = loadAddress(br);
			if (output == null)
				return false;
			
			vt.addElement(output);
	
			// Each reset goes back to just after "<a ", so target and title are each searched from
			// the start of the tag. Without mark support only the address is read, and target and
			// title take their defaults.
			if (mod)
			{	br.reset();
				output = loadTarget(br);
				// A missing target, or one of a single character, becomes _blank.
				if (output != null && output.length() > 1)
					vt.addElement(output);
				else
					vt.addElement("_blank");
	
				br.reset();
				output = loadTitel(br);
				// A missing or one-character title becomes four spaces, which parseListe trims and
				// replaces with the address.
				if (output != null && output.length()>1)
					vt.addElement(output);
				else
					vt.addElement("    ");
				}
			else
			{	vt.addElement("_blank");
				vt.addElement("    ");
			}
		}
		catch(Exception e)
		{	vt.setSize(size);
			return false;
		}
		return true;
	}
}
//===========================================================================================
