/*
 * Downloads an HTML page on its own thread and turns its anchors into menu entries. run opens the
 * URL, and readSource lets the subclass's header skip ahead. readSource then finds each "<a " and
 * hands the stream to readAll, which appends strings to a Vector that parseListe turns into menu
 * items. Every exit from run goes through check, which drops the menu from its parent when nothing
 * was added and then calls endThread.
 */
package auto.Reader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

import javax.swing.JMenu;

public abstract class BaseReader extends Thread {

    /**
     * back is set only from parseListe's result, and every failure path leaves it false, so check
     * then removes the menu.
     */
    protected boolean back=false;
    protected String source=null;
    protected URL url=null;
    protected JMenu menu;
    protected JMenu parent;

    protected abstract boolean header(BufferedReader inp, int max);

    public abstract boolean add(JMenu submenu,String address,String addressL,String target);

    public abstract void endThread(Thread thread);

    /**
     * Takes the text between the last '/' and the last '.', e.g. "a/b/page.html" gives "page";
     * with offset, a further length characters are skipped. An address with no '.' after its last
     * '/' is labelled to its end.
     */
    protected String getAllLabel(String address,boolean offset,int length){
        int i=address.lastIndexOf('.');
        int k=address.lastIndexOf('/');
        k++;
        if (offset) k+=length;
        if (i<k) i=address.length();
        return address.substring(k,i);
    }

    protected abstract boolean parseListe(Vector model);

    /**
     * Skips to the next '>' and returns the text up to the following '<', e.g. "x">Docs</a" gives
     * "Docs". End of stream before any '>' gives the text gathered so far, which is empty. End of
     * stream inside the text, or a read error, gives null.
     */
    protected String loadTitel(BufferedReader inp){
        int i;
        char ch;
        StringBuffer title=new StringBuffer();
        try{
            do
            {
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch == '>')
                {
                    i=inp.read();
                    if (i==-1) break;
                    ch=(char)i;
                    while (ch != '<')
                    {
                        title.append(ch);
                        i=inp.read();
                        if (i==-1) return null;
                        ch=(char)i;
                    }
                    break;
                }
            }
            while (ch != '>');
        }catch(Exception e){
            return null;
        }
        return title.toString();

    }

    protected abstract boolean readAll(Vector model,BufferedReader inp);

    public void run(){

        if (url==null){
            check();
            return;
        }
        BufferedReader inp=null;
        try{
            inp=new BufferedReader(new InputStreamReader(url.openStream()));
        }catch(Exception e){
            check();
            return;
        }
        
        if (inp==null){
            check();
            return;
        }
        Vector model;
        try{
            model=readSource(inp,true);
            inp.close();
        }
        catch(Exception e){
            check();
            return;
        }
        if (model!=null) {
            back=parseListe(model);
            model.clear();
        }
        model=null;
        check();
    }

    /**
     * Reached on every exit of run, even for a null or unreadable URL, so endThread is always
     * called. With no parent the menu is kept.
     */
    protected void check(){
        if (parent!=null){
            if (!back) parent.remove(menu);
        }
        endThread(this);
    }

    /**
     * Marks the stream before header so a subclass may reset to it; 5024 is both the mark limit
     * and header's max. Only "<a" or "<A" followed directly by a space counts as an anchor. A
     * false readAll ends the scan but keeps the entries so far. A mark, header or read failure
     * gives null, which run treats as no result.
     */
    protected Vector readSource(BufferedReader inp,boolean header){
         Vector model=new Vector();
         int read=0;
         int max=5024;
         char ch='<';
         try {
             inp.mark(max);
         }catch(Exception e){
             return null;
         }
        if (!header(inp,max)){
                    return null;
         }
         try{
             while (true) {
                 read = inp.read();
                 if (read==-1) break;
                 ch = (char)read;
                 if (ch!='<') continue;
                 read = inp.read();
                 if (read==-1) break;
                 ch = (char)read;
                 if (ch=='a'||(ch=='A')) {
                     read=inp.read();
                     if (read==-1) break;
                     ch=(char)read;
                     if (ch==' '){
                         if (!readAll(model,inp)) break;
                     }
                 }
             }
         }catch(Exception e){
             return null;
         }
         return model;
    }

}
