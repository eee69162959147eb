/*
 * Menu item drawn like GradientMenu: off-screen images, a gradient slice chosen by state, a
 * centered label, the gradient's ConvolveOp, then a copy to the screen. Its states are hover and
 * visited rather than pressed. When applet is set, entering shows the item's URL in the applet
 * status line and leaving clears it. setURL also sets the tooltip. setVisited marks the item
 * visited and clears hover.
 */
package auto.ColorSpace.objects;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JMenuItem;

public class GradientMenuItem extends JMenuItem implements GradientObject, MouseListener{

private boolean mouseIn, visited;
private BufferedImage inImage=null;
private BufferedImage outImage=null;
private Graphics2D g2;
private TextLayout layout=null;
private GradientBase gradient;
protected JApplet applet=null;
private URL url=null;

public GradientMenuItem(GradientBase gradient){
	mouseIn=false;
	// visited effects display if true
	visited=false;
	this.gradient=gradient;
	this.addMouseListener(this);
	this.setBackground(gradient.getBackground());
	}

public GradientMenuItem(GradientBase gradient, String label){
	this(gradient);
	this.setText(label);
	}

public void createImages(){
     
	inImage=new BufferedImage(getWidth(),getHeight(), BufferedImage.TYPE_INT_ARGB);
	outImage=new BufferedImage(getWidth(),getHeight(), BufferedImage.TYPE_INT_ARGB);
	while(inImage==null || outImage==null){}
	g2=inImage.createGraphics();
	while(outImage.getWidth()<=0 || outImage.getHeight()<=0){}
	while(g2==null){};
	this.setLayout();
    
	}

public GradientBase getGradient(){return gradient;}

public URL getURL(){return url;}

public void mouseClicked(MouseEvent e){}
public void mouseEntered(MouseEvent e){
	mouseIn=true;
	// When applet is non-null, url must already be set, because toString is called on it.
	if(applet!=null)applet.showStatus(url.toString());
	this.repaint();
	}

public void mouseExited(MouseEvent e){
	mouseIn=false;
	if(applet!=null)applet.showStatus("");
	this.repaint();
	}

public void mousePressed(MouseEvent e){}
public void mouseReleased(MouseEvent e){}

protected void paintComponent(Graphics g){
	// don't do anything without a gradient
	if(gradient==null) return;
	// need this when painting quickly
	g.setColor(gradient.getBackground());
	g.fillRect(0,0,getWidth(),getHeight());
	// don't display until images are built
	if(inImage==null || g2==null){
		if(getWidth()<=0 || getHeight()<=0){
			super.paintComponent(g);
			return;
			}
		createImages();
		}
	// draw the image according to menu state
	if(mouseIn==true) {
		// Hover shows the lower half of the gradient, because the image is drawn twice the height
		// starting one height above the top, and uses the bottom text color.
		g2.drawImage(gradient.getImage(),0,-getHeight(),getWidth(), 2*getHeight(),this);
		g2.setColor(gradient.getBottomTextColor());
		}
	else{
		// When not hovered, a visited item shows the whole gradient and an unvisited one shows
		// only the upper half.
		if(visited==true) g2.drawImage(gradient.getImage(),0,0,getWidth(), getHeight(),this);
		else g2.drawImage(gradient.getImage(),0,0,getWidth(), 2*getHeight(),this);
		g2.setColor(gradient.getAltTextColor());
		}
	// The visited color overrides whichever text color the state chose, including on hover.
	if(visited==true) g2.setColor(gradient.getVisitedTextColor());
	// text is centered
	layout.draw(g2,-(int)(layout.getBounds().getWidth())/2+getWidth()/2,3*getHeight()/4);
	// apply the same image filter
	gradient.cop.filter(inImage, outImage);
	// draw image
	g.drawImage(outImage,0,0, this);
	}

public void setGradient(GradientBase gradient){
	this.gradient=gradient;
	this.createImages();
	this.repaint();
	}

public void setLayout(){
	g2.setPaint(gradient.getTextColor());
	Font textFont=new Font(getFont().getName(), gradient.getFontStyle(), gradient.getFontSize());
	layout=new TextLayout(getText(), textFont, g2.getFontRenderContext());
	}

/**
 * url must be non-null, because both the tooltip and the later status text call toString on it.
 */
public void setURL(URL url){
	this.url=url;
	this.setToolTipText(url.toString());
	}

/**
 * Clearing mouseIn means the next paint uses the non-hover look even if the pointer is still over
 * the item.
 */
public void setVisited(){ visited=true; mouseIn=false;}

public void updateObject(){this.repaint();}
}
