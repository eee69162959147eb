/*
 * Menu header that renders itself off-screen. On the first paint with a nonzero size it creates
 * two ARGB images of its size and a text layout. Each paint then draws a slice of the gradient
 * into inImage, chosen by pressed, hover and popup state, draws the centered label and the drawSub
 * hook on top, runs the gradient's ConvolveOp from inImage into outImage, and copies outImage to
 * the screen. The mouse handlers only update the pressed and mouseIn flags and repaint. setLayout
 * draws through g2, so createImages must run before it.
 */
package auto.ColorSpace.objects;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;

import javax.swing.JMenu;

public class GradientMenu extends JMenu implements GradientObject, MouseListener{

private boolean pressed, mouseIn;
private BufferedImage inImage=null;
private BufferedImage outImage=null;
private Graphics2D g2=null;
private TextLayout layout=null;
private GradientBase gradient;
private boolean ready = false;

public GradientMenu(GradientBase gradient){
	pressed=false;
	mouseIn=false;
	this.gradient=gradient;
	this.addMouseListener(this);
	this.setBackground(gradient.getBackground());
	}

public GradientMenu(GradientBase gradient, String label){
	this(gradient);
	this.setText(label);
	}

public void createImages(){
    // ready stays false while the images and layout are being replaced, and turns true only once
    // the layout exists.
    ready = false;
	inImage=new BufferedImage(getWidth(),getHeight(), BufferedImage.TYPE_INT_ARGB);
	outImage=new BufferedImage(getWidth(),getHeight(), BufferedImage.TYPE_INT_ARGB);
	while(inImage.getWidth()<=0 || inImage.getHeight()<=0){}
	g2=inImage.createGraphics();
	while(outImage.getWidth()<=0 || outImage.getHeight()<=0){}
	while(g2==null){};
	setLayout();
    ready = true;
	}

public void drawSub(Graphics g2){}

public GradientBase getGradient(){return gradient;}

public boolean isReady(){return ready;}

public void mouseClicked(MouseEvent e){}
public void mouseEntered(MouseEvent e){
	mouseIn=true;
	this.repaint();
	}

public void mouseExited(MouseEvent e){
	mouseIn=false;
	this.repaint();
	}

public void mousePressed(MouseEvent e){
	pressed=true;
	this.repaint();
	}

public void mouseReleased(MouseEvent e){
	pressed=false;
	this.repaint();
	}

protected void paintComponent(Graphics g){
	// don't do anything without a gradient
	if(gradient==null) return;
	// need this when painting quickly
	g.setColor(gradient.getBackground());
	g.fillRect(0,0,getWidth(),getHeight());
	// Images are made once, at the size of the first nonzero paint. setGradient also rebuilds them
	// at the current size.
	if(inImage==null){// on startup
		if(getWidth()<=0 || getHeight()<=0){
			super.paintComponent(g);
			return;
			}
		createImages();
		}
	// get images built and choose layout by condition
	if(this.isEnabled()==false || (pressed==true && mouseIn==true) || this.isPopupMenuVisible()==true){ // selected
		// Selected state: the image is drawn twice the height, starting one height above the top,
		// so only its lower half shows. For a height of 20, it spans y -20 to 20.
		g2.drawImage(gradient.getImage(),0,-getHeight(),getWidth(), 2*getHeight(),this);
		g2.setColor(gradient.getBottomTextColor());
		}
	else {
		if(mouseIn==true){
			// Hover: drawn at twice the height from y 0, so the upper half of the gradient fills
			// the menu.
			g2.drawImage(gradient.getImage(),0,0,getWidth(), 2*getHeight(),this);
			g2.setColor(gradient.getAltTextColor());
			}
		else{
			g2.drawImage(gradient.getImage(),0,0,getWidth(), getHeight(),this);
			g2.setColor(gradient.getTextColor());
			}
		}
	// Subclass hook, drawn before the label with the state's text color already set on g2.
	drawSub(g2);
	// Horizontally centered, with the baseline at three quarters of the height. For a width of
	// 100, text 40 wide and a height of 20, the text is drawn at (30, 15).
	layout.draw(g2,-(int)(layout.getBounds().getWidth())/2+getWidth()/2,3*(getHeight())/4);
	// draw image
	gradient.cop.filter(inImage, outImage);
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
	while(textFont==null){}
	layout=new TextLayout(getText(), textFont, g2.getFontRenderContext());
	}

// paint directly without clearing first
public void update(Graphics g){ paintComponent(g);}

public void updateObject(){this.repaint();}
}
