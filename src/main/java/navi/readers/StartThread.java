package navi.readers;

import java.awt.Color;
import java.awt.Font;
import java.awt.Menu;
import java.awt.MenuItem;
import java.util.StringTokenizer;

import navi.Start;
import navi.colorspace.objects.GradientBase;
import navi.colorspace.objects.HmvBase;
import navi.colorspace.objects.HsvBase;
import navi.colorspace.objects.RgbBase;

/**
 * Abstract Class StartThread
 * <P> Description:
 * <UL>
 * <LI> Superclass for main building thread
 * </UL>
 */

public abstract class StartThread extends Thread {

// Private Declarations
   private Start applet;
   private Menu jMenu1;
   private MenuItem jMenuItem1;
   private Color[] colors;
   private GradientBase gradient;
   private int options;

// End Private Declarations

// Constructors 

   public StartThread(Start applet) {
      this.applet = applet;
   }

// End Constructors


   public void run() {
      try {
         this.sleep(100);
      }
      catch (Exception e) {
      }
      // The base path is set before the gradient and menus are built.
      String PagePath = readParam("PagePath"); // from html param
      applet.setBasePath(PagePath);

      try {
         initGradient();  //  Get/Init params from html and convert colors into gradient
      }
      catch (Exception e) {
      }
      // If initGradient threw before assigning gradient, only an interrupt leaves this loop, and
      // that also ends the thread.
      while (gradient == null) { // wait until gradient built 
         try {
            this.sleep(100);   // build gradient colors
         }
         catch (Exception e) {
            this.endThread(this);
            return;
         }
      }

      try {
         applet.setGradient(gradient); // keep for later
      }
      catch (Exception e) {
      }

      applet.buildButton(); // build buttons

      jMenu1 = applet.getMenu(); // initialise the menu
      try {
         this.sleep(100);
      }
      catch (Exception e) {
      }
      int i = 0;
      String str = readParam("Header"); // from html param Header
      if (str == null) str = getAllLabel(applet.getDocumentPath(), false, 0); // document path
      setParam(str, 0);
      getFilter(readParam("Filter")); // from html param Filter
      str = readParam("Target"); // from html param Target
      if (str == null) str = "Main";
      setParam(str, 1); // pre-set Link target
      setParam(readParam("Open"), 2); // pre-set Open file

      str = readParam("Options"); // from html param Options
      options = 0; // 0 is code path, 1 is document path
      if (str != null) {
         try {
            options = Integer.parseInt(str);
         }
         catch (Exception e) {
            options = 0;
         }
      }
      else options = 0; // code path
      // Any Options value other than 0 or 1 loads no root directory.
      if (options == 0) {
         applet.getDirectory(applet.getCodePath(), jMenu1, null, 0); // load with this.applet
      }
      else if (options == 1) {
         applet.getDirectory(applet.getDocumentPath(), jMenu1, null, 0); // load with this.applet
      }
      // Each batch of directory loads must settle before the next batch attaches submenus to
      // jMenu1.
      while ((applet.getLoads() > 1)) {
         try {
            this.sleep(100);
         }
         catch (Exception e) {
            break;
         }
      }
      i = 0;
      // Menu0, Menu1, ... are read in order until the first missing index, so a gap hides every
      // later entry.
      while ((str = readParam("Menu" + i)) != null) {
         Menu Jmenu = new Menu();
         Jmenu.setLabel(getAllLabel(str, false, 0));
         if (applet.getDirectory(applet.getCodePath() + str, Jmenu, jMenu1, 0)) jMenu1.add(Jmenu);
         i++;
      } // next menu
      while ((applet.getLoads() > 1)) {
         try {
            this.sleep(100);
         }
         catch (Exception e) {
            break;
         }
      }
      i = 0;
      while ((str = readParam("Url" + i)) != null) {
         Menu Jmenu = new Menu();
         Jmenu.setLabel(getAllLabel(str, false, 0));
         if (applet.getFile(str, Jmenu, jMenu1)) jMenu1.add(Jmenu);
         i++;
      } // loop next URL entry
      while ((applet.getLoads() > 1)) { // wait until loads are done
         try {
            this.sleep(100);
         }
         catch (Exception e) {
            break;
         }
      }
      applet.cleanUp(); // remove garbage
      try {
         this.sleep(100);
      }
      catch (Exception e) {
      }
      this.endThread(this);
   } // run


