/*
 * Applet class for the navigator. init only runs the inherited Start.init, and the two info
 * methods describe the program and its page parameters for hosts that query them.
 */
import navi.Start;

public class AutoNavigator extends Start {

  /**
   * Performs no setup beyond the inherited Start.init.
   */
  public void init() {
    super.init();
  }

  /**
   * Return Info of Applet
   */
  public String getAppletInfo() {
    // Fixed descriptive string with the program name and version, returned for applet info
    // queries.
    return "AutoNavigator 1.7 by Jan Beispiel";
  }

  /**
   * Return Info of arguments of Applet
   */
  public String[][] getParameterInfo() {
    // Each row is a name, a type and a description, and the values are only described here, not
    // read. The Menu0..x and Url0..x rows stand for numbered families of parameters, and the
    // hexadecimal integer rows are colors.
    return new String[][] {
      {
        "Header", "text", "button title"
      }
      ,
      {
        "Target", "text", "general target frame"
      }
      ,
      {
        "PagePath", "text", "path of document"
      }
      ,
      {
        "Filter", "text", "file extensions"
      }
      ,
      {
        "Open", "text", "prefix of file to open"
      }
      ,
      {
        "Menu0..x", "text", "path to open"
      }
      ,
      {
        "Url0..x", "text", "file to open"
      }
      ,
      {
        "Options", "integer", "options for path base"
      }
      ,
      {
        "Submenus",  "integer",               "depth of directories"
      },
      {
        "FontSize", "integer", "size of font"
      }
      ,
      {
        "FontStyle", "integer", "style of font"
      }
      ,
      {
        "VisitedFontStyle", "integer", "style of font of visited menu items"
      }
      ,
      {
        "Background", "hexadecimal integer", "background color"
      }
      ,
      {
        "TopColor", "hexadecimal integer", "top color of gradient"
      }
      ,
      {
        "BottomColor", "hexadecimal integer", "bottom color of gradient"
      }
      ,
      {
        "TextColor", "hexadecimal integer", "text color"
      }
      ,
      {
        "TopTextColor", "hexadecimal integer", "text color on roll over"
      }
      ,
      {
        "BottomTextColor", "hexadecimal integer", "text color on selection"
      }
      ,
      {
        "Contrast", "float", "contrast of text"
      }
      ,
      {
        "ColorSpace",  "text",                 "color space of gradient"
      }
    };
  }
}

/* AutoNavigator.java */
