/*
 * Reads an ordinary HTML page and turns each of its links into a menu entry. Since header accepts
 * at once, every "<a " anchor is handled. For each one, readAll marks the stream and pulls the
 * href value, resets and pulls the target value, then resets and pulls the link text. It stores
 * these as three consecutive Vector entries, and parseListe walks the Vector in those triples and
 * calls add for each link.
 */
package auto.Reader;

import java.io.BufferedReader;
import java.net.URL;
import java.util.Vector;

import javax.swing.JMenu;

public abstract class FileReader extends BaseReader {

    public FileReader(URL url,String documentPath,JMenu submenu,JMenu parent){
        source=documentPath;
        menu=submenu;
        this.parent=parent;
        this.url=url;
        setPriority(Thread.MAX_PRIORITY);
    }

    protected boolean header(BufferedReader inp, int max){
         return true;
    }


    /**
     * Looks for href= followed by '"', in any case, and returns the quoted value, e.g.
     * href="a.html" gives "a.html". The search ends with an empty string at the first '>' read
     * outside the quotes or at end of stream. End of stream inside the quotes, or a read error,
     * gives null.
     */
    public String loadAddress(BufferedReader inp){
        int i;
        char ch;
        StringBuffer title=new StringBuffer();
        try{
            do
            {
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch!='h'&&(ch!='H')) continue;
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch!='r'&&(ch!='R')) continue;
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch!='e'&&(ch!='E')) continue;
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch!='f'&&(ch!='F')) continue;
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch=='='){
                    i=inp.read();
                    if (i==-1) break;
                    ch=(char)i;
                    if(ch=='"'){
                        i=inp.read();
                        if (i==-1) return null;
                        ch=(char)i;
                        while (ch != '"')
                        {
                            title.append(ch);
                            i=inp.read();
                            if (i==-1) return null;
                            ch=(char)i;
                        }
                        break;
                    }
                }
            }
            while (ch != '>');
        }catch(Exception e){
            return null;
        }
        return title.toString();

    }

    /**
     * Same scan for target="...". End of stream right after the opening quote gives an empty
     * string rather than null.
     */
    public String loadTarget(BufferedReader inp){
        int i;
        char ch;
        StringBuffer title=new StringBuffer();
        try{
            do
            {
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch!='t'&&(ch!='T')) continue;
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch!='a'&&(ch!='A')) continue;
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch!='r'&&(ch!='R')) continue;
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch!='g'&&(ch!='G')) continue;
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch!='e'&&(ch!='E')) continue;
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch!='t'&&(ch!='T')) continue;
                i = inp.read();
                if (i==-1) break;
                ch = (char)i;
                if (ch=='='){
                    i=inp.read();
                    if (i==-1) break;
                    ch=(char)i;
                    if(ch=='"'){
                        if (i==-1) break;
                        i=inp.read();
                        if (i==-1) break;
                        ch=(char)i;
                        while (ch != '"')
                        {
                            title.append(ch);
                            i=inp.read();
                            if (i==-1) return null;
                            ch=(char)i;
                        }
                        break;
                    }
                }
            }
            while (ch != '>');
        }catch(Exception e){
            return null;
        }
        return title.toString();

    }

    
    /**
     * Reads three entries per anchor, matching readAll. A title of two characters or fewer after
     * trim falls back to the address as label. The result is true if any add succeeded.
     */
    protected boolean parseListe(Vector model){
        int read,ende;
        ende=model.size();
        String addressL=null;
        String address;
        String target;
        boolean back=false;
        // Each pass moves read by three: two increments in the body plus the loop's own. readAll
        // adds either all three entries of an anchor or none, which keeps this stride aligned.
        for (read=0;read<ende;read++){
            address=(String)model.elementAt(read++);
            target=(String)model.elementAt(read++);
            addressL=((String)model.elementAt(read)).trim();
            if (addressL.length()>2) {
                // add is called before ||, so every link is added even after back becomes true.
                back=add(menu,address,addressL,target)||back;
            }
            else
                back=add(menu,address,address,target)||back;
        }
        return back;
    }

    /**
     * The mark is set just after "<a ", so each reset rereads the same tag; each lookup may read
     * at most 5024 characters before the reset fails. Example: <a href="p.html"
     * target="top">Page</a> adds "p.html", "top" and "Page".
     */
    protected boolean readAll(Vector model,BufferedReader inp){
        String address=null,target,title;
        boolean mark=false;
        int max=5024;
        int size=model.size();
        try{
            mark=inp.markSupported();
            if (mark) inp.mark(max);
            address=loadAddress(inp);
            // A null href ends the whole page scan in readSource, not just this anchor.
            if (address==null) return false;
                model.add(address);
                if (mark){
                    inp.reset();
                    target=loadTarget(inp);
                    // A missing or one-character target becomes "_blank".
                    if (target!=null&&target.length()>1){
                        model.add(target);
                    }
                    else
                        model.add("_blank");
                    inp.reset();
                    title=loadTitel(inp);
                    // A link text under two characters becomes four spaces, which parseListe trims
                    // to empty and replaces by the address.
                    if (title==null||(title.length()<2))  model.add("    ");
                    else model.add(title);
                }
                else{
                    model.add("_blank");
                    model.add("    ");
                }
                return true;
        }catch(Exception e){
            // A failed reset drops this anchor's entries, so parseListe stays aligned.
            model.setSize(size);
            return false;
        }
    }


}