   /**
    * Returns null when the parameter is absent or getParameter throws.
    */
   public String readParam(String name) {
      String str = null;
      try {
         str = applet.getParameter(name);
      }
      catch (Exception e) {
      }
      return str;
   } // readParam


   /**
    * A null filter means the single filter "html". Otherwise the string is split on ';':
    * "html;htm" gives {"html", "htm", null} with a count of 2. An empty string gives a count of 0,
    * with the input kept in slot 0.
    */
   public void getFilter(String instr) {
      int tokens = 0;
      String[] ntokens = null;
      if (instr == null) {
         applet.setFilters(++tokens);
         applet.setFilter(new String[]{"html"});
         return;
      }
      StringTokenizer nametokens = new StringTokenizer(instr, ";", false);
      tokens = nametokens.countTokens();
      // One slot more than the token count, so slot 0 exists even when there are no tokens.
      ntokens = new String[tokens + 1];
      if (tokens < 1) {
         ntokens[0] = instr;
      }
      int index = 0;
      while (nametokens.hasMoreTokens()) {
         ntokens[index++] = nametokens.nextToken();
      }
      applet.setFilters(tokens); // set wanted file filters for get.file
      applet.setFilter(ntokens);
      return;
   } // getFilter

   //  Without extension

   protected String getAllLabel(String PathOrUrl, boolean noOffset, int offSet) {
//  Without path and extension 
      int ext = 0;
      ext = PathOrUrl.lastIndexOf('.');
      // No dot, or a dot only at index 0, means there is no extension to cut.
      if (ext <= 0) ext = PathOrUrl.length();
      int path = 0;
      path = PathOrUrl.lastIndexOf('/');
      ++path; // next sign
      if (path >= PathOrUrl.length()-2) { // file-prefix
         path = PathOrUrl.lastIndexOf('/', PathOrUrl.length()-2); // next sign
         ++path; // next sign
         ext = PathOrUrl.lastIndexOf('/');
      }
      if (ext < path) ext = PathOrUrl.length(); // dot belongs to an earlier path part
      if (noOffset) path += offSet; // allow offset
      return PathOrUrl.substring(path, ext);
   } // getAllLabel


   /**
    * Null or unparsable input falls back to the light blue (120, 220, 255), so this never returns
    * null.
    */
   private Color parseColor(String color) {
      Color c = null;
      if (color != null) {
         int colorInt = 0;
         try {
            if (color.length() < 7) {
               colorInt = Integer.parseInt(color, 16);
               c = new Color(colorInt);
            }
            else {
               int lastIndex = 2;
               if (color.length() == 7) lastIndex = 1;
               int lo = Integer.parseInt(color.substring(0, lastIndex), 16);
               lo = lo << 24;
               int hi = Integer.parseInt(color.substring(lastIndex), 16);
               colorInt = lo | hi;
               c = new Color(colorInt);
            }
         }
         catch (Exception e) {
            c = new Color(120, 220, 255);
         }
      }
      else c = new Color(120, 220, 255);
      return c;
   } // parseColor


