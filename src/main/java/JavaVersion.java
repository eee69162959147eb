/*
 * Reads the running Java version at start-up and draws it; on the first paint it asks the browser
 * to show one of two pages, chosen by that version, in the frame named by Target.
 */
import java.applet.Applet;
import java.awt.Graphics;
import java.net.URL;
import java.util.StringTokenizer;

public class JavaVersion
	extends Applet
{
	private String version;
	/**
	 * Set after the first paint so that load navigates only once, however often the applet
	 * repaints.
	 */
	private boolean started = false;

	public void init()
	{
		version = System.getProperty("java.version");
	}

	/**
	 * Resolves n against the applet's code base; a malformed name gives null.
	 */
	public URL StringToURL(String n)
	{
		try {
			return new URL(getCodeBase(), n);
		} catch (Exception ex) {
		}
		return null;
	}

	public void paint(Graphics pModel)
	{
			pModel.drawString(version, 20, 20);
			if (!started) {
				load();
			}
			started = true;
	}
	
	/**
	 * Skips the default background clear and paints directly.
	 */
	public void update(Graphics pModel) {
		this.paint(pModel);
	}

	// Sends the "Target" frame to the "NoSwing" page on Java 1.1.x and to the "Swing" page on anything newer.
	public void load()
	{
		StringTokenizer st = new StringTokenizer(version, ".", false);
		String[] v = null;
		// The spare slot leaves the entry after the last token null, so v[1] is null for a version
		// like "21".
		v = new String[st.countTokens() + 1];
		if (st.countTokens() < 1) {
			v[0] = version;
		} else {
			int i = 0;
            while (st.hasMoreTokens()) {
				v[i] = st.nextToken();
				i++;
			}
		}
		String t = null, n = null;

		try {
		    t = getParameter( "Target" );
		} catch (Exception t0) {}

		if (t == null)
		    return;

		// A pre-release suffix such as "-ea" in "21-ea" is cut off before parsing.
		int v0 = Integer.parseInt(new StringTokenizer(v[0], "-", false).nextToken());
		int v1 = v[1] != null
			? Integer.parseInt(new StringTokenizer(v[1], "-", false).nextToken()) : 0;

		// For example, "1.0.2" stops here without navigating, "1.1.8" shows NoSwing, and
		// "1.8.0_292" or "21-ea" show Swing.
		if (v0 == 1) {
            if (v1 < 1) {
				return;
			}
            if (v1 < 2) {
				try {
                    n = getParameter("NoSwing");
				} catch (Exception eNoShowNoSwing) {
				}
                if (n != null) {
                    getAppletContext().showDocument(StringToURL(n), t);
                }
				return;
			}
		}
		try {
            n = getParameter("Swing");
		} catch (Exception eNoShowSwing) {
		}
        if (n != null) {
            getAppletContext().showDocument(StringToURL(n), t);
        }
	}

	public String getAppletInfo()
	{
		return "JavaVersion 1.7 by Jonas Feldmann";
	}

	/**
	 * Lists the three parameters that load reads.
	 */
	public String[][] getParameterInfo()
	{
		String pinfo[][] = {
			{"NoSwing", "text", "file name"},
			{"Swing", "text", "file name"},
			{"Target", "text", "target frame"},
		};
		return pinfo;
	}
}
