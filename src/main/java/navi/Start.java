package navi;

import navi.colorspace.objects.GradButton;
import navi.colorspace.objects.GradientBase;
import navi.readers.DirReader;
import navi.readers.FileReader;
import navi.readers.StartThread;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

/**
 * Start.java: das AWT-Applet (Java 1.1), Zwilling von auto.Navigator; ein GradButton
 * oeffnet das PopupMenu, das die Reader-Threads aufbauen.
 */
public class Start extends Applet implements ActionListener {
  private GradButton button=null;
  private PopupMenu popup=null;
  private String codePath,documentPath;
  private GradientBase gradient=null;
  /**
   * Counts running loader threads, the start thread included; the header is shown only when this
   * drops to zero.
   */
  private int loads=0;
  private Font glFont,visitedFont;
  private String filter[];
  private int filters=0;
  String target=null,strOpen=null;
  private StartThread startThread=null;
  final int REKURSION=6,FILES=512;
  private int files=0;
  int rekLimit=2;

  /**
   *	Ein Menuitem, das seinen Verweis und sein Zielfenster behaelt
   */
  static class NavItem extends MenuItem {
    URL url;
    String target;

    NavItem(String label,URL url,String target) {
      super(label);
      this.url=url;
      this.target=target;
    }
  }

  /**
   *	Erzeuge eine vollstaendige URL aus dem Parameter-String
   *  und dem CodeBase-String des Servers
   */
  public URL StringToURL(String open) {
    try {
      return(new URL(getCodeBase(),open));
    } catch (Exception e) {
      return(null);
    }
  }

  /**
   *	Oeffne die Seite des selektierten Menuitems
   */
  public void actionPerformed(ActionEvent ev) {
    if (ev.getSource() instanceof NavItem) {
      NavItem item=(NavItem)ev.getSource();
      // An item's own target frame wins over the applet-wide Target parameter.
      getAppletContext().showDocument(item.url,
        item.target!=null ? item.target : target);
      item.setFont(visitedFont);
    }
  }

  /**
   *	Fuege einen Eintrag in das uebergebene Menu ein,
   *  der auf den URL des Strings verweist
   */
  public synchronized boolean addItem(Menu menu,String nam,String open,String targ) {
    URL url;
    NavItem item;

    files++;
    if (files>FILES) {
      return(false);
    }
    url=StringToURL(nam);
    if (url!=null) {
      item=new NavItem(open,url,targ);
      menu.add(item);
      item.addActionListener(this);
      return(true);
    }
    return(false);
  }

  /**
   *	Erzeuge den Button mit dem Verlauf und dem PopupMenu
   */
  public void buildButton() {
    popup=new PopupMenu();
    button=new GradButton(gradient,popup);
    button.add(popup);
    setLayout(new BorderLayout());
    add(button,BorderLayout.CENTER);
    validate();
    button.setLabel("<< >>");
  }

  /**
   *	Definiere die Fonts fuer normale und besuchte Menuitems
   */
  public void buildFont(int size,int style,int visitedStyle) {
    glFont=new Font(this.getFont().getName(),style,size);
    visitedFont=new Font(this.getFont().getName(),visitedStyle,size);
  }

  /**
   *	Bereinige das Menue rekursiv von leeren Untermenues;
   *  liefert false, wenn kein Eintrag mehr vorhanden ist
   */
  boolean cleanMenu(Menu menu) {
    int count=menu.getItemCount();
    MenuItem item;

    while (count-- >0) {
      item=menu.getItem(count);
      item.setFont(glFont);
      if (item instanceof Menu && !cleanMenu((Menu)item)) {
        menu.remove(item);
      }
    }
    return(menu.getItemCount()>0);
  }

  /**
   *	String wird bis zum letzten Schraegstrich abgeschnitten
   */
  public String cleanString(String arg) {
    return(arg.substring(0,arg.lastIndexOf('/')+1));
  }

  public void cleanUp() {
    cleanMenu(popup);
  }

  /**
   *	Vermindere die Zahl der laufenden Threads und zeige
   *  den Header, wenn alle beendet sind
   */
  public synchronized void ende(Thread wt) {
    loads--;
    if (button!=null) {
      if (loads<=0) {
        button.endStart();
      } else {
        button.setLabel("<< "+loads+" >>");
      }
      button.repaint();
    }
    this.repaint();
  }

  public String getCodePath() {
    return(codePath);
  }

  /**
   *	Starte einen Thread, der das Verzeichnis einliest
   */
  public boolean getDirectory(String path,Menu menu1,Menu menu2,int rek) {
    URL url;
    Thread thread;

    if (rek>rekLimit) {
      return(false);
    }
    rek++;
    url=StringToURL(path);
    if (url==null) {
      return(false);
    }
    thread=new DirReader(this,url,path,menu1,menu2,rek) {
      public boolean add(Menu menu,String path1,String path2,String target1) {
        return(addItem(menu,path1,path2,target1));
      }

      public void endThread(Thread wt) {
        ende(wt);
      }

      public String getOpen() {
        return(strOpen);
      }
    };
    count(thread);
    return(true);
  }

  public String getDocumentPath() {
    return(documentPath);
  }

  /**
   *	Starte einen Thread, der die Datei einliest
   */
  public boolean getFile(String path,Menu menu1,Menu menu2) {
    URL url;
    Thread thread;

    url=StringToURL(path);
    if (url==null) {
      return(false);
    }
    thread=new FileReader(url,path,menu1,menu2) {
      public boolean add(Menu menu,String path1,String path2,String target1) {
        return(addItem(menu,path1,path2,target1));
      }

      public void endThread(Thread wt) {
        ende(wt);
      }
    };
    count(thread);
    return(true);
  }

  /**
   *	Zaehle den Thread vor dem Start, damit loads nicht zu frueh 0 wird
   */
  private synchronized void count(Thread thread) {
    loads++;
    thread.start();
  }

  public String[] getFilter() {
    return(filter);
  }
  public int getFilters() {
    return(filters);
  }
  public synchronized int getLoads() {
    return(loads);
  }
  public PopupMenu getMenu() {
    return(popup);
  }

  public void init() {
    // A started thread marks the applet as initialised; a repeated init starts no second one.
    if (startThread!=null || gradient!=null) {
      return;
    }
    startThread=new StartThread(this) {
      public void endThread(Thread wt) {
        ende(wt);
      }

      /**
       * 0 setzt den Header, 1 das Zielfenster, 2 das Open-Praefix und die Tiefe
       */
      public void setParam(String parm,int cmd) {
        switch(cmd) {
          case 0: {
            button.setHeader(parm);
            break;
          }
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
    count(startThread);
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
   * Only the start thread is interrupted; reader threads keep running.
   */
  public void stop() {
    if (startThread!=null) {
      startThread.interrupt();
      startThread=null;
    }
  }

}// Start
