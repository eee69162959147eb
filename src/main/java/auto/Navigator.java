/*
 * Applet that builds a navigation menu bar by starting reader threads for directories and files,
 * each given callbacks that add menu items to this applet and report back when they end. The loads
 * counter tracks threads not yet ended, and a label panel shows that count while loading. When
 * ende brings loads to zero, the menu bar is shown and the panel is removed. Every method that
 * changes loads is synchronized on the applet, so reader threads and the applet thread see one
 * consistent count.
 */
package auto;

import auto.ColorSpace.objects.GradientBar;
import auto.ColorSpace.objects.GradientBase;
import auto.ColorSpace.objects.LabelPanel;
import auto.Reader.DirReader;
import auto.Reader.FileReader;
import auto.Reader.StartThread;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Navigator.java
 */
public class Navigator extends JApplet implements ActionListener {
  private GradientBar menuBar=null;
  private String codePath,documentPath;
  private GradientBase gradient=null,invGrad=null;
  /**
   * Number of started threads that have not yet called ende; raised before each start and lowered
   * in ende.
   */
  private int loads=0;
  private Font glFont;
  private String filter[];
  private int filters=0;
  String target=null,strOpen=null;
  private StartThread startThread=null;
  /**
   * REKURSION is the upper bound for rekLimit; FILES caps how many addItem calls can succeed.
   */
  final int REKURSION=6,FILES=512;
  private int files=0;
  /**
   * rekLimit is the default directory depth until setParam command 2 replaces it; doku is only
   * changed under the applet's monitor in countDocFile.
   */
  int rekLimit=2,options=0,doku=0;
  private int delay=3;
  private Color start=Color.black;
  private LabelPanel panel=null;
  private Color[] colors;

  public Navigator() {
  }

  /**
   *	Erzeuge eine vollstaendige URL aus dem Parameter-String
   *  und dem CodeBase-String des Servers
   */
  public URL StringToURL(String open) {
    URL url = null;

    try {
      url=new URL(getCodeBase(),open);
    } catch (Exception e) {
      url=null;
    }
    return(url);
  }

  /**
   *	Oeffne die Seite des selektierten Menuitems
   */
  public void actionPerformed(ActionEvent ev) {
    URL url=null;
    if (ev.getSource() instanceof JMenuItem) {
      url=((NavItem)ev.getSource()).getURL();
      if (url!=null) {
        ((NavItem)ev.getSource()).setVisited();
        // A target stored on the item wins over the applet-wide target that setParam command 1
        // sets.
        if (((NavItem)ev.getSource()).getTarget()!=null) {
          getAppletContext().showDocument(url,
            ((NavItem)ev.getSource()).getTarget());
        } else {
          getAppletContext().showDocument(url,target);
        }
      }
    }
  }

  /**
   *	Fuege einen Eintrag in das uebergebene Menu ein,
   *  der auf den URL des Strings verweist
   */
  public boolean addItem(JMenu menu,String nam,String open,String targ) {
    URL url=null;
    NavItem item=null;

    // Counted before the URL check, so names that fail to resolve also use up the limit; from the
    // 513th call on, every call returns false.
    files++;
    if (files>FILES) {
      return(false);
    }
    url=StringToURL(nam);
    if (url!=null) {
      // The label text comes from open, while the link comes from nam; the item is also built with
      // the current gradient.
      item=new NavItem(gradient,open);
      item.setURL(url);
      item.setTarget(targ);
      menu.add(item);
      item.addActionListener(this);
      item.setApplet(this);
      return(true);
    }
    return(false);
  }

  /**
   *	Definiere einen Font, mit dem alle Menuitems
   *  dargestellt werden
   */
  public void buildFont(int size,int style) {
    // Keeps the applet font's family and only changes style and size; menuBar must already be set
    // through setBar.
    glFont=new Font(this.getFont().getName(),style,size);
    menuBar.setFont(glFont);
  }

  /**
   *	Bereinige das Menue rekursiv von leeren Untermenues;
   *  liefert false, wenn kein Eintrag mehr vorhanden ist
   */
  boolean cleanMenu(JMenu menu) {
    int count=menu.getItemCount();
    String name;
    JMenu submenu;

    if (count<=0) {
      return(false);
    }
    // Walks from the last index down, so removing a submenu does not shift the entries still to be
    // visited.
    while (count-- >0) {
      menu.getItem(count).setFont(glFont);
      name=menu.getItem(count).toString();
      // The default toString of a Swing component begins with its class name, so entries not
      // starting with "auto.NavItem" are treated as submenus, cleaned recursively and removed when
      // nothing is left in them.
      if (!name.startsWith("auto.NavItem")) {
        submenu=(JMenu)menu.getItem(count);
        if (!cleanMenu(submenu)) {
          menu.remove(submenu);
        }
      }
    }
    if (menu.getItemCount()>0) {
      return(true);
    } else {
      return(false);
  }
  }

