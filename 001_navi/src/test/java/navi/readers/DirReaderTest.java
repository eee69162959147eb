package navi.readers;

import java.awt.Menu;
import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DirReaderTest {
  private final DirReader reader = new DirReader(null, null, "", null, null, 1) {
    public String getOpen() {
      return null;
    }

    public boolean add(Menu m, String address, String filename, String target) {
      return false;
    }

    public void endThread(Thread b) {
    }
  };

  @Test
  public void entriesCountOnlyAfterHrAndSkipTheParent() {
    String entries = "<a href=\"../\">../</a>\n<a href=\"a.html\">a.html</a><a href=\"b/\">b/</a>";
    assertNull(reader.readSource(new BufferedReader(new StringReader("<pre>" + entries)), true));
    assertEquals("[a.html, b/]", reader.readSource(
      new BufferedReader(new StringReader("<h1>x</h1><HR><pre>" + entries)), true).toString());
  }
}
