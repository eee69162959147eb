/*
 * Reads a server's directory listing and builds menus from it. header skips to the first "<hr>",
 * and readAll collects each anchor's visible text, dropping the first one this reader sees.
 * parseListe treats texts ending in '/' as folders and asks the Navigator to read them as further
 * directories. It treats other texts as files: it opens them as sub-menus when they start with
 * getOpen's prefix, or else filters them by extension.
 */
package auto.Reader;

import auto.ColorSpace.objects.GradientBase;
import auto.ColorSpace.objects.GradientMenu;
import auto.ColorSpace.objects.GradientSubMenu;
import auto.Navigator;

import java.io.BufferedReader;
import java.net.URL;
import java.util.Vector;

import javax.swing.JMenu;

public abstract class DirReader extends BaseReader {

    private GradientBase gradient;
    private Navigator autoNavigator;
    private int rekursion;
    private int first;

    public abstract int countDocFile();

    public abstract String getOpen();

    /**
     * With offset false and length 0, only addresses ending in one of the Navigator's filters get
     * a label; filters are tried from the last counted one down to index 0. With count 1 and
     * filter "html", "a/page.html" gives "page" while "a/x.txt" gives null, which parseListe takes
     * as skip.
     */
    protected String getAllLabel(String address,boolean offset,int length){
        if (!offset){
            if (length==0){
                int len=autoNavigator.getFilters();
                do{
                    if (len--<=0) return null;
                }
                while (!address.endsWith(autoNavigator.getFilter()[len]));
                return super.getAllLabel(address,offset,length);
            }
            else
                return super.getAllLabel(address,offset,length);
        }
        else
            return super.getAllLabel(address,offset,length);
    }

    public DirReader(GradientBase gradient,Navigator applet,URL url,String documentPath,
                     JMenu submenu,JMenu parent,int rekursion){
        this.gradient=gradient;
        autoNavigator=applet;
        source=documentPath;
        menu=submenu;
        this.parent=parent;
        this.url=url;
        this.rekursion=rekursion;
        setPriority(Thread.MAX_PRIORITY);
        first=0;
    }

    /**
     * Matches "<hr>" in any case and leaves the stream just after it, so anchors before it are
     * never seen. A tag like "<hr/>", or end of stream without a match, gives false, and
     * readSource then returns null.
     */
    protected boolean header(BufferedReader inp, int max) {
        int i=0;
        char ch='<';
        try{
            while (true){
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch!='<') continue;
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch!='H'&&(ch!='h')) continue;
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch!='R'&&(ch!='r')) continue;
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch=='>'){
                    return true;
                }
            }
        }catch(Exception e){
            return false;
        }
        return false;
    }

	/**
	 * Entries are link texts taken as paths relative to source, or to the code path when source is
	 * null. The result is true if any folder or file was accepted.
	 */
	protected boolean parseListe(Vector model){
        String folder;
        String label;
        String addressL=null;
        String address;
        boolean back=false;
        int read,ende;
        ende=model.size();
        for (read=0;read<ende;){
            folder=source;
            address=(String)model.elementAt(read++);
            if (address==null) continue;
            if (address.endsWith("/")){
                if (address.endsWith("/")) label=address.substring(0,address.length()-1);
                else label=address;
                JMenu first;
                // Top-level folders (no parent) become menus placed on the menu bar; nested ones
                // become sub-menus inside menu. Either is added only if getDirectory returns true.
                if (parent==null) first=new GradientMenu(gradient,label);
                else first=new GradientSubMenu(gradient,label);
                if (folder==null) folder=autoNavigator.getCodePath()+address;
                else folder+=address;
                if (autoNavigator.getDirectory(folder,first,menu,rekursion)){
                    if (parent!=null) menu.add(first);
                    else autoNavigator.getMenuBar().add(first);
                    back=true;
                }
            }
            else{
                if (folder==null) folder=autoNavigator.getCodePath();
                if (getOpen()!=null&&address.startsWith(getOpen())){
                    // The label skips the open prefix, e.g. prefix "x_" and "d/x_news.html" give
                    // "news".
                    GradientMenu first=new GradientSubMenu(gradient,getAllLabel(folder+address,true,getOpen().length()));
                    if (autoNavigator.getFile(folder+address,first,menu)){
                        back=true;
                        menu.add(first);
                    }
                }
                else{
                    addressL=getAllLabel(folder+address,false,0);
                    if (addressL!=null){
                        if (add(menu,folder+address,addressL,null)) back=true;
                    }
                }
            }

        }
        return back;
    }

    protected boolean readAll(Vector model,BufferedReader inp){
        String title=loadTitel(inp);
        if (title!=null){
            // first is never reset, so only the very first anchor text of this reader is dropped.
            if (first==0) {
                first++;
            }else{
            model.add(title);
            }
            return true;
        }
        return false;
    }

}