  /**
   *	String wird bis zum letzten Schraegstrich abgeschnitten
   *   und das Ergebnis wird ausgeliefert
   */
  public String cleanString(String arg) {
    String docPath;
    int index;

    index=arg.lastIndexOf('/');
    index++;
    docPath=arg.substring(0,index);
    return(docPath);
  }

  public void cleanUp(){
    int countgl,count;
    JMenu menu;
    
    countgl=menuBar.getMenuCount();
    while (countgl-- > 0) {
      menu=menuBar.getMenu(countgl);
      menu.setFont(glFont);
      if (!cleanMenu(menu)) {
        menuBar.remove(menu);
      } else {
        // Packing the popup makes it fit the entries that remain after cleaning.
        menu.getPopupMenu().pack();
      }
    }
  }

  /**
   *	Vermindere die Zahl der laufenden Threads und zeige
   *  das Menue, wenn alle beendet sind
   */
  public synchronized void ende(Thread wt) {
    loads--;
    if (panel!=null) {
      if (panel.isReady()) {
        panel.setLabel("<< "+loads+" >>");
      }
    }
    // Only when the last outstanding thread ends does the menu appear, the background take
    // gradient colour 1 and the status panel disappear.
    if (loads<=0) {
      menuBar.setVisible(true);
      menuBar.repaint();
      getContentPane().setBackground(gradient.getColor(1));
      getContentPane().remove(panel);
      panel=null;
    }
    this.repaint();
  }

  public String getAppletInfo(){
    return("Navigator 1.7 by Max Muster");
  }
  public GradientBar getBar() {
    return(menuBar);
  }
  public String getCodePath() {
    return(codePath);
  }

  /**
   *	Starte einen Thread, der das Verzeichnis einliest
   */
  public synchronized boolean getDirectory(String path,JMenu menu1,JMenu menu2,int rek) {
    URL url;
    Thread thread;
    
    // With rekLimit 2, calls with rek 0, 1 and 2 start a reader, which receives rek+1, and rek 3
    // is refused, so the depth is bounded by rekLimit.
    if (rek>rekLimit) {
      return(false);
    }
    rek++;
    url=StringToURL(path);
    if (url==null) {
      return(false);
    }
    // The anonymous reader sends its callbacks back to the applet: items go through addItem,
    // counting through countDocFile, the end report through ende, and the filename prefix comes
    // from strOpen.
    thread=new DirReader(gradient,this,url,path,menu1,menu2,rek) {
      /**
       * die Methode aus der Hauptklasse aufrufen, um
       * einen Menuitem hinzuzufuegen
       */
      public boolean add(JMenu menu,String path1,String path2,
          String target1) {
        return(addItem(menu,path1,path2,target1));
      }

      /**
       *	Zaehle Dokumentdateien (erzeuge nummerierung)
       */
      public int countDocFile() {
        // Called from a reader thread, so the counter is updated under the same monitor as the
        // synchronized methods.
        synchronized (Navigator.this) {
          doku++;
          return(doku);
        }
      }

      /**
       *	Den Thread entfernen
       */
      public void endThread(Thread wt) {
        ende(wt);
      }

      /**
       *	hole den String, mit dem der Dateiname beginnen darf
       */
      public String getOpen() {
        return(strOpen);
      }
    };
    // The count is raised while this method holds the monitor, so a thread that ends at once waits
    // in ende until the count includes it.
    loads++;
    thread.start();
    return(true);
  }

  public String getDocumentPath() {
    return(documentPath);
  }

  /**
   *	Starte einen Thread, der die Datei einliest
   */
  public synchronized boolean getFile(String path,JMenu menu1,JMenu menu2) {
    URL url;
    Thread thread;
    
    url=StringToURL(path);
    if (url==null) {
      return(false);
    }
    // Same callback wiring as the directory reader, without a depth limit or document numbering.
    thread=new FileReader(url,path,menu1,menu2) {
      /**
       * die Methode aus der Hauptklasse aufrufen, um
       * einen Menuitem hinzuzufuegen
       */
      public boolean add(JMenu menu,String path1,String path2,
          String target1) {
        return(addItem(menu,path1,path2,target1));
      }

      /**
       *	Den Thread entfernen
       */
      public void endThread(Thread wt) {
        ende(wt);
      }
    };
    loads++;
    thread.start();
    return(true);
  }

