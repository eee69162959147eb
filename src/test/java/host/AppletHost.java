/*
 * Stands in for the browser and web server under the applet tests. Name/value pairs become
 * parameters, and getParameter logs every name asked for into asked, so assertParametersDescribed
 * can check each one against getParameterInfo. showDocument appends "url target" to shown, the log
 * that tests compare. start, or load, which also waits for loads, places the applet in a frame.
 * serve answers file paths from a path/content array and builds folder listings from the paths
 * under a folder.
 */
package host;

import com.sun.net.httpserver.HttpServer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import java.util.function.ToIntFunction;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Test host: plays the browser for an applet (a Frame, parameters, code base, a record of
 * showDocument) and serves a small site in the form of nginx's autoindex listings.
 */
public class AppletHost implements AppletStub, AppletContext {
  /** The test site: path, content; a folder is listed from the paths below it. */
  public static final String[] SITE = {
    "OpenLinks.html", "<html><body><a href=\"home.html\" target=\"Side\">Home page</a>\n"
      + "<a href=\"docs/intro.html\">In</a>\n<a href=\"javascript:history.back()\">Back</a>"
      + "</body></html>",
    "home.html", "<html>Home</html>",
    "notes.txt", "not listed",
    "docs/intro.html", "<html>Intro</html>",
    "docs/OpenSpecs", "<a href=\"docs/api/reference.html\">Reference</a>",
    "docs/api/reference.html", "<html>Reference</html>",
    "docs/api/deep/too.html", "<html>Too deep</html>",
    "empty/notes.txt", "not listed",
  };

  /**
   * Synchronized wrappers, since applet threads may add to these while the test thread reads them.
   */
  public final List<String> shown = Collections.synchronizedList(new ArrayList<String>());
  public final Set<String> asked = Collections.synchronizedSet(new HashSet<String>());
  private final Map<String, String> params = new HashMap<String, String>();
  private final URL codeBase;
  private Frame frame;

  public AppletHost(URL codeBase, String... pairs) {
    this.codeBase = codeBase;
    // Pairs are read two at a time, so an odd count throws on the last name; a repeated name keeps
    // the later value.
    for (int i = 0; i < pairs.length; i += 2) {
      params.put(pairs[i], pairs[i + 1]);
    }
  }

  /** Puts the applet in a shown Frame and calls init and start, as a browser does. */
  public <A extends Applet> A start(A applet) {
    applet.setStub(this);
    frame = new Frame();
    // The frame is shown before init so the applet is already displayable when init runs.
    frame.add(applet);
    frame.setSize(400, 300);
    frame.setVisible(true);
    applet.init();
    applet.start();
    return applet;
  }

  /** Starts the applet and waits until its loads drop to zero. */
  public <A extends Applet> A load(A applet, ToIntFunction<A> loads) throws InterruptedException {
    start(applet);
    waitFor(() -> loads.applyAsInt(applet) == 0);
    return applet;
  }

  public void close() {
    // The frame stays null when start was never called, as when a test only hands the host to
    // setStub.
    if (frame != null) {
      frame.dispose();
    }
  }

  /** Every parameter the applet asked for is described by its getParameterInfo. */
  public void assertParametersDescribed(Applet applet) {
    Set<String> described = new HashSet<String>();
    for (String[] row : applet.getParameterInfo()) {
      // Removing "0..x" lets a row named like "Menu0..x" describe the whole numbered family.
      described.add(row[0].replace("0..x", ""));
    }
    for (String name : asked) {
      // Trailing digits are cut from each asked name, so Menu3 or Url0 must be described as Menu
      // or Url.
      assertTrue(name, described.contains(name.replaceAll("[0-9]+$", "")));
    }
    assertTrue(applet.getAppletInfo().length() > 0);
  }

  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // 300 polls 100 ms apart, about 30 seconds, before the test fails.
    for (int i = 0; i < 300; i++) {
      if (condition.getAsBoolean()) {
        return;
      }
      Thread.sleep(100);
    }
    fail("timed out");
  }

  /** Serves the path/content pairs on 127.0.0.1; a path ending in '/' gets a listing. */
  public static URL serve(final String... files) throws Exception {
    // Port 0 lets the system pick a free port, which is read back for the returned URL.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // The leading slash is dropped, so the root is the empty path and matches every file by
      // startsWith.
      String path = exchange.getRequestURI().getPath().substring(1);
      String body = null;
      if (path.isEmpty() || path.endsWith("/")) {
        Set<String> names = new TreeSet<String>();
        for (int i = 0; i < files.length; i += 2) {
          if (files[i].startsWith(path)) {
            String rest = files[i].substring(path.length());
            // Only the first level below the folder is listed. For path "docs/",
            // "docs/api/reference.html" gives "api/" and "docs/intro.html" gives "intro.html"; the
            // TreeSet sorts them and drops duplicates.
            names.add(rest.contains("/") ? rest.substring(0, rest.indexOf('/') + 1) : rest);
          }
        }
        StringBuilder sb = new StringBuilder("<html><head><title>Index of /").append(path)
          .append("</title></head><body><h1>Index of /").append(path)
          .append("</h1><hr><pre><a href=\"../\">../</a>\n");
        for (String name : names) {
          sb.append("<a href=\"").append(name).append("\">").append(name).append("</a>\n");
        }
        // A folder with nothing under it gets no body, and so a 404.
        body = names.isEmpty() ? null : sb.append("</pre><hr></body></html>").toString();
      } else {
        for (int i = 0; i < files.length; i += 2) {
          // Only an exact path match serves content, so "docs" without a slash is a 404.
          if (files[i].equals(path)) {
            body = files[i + 1];
          }
        }
      }
      byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
      // A response length of -1 tells HttpServer there is no body, which is used for every 404.
      exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    server.start();
    return new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
  }

  // AppletStub
  public boolean isActive() {
    return true;
  }

  /**
   * The document base is the code base, so document and code paths name the same site.
   */
  public URL getDocumentBase() {
    return codeBase;
  }

  public URL getCodeBase() {
    return codeBase;
  }

  public String getParameter(String name) {
    // The name is logged before the lookup, so parameters that are absent still count as asked.
    asked.add(name);
    return params.get(name);
  }

  public AppletContext getAppletContext() {
    return this;
  }

  public void appletResize(int width, int height) {
  }

  // AppletContext
  public AudioClip getAudioClip(URL url) {
    return null;
  }

  public Image getImage(URL url) {
    return null;
  }

  public Applet getApplet(String name) {
    return null;
  }

  public Enumeration<Applet> getApplets() {
    return Collections.emptyEnumeration();
  }

  public void showDocument(URL url) {
    // A call without a target is logged as _self.
    showDocument(url, "_self");
  }

  public void showDocument(URL url, String target) {
    shown.add(url + " " + target);
  }

  public void showStatus(String status) {
  }

  public void setStream(String key, InputStream stream) {
  }

  public InputStream getStream(String key) {
    return null;
  }

  public Iterator<String> getStreamKeys() {
    return Collections.<String>emptyList().iterator();
  }
}