   private void initGradient() {
      String str = readParam("FontSize"); // from html param FontSize
      int fontsize = 16; // Default
      if (str != null) {
         try {
            fontsize = Integer.parseInt(str);
         }
         catch (Exception ex) {
            fontsize = 16;
         }
      }
      str = readParam("FontStyle"); // from html param FontStyle
      int fontstyle = Font.BOLD; // Default
      if (str != null) {
         try {
            fontstyle = Integer.parseInt(str);
         }
         catch (Exception ex) {
            fontstyle = Font.BOLD;
         }
      }
      // Clamped to 0..3, the range from Font.PLAIN to Font.BOLD | Font.ITALIC.
      if (fontstyle < 0) fontstyle = 0;
      if (fontstyle > 3) fontstyle = 3;
      int visitedFontstyle = Font.BOLD; // Default
      str = readParam("VisitedFontStyle"); // from html param VisitedFontStyle
      if (str != null) {
         try {
            visitedFontstyle = Integer.parseInt(str);
         }
         catch (Exception ex) {
            // Unparsable input falls back to bold italic, but a missing parameter keeps bold.
            visitedFontstyle = Font.BOLD | Font.ITALIC;
         }
      }
      if (visitedFontstyle < 0) visitedFontstyle = 0;
      if (visitedFontstyle > 3) visitedFontstyle = 3;
      applet.buildFont(fontsize, fontstyle, visitedFontstyle);
      str = readParam("Contrast"); // from html param Contrast
      float contrast = 1.0f;
      if (str != null) {
         try {
            contrast = Float.valueOf(str).floatValue();
         }
         catch (Exception ex) {
            contrast = 1.0f;
         }
      }
      // Slot order: 0 top, 1 bottom, 2 background, 3 text, 4 top text, 5 bottom text.
      colors = new Color[6];
      str = readParam("TopColor"); // from html param TopColor
      if (str != null) {
         colors[0] = parseColor(str);
      }
      else colors[0] = Color.white;

      str = readParam("BottomColor"); // from html param BottomColor
      if (str != null) {
         colors[1] = parseColor(str);
      }
      else colors[1] = Color.gray;

      // The bottom gradient colour is also the applet background.
      applet.setBackground(colors[1]); // set background color

      try {
         str = readParam("Background"); // from html param Background
      }
      catch (Exception e) {
         str = null;
      }
      if (str != null) {
         colors[2] = parseColor(str);
      }
      else colors[2] = Color.lightGray;
      try {
         str = readParam("TextColor"); // from html param TextColor,
      }
      catch (Exception e) {
         str = null;
      }
      if (str != null) {
         colors[3] = parseColor(str);
      }
      else colors[3] = Color.darkGray;
      try {
         str = readParam("TopTextColor"); //  from html param TopTextColor ,
      }
      catch (Exception e) {
         str = null;
      }
      if (str != null) {
         colors[4] = parseColor(str);
      }
      else colors[4] = new Color(colors[3].getRGB());
      try {
         str = readParam("BottomTextColor"); // from html param BottomTextColor
      }
      catch (Exception e) {
         str = null;
      }
      if (str != null) {
         colors[5] = parseColor(str);
      }
      else colors[5] = Color.white;
      str = readParam("ColorSpace"); // from html param ColorSpace
      if (str == null) str = "HSV"; // default
      // The name must match exactly and is case-sensitive. Anything else builds HSV.
      if (str.equals("RGB")) {
         gradient = new RgbBase(applet, colors, fontsize, fontstyle, contrast);
      }
      else if (str.equals("HMV")) {
         gradient = new HmvBase(applet, colors, fontsize, fontstyle, contrast);
      }
      else { // HSV
         gradient = new HsvBase(applet, colors, fontsize, fontstyle, contrast);
      }
      while (gradient == null) { // wait until gradient built 
         try {
            this.sleep(50);   // build gradient colors
         }
         catch (Exception e) {
            return;
         }
      }
   } // initGradient


   /**
    * Slot 0 takes the header, slot 1 the link target ("Main" by default), and slot 2 the file to
    * open, which may be null.
    */
   public abstract void setParam(String param, int select);


   /**
    * Called when run finishes, and also when the gradient wait is interrupted.
    */
   public abstract void endThread(Thread thread);


} // end class StartThread