  public String[] getFilter() {
    return(filter);
  }
  public int getFilters() {
    return(filters);
  }
  public GradientBase getGradient() {
    return(gradient);
  }
  public synchronized int getLoads() {
    return(loads);
  }
  public JMenuBar getMenuBar() {
    return(menuBar);
  }

	/**
	 * liefere Informationen ueber die akzeptierten Parameter
	 *
	 * @return ein zweidimensionales String-Array mit Informationen
	 */
	public String[][] getParameterInfo() {
          String[][] info = {
            {"Header","text","first menu title"},
            {"PagePath","text","path of document"},
            {"Target","text","general target frame"},
            {"Filter","text","file extensions"},
            {"Open","text","prefix of file to open"},
            {"Menu0..x","text","path to open"},
            {"Url0..x","text","file to open"},
            {"Options","integer","options for path base"},
            {"Submenus","integer","depth of directories"},
            {"FontSize","integer","size of font"},
            {"FontStyle","integer","style of font"},
            {"Background","hexadecimal integer","background color"},
            {"TopColor","hexadecimal integer","top color of gradient"},
            {"BottomColor","hexadecimal integer","bottom color of gradient"},
            {"TextColor","hexadecimal integer","text color"},
            {"TopTextColor","hexadecimal integer","text color of activated items"},
            {"BottomTextColor","hexadecimal integer","text color of selected items"},
            {"VisitedTextColor","hexadecimal integer","text color of visited items"},
            {"Contrast","float","contrast of text"},
            {"ColorSpace","text","color space of gradient"}
          };
          return(info);
        }

  public void init() {
    // Once a gradient has been set, init returns early and no second start thread is created.
    if (gradient!=null) {
     return;
    }
    startThread=new StartThread(this) {
    /**
     * Den Thread entfernen
     */
      public void endThread(Thread wt) {
        ende(wt);
      }

      /**
       * hole und setze den entsprechenden Parameter
       */
      public void setParam(String parm,int cmd) {
        // Command 1 stores the general frame target used in actionPerformed; command 2 stores the
        // filename prefix and reads Submenus, falling back to 2 when it is missing or not a number
        // and capping it at REKURSION, so "9" becomes 6.
        switch(cmd) {
          case 1: {
            target=parm;
            break;
          }
          case 2: {
            strOpen=parm;
            try {
              rekLimit=Integer.parseInt(getParameter("Submenus"));
            } catch (Exception e) {
              rekLimit=2;
            }
            if (rekLimit>REKURSION) {
              rekLimit=REKURSION;
            }
            break;
          }
        }
      }
    };
    // The start thread is counted in loads like the reader threads, so the menu stays hidden until
    // it too has called ende.
    loads++;
    startThread.start();
  }

  /**
   *	Setze den uebergebenen GradientBar ein
   */
  public void setBar(GradientBar bar) {
    menuBar=bar;
    this.setJMenuBar(menuBar);
    // The panel shows the load count while loading and is removed in ende once loads reaches zero.
    panel=new LabelPanel(gradient,"<< >>");
    this.getContentPane().add(panel);
  }

  /**
   *	Extrahiere die aktuelle Verzeichnisstruktur
   *  als Basis fuer Menuerzeugung
   */
  public void setBasePath(String start) {
    if (start==null) {
      documentPath=cleanString(this.getDocumentBase().toString());
    } else {
      documentPath=getCodeBase().toString()+start;
    }
    codePath=getCodeBase().toString();
  }

  /**
   *	trage eine String-Tabelle mit den erlaubten Dateiendungen ein
   */
  public void setFilter(String filter[]) {
    this.filter=filter;
  }

  public void setFilters(int filters) {
    this.filters=filters;
  }

  public void setGradient(GradientBase grad) {
    gradient=grad;
  }

  /**
   *	setze die Startfarbe
   */
  public void setStartColor(Color color) {
    start=color;
  }
  
  public void start(){
    if (gradient==null) {
      return;
    }
    if (menuBar==null) {
      return;
    }
    if (!menuBar.isVisible()) {
      return;
    }

  }

  public void stop(){
    if (startThread!=null) {
      try {
        // Requests the start thread to stop and drops the reference; any exception from the
        // interrupt is ignored.
        startThread.interrupt();
        startThread=null;
      } catch (Exception e) {
      }
    }
  }

}// Navigator
