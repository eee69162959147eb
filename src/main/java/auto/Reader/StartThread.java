/*
 * Sets up the navigator's menus from the applet's parameters on its own thread. run first builds
 * the gradient and colours in initGradient, then a hidden menu bar with a main menu. It passes the
 * Filter, Target and Open parameters to the Navigator and setParam. It then starts directory and
 * file loads for the code path and for each numbered Menu and Url parameter. Between these stages
 * it polls the Navigator's load count every 100 ms, and it ends with cleanUp and endThread.
 */
package auto.Reader;

import auto.ColorSpace.objects.GradientBar;
import auto.ColorSpace.objects.GradientBase;
import auto.ColorSpace.objects.GradientMenu;
import auto.ColorSpace.objects.GradientSubMenu;
import auto.ColorSpace.objects.HmvBase;
import auto.ColorSpace.objects.HsvBase;
import auto.ColorSpace.objects.RgbBase;
import auto.Navigator;

import java.awt.Color;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public abstract class StartThread extends Thread {

    private Navigator applet;
    private GradientBase gradient=null;
    private Color[] colors;
    private JMenuBar jMenuBar1;
    private JMenu jMenu1;
    private JMenuItem jMenuItem1;
    private int options;

    public StartThread(Navigator theApplet){
        applet=theApplet;
        }

    public abstract void endThread(Thread thread);

    public abstract void setParam(String param,int select);

    /**
     * An address ending in '/' is labelled by its last folder, e.g. "x/docs/" gives "docs".
     * Without a '.' after the last '/', the label runs to the end.
     */
    protected String getAllLabel(String address,boolean offset,int length){
        int i=address.lastIndexOf('.');
        if (i<=0) i=address.length();
        int k=address.lastIndexOf('/');
        k++;
        // k at or past length-2 means the last '/' is one of the final two characters, so the
        // label is taken from the folder before it instead.
        if (k>=(address.length()-2)){
            k=address.lastIndexOf('/',address.length()-2);
            k++;
            i=address.lastIndexOf('/');
        }
        if (i<k) i=address.length(); // the '.' belongs to an earlier part
        if (offset) k+=length;
        return address.substring(k,i);
    }

    /**
     * A null parameter sets the single filter "html". Otherwise the value splits at ';', e.g.
     * "html;htm" stores {"html","htm",null} with count 2. A value with no tokens, such as ";",
     * stores itself in slot 0 but with count 0.
     */
    public void getFilter(String temp){
        StringTokenizer st;
        String[] filter;
        if (temp==null){
            filter=new String[1];
            filter[0]="html";
            applet.setFilters(1);
            applet.setFilter(filter);
            return;
        }
        st=new StringTokenizer(temp,";",false);
        int len=st.countTokens();
        filter=new String[len+1];
        int i = 0;
        if (len<1) filter[i++]=temp;
        while (st.hasMoreTokens()){
            filter[i++]=st.nextToken();
        }
        applet.setFilters(len);
        applet.setFilter(filter);
    }
    
    /**
     * Parameters that are missing or don't parse fall back to size 16, bold style and contrast 1.
     * The seven colours are, in order, top, bottom, background, text, top text, bottom text and
     * visited. They default to white, gray, cyan, dark gray, the text colour, white and red.
     */
    private void initGradient(){
        String temp;
        int size,mode;
        float contrast;
        try{
            temp=readParam("FontSize");
            size=Integer.parseInt(temp);
        }catch(Exception e){
            size=16;
        }
        try{
            temp=readParam("FontStyle");
            mode=Integer.parseInt(temp);
        }catch(Exception e){
            mode=Font.BOLD;
        }
        try{
            temp=readParam("Contrast");
            contrast=Float.parseFloat(temp);
        }catch(Exception e){
            contrast=1.f;
        }
        colors=new Color[7];
        try{
            temp=readParam("TopColor");
            if (temp!=null){
                colors[0]=parseColor(temp);
            }
            else
                colors[0]=Color.white;
        }catch(Exception e){
        }

        try{
            temp=readParam("BottomColor");
            if (temp!=null){
                colors[1]=parseColor(temp);
                }
            else
                colors[1]=Color.gray;
        }catch(Exception e){
        }

        try{
            temp=readParam("Background");
        }catch(Exception e){
            temp=null;
        }
        if (temp!=null){
            colors[2]=parseColor(temp);
            }
        else
            colors[2]=Color.cyan;

        try{
            temp=readParam("TextColor");
        }catch(Exception e){
            temp=null;
        }
        if (temp!=null){
            colors[3]=parseColor(temp);
        }
        else
            colors[3]=Color.darkGray;
        applet.setForeground(colors[3]);

        try{
            temp=readParam("TopTextColor");
        }catch(Exception e){
            temp=null;
        }
        if (temp!=null){
            colors[4]=parseColor(temp);
            }
        else
            colors[4]=new Color(colors[3].getRGB());

        try{
            temp=readParam("BottomTextColor");
        }catch(Exception e){
            temp=null;
        }

        if (temp!=null){
            colors[5]=parseColor(temp);
            }
        else
            colors[5]=Color.white;
        applet.setStartColor(colors[5]);
        applet.setForeground(colors[3]);

        try{
            temp=readParam("VisitedTextColor");
        }catch(Exception e){
            temp=null;
        }

        if (temp!=null){
            colors[6]=parseColor(temp);
            }
        else
            colors[6]=Color.red;
        // Only "RGB" and "HMV" choose other spaces; any other value, or a missing one, gives HSV.
        temp=readParam("ColorSpace");
        if (temp==null) temp="HSV";
        if (temp.equals("RGB")){
            gradient=new RgbBase(colors,size,mode,contrast);
            }
        else

        if (temp.equals("HMV")){
                gradient=new HmvBase(colors,size,mode,contrast);
            }
        else
            gradient=new HsvBase(colors,size,mode,contrast);
        
        while (gradient==null){
            try{
                sleep(50);
            }catch(Exception e) {break;}
        }
    }

    /**
     * Fewer than seven characters are read as hex RGB with full opacity, e.g. "FF0000" is red.
     * Longer values carry alpha first: one hex digit when exactly seven long, else two, e.g.
     * "80FF0000" is red with alpha 128. A null value or any parse error gives (120,220,255).
     */
    private Color parseColor(String temp){
        Color back;
        try{
            if (temp!=null){
                if (temp.length()<7){
                    back=new Color(Integer.parseInt(temp,16),false);
                }
                else{
                    int index=2;
                    if (temp.length()==7) index=1;
                    int alpha=(Integer.parseInt(temp.substring(0,index),16))<<24;
                    back = new Color((Integer.parseInt(temp.substring(index),16))|alpha,true);
                }
                }
            else
                back=new Color(120,220,255);
        }catch(Exception e){
            back=new Color(120,220,255);
        }
        return back;
    }

    /**
     * Any exception from getParameter is reported as a missing parameter (null).
     */
    public String readParam(String param){
        String back=null;
        try{
            back=applet.getParameter(param);
        }catch(Exception e){}
        return back;
    }

    public void run(){
        String temp;
        try{
            sleep(100);
        }catch(Exception e){}
        temp=null;
        initGradient();
        temp=readParam("PagePath");
        applet.setBasePath(temp);
        applet.setGradient(gradient);
        applet.setBar(new GradientBar(gradient));
        applet.buildFont(gradient.getFontSize(),gradient.getFontStyle());
        jMenuBar1=applet.getBar();
        applet.getMenuBar().setBackground(colors[2]);
        jMenu1=new GradientMenu(gradient,"Menu");
        jMenuBar1.setVisible(false);
        int i=0;

        temp=readParam("Header");
        // Without a Header parameter, the main menu is named after the document path, e.g.
        // "site/index.html" gives "index".
        if (temp==null){
            temp=applet.getDocumentPath();
            temp=getAllLabel(temp,false,0);
        }
        jMenu1.setText(temp);
        jMenuBar1.add(jMenu1);

        getFilter(readParam("Filter"));
        // Target
        temp=readParam("Target");
        if (temp==null) temp="Main";
        setParam(temp,1);

        temp=readParam("Open");
        setParam(temp,2);

        // Options is a bit mask. 1 scans the document path instead of the code path, and 2 passes
        // the main menu instead of null to the first getDirectory call. 4 and 8 put Menu and Url
        // entries inside the main menu instead of on the bar. 16 or more skips the first scan, and
        // a non-numeric value counts as 0.
        temp=readParam("Options");
        options=0;
        if (temp!=null){
            try{
                options=Integer.parseInt(temp);
            }catch(Exception ex){
                options=0;
            }
            }
        else
            options=0;
        String codePath;
        if ((options&1)==1) codePath=applet.getDocumentPath();
            else codePath=applet.getCodePath();
        if (options<16){
            if ((options&2)==2) applet.getDirectory(codePath,jMenu1,jMenu1,0);
            else
                applet.getDirectory(codePath,jMenu1,null,0);
            // Polls every 100 ms until getLoads() is at most 1, with no time limit.
            while (applet.getLoads()>1){
                try{
                    sleep(100);
                }catch(Exception e){}
            }
        }

        String address;
        i=0;
        // Menu0, Menu1 and so on are read until the first missing index, so a gap ends the list.
        // Each is a folder under the code path and is added only if getDirectory returns true.
        while(true){
            JMenu first;
            address=readParam("Menu"+i);
            if (address==null) break;
            if ((options&4)==4) first=new GradientSubMenu(gradient,getAllLabel(address,false,0));
            else first=new GradientMenu(gradient,getAllLabel(address,false,0));
            if (applet.getDirectory(applet.getCodePath()+address,first,first,0)){
                if ((options&4)==4) jMenu1.add(first);
                else jMenuBar1.add(first);
            }
            i++;
        }

        while (applet.getLoads()>1){
            try{
                sleep(100);
            }catch(Exception e){}
        }

        i=0;
        // Url0, Url1 and so on follow the same rule but are passed to getFile as given, with the
        // main menu as parent.
        while(true){
            GradientMenu first;
            address=readParam("Url"+i);
            if (address==null) break;
            if ((options&8)==8) first=new GradientSubMenu(gradient,getAllLabel(address,false,0));
            else first=new GradientMenu(gradient,getAllLabel(address,false,0));
            if (applet.getFile(address,first,jMenu1)){
                if ((options&8)==8) jMenu1.add(first);
                else jMenuBar1.add(first);
            }
            i++;
        }

        while (applet.getLoads()>1){
            try{
                sleep(100);
            }catch(Exception e){}
        }
        
        applet.cleanUp();
        try{
            sleep(100);
        }catch(Exception e){}
        endThread(this);
    }
}
