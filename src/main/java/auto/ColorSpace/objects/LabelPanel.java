/*
 * Panel that shows a centered label over the full gradient. It uses the same path as the menus: it
 * draws into inImage, filters with the gradient's ConvolveOp into outImage, and copies to the
 * screen. Unlike the menus, it remembers the size it built its images at and rebuilds them when
 * the panel is resized. The font is kept from setLayout, so setLabel can only be used after the
 * first nonzero paint or setGradient has created g2 and the font.
 */
package auto.ColorSpace.objects;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class LabelPanel extends JPanel implements GradientObject{

private BufferedImage inImage=null;
private BufferedImage outImage=null;
private Graphics2D g2;
private TextLayout layout=null;
private GradientBase gradient;
private boolean ready = false;
/**
 * Size the current images were built at, compared on each paint to detect a resize.
 */
private int width, height;
private String label;
private Font font=null;

public LabelPanel(GradientBase gradient, String label){
	this.gradient=gradient;
	this.label=label;
	this.setBackground(gradient.getBackground());
	}

public void createImages(){
    ready=false;
	inImage=new BufferedImage(getWidth(),getHeight(), BufferedImage.TYPE_INT_ARGB);
	outImage=new BufferedImage(getWidth(),getHeight(), BufferedImage.TYPE_INT_ARGB);
	width=getWidth();
	height=getHeight();
	while(inImage.getWidth()<=0 || inImage.getHeight()<=0){}
	// Disposes the graphics of the old image before replacing it, so each rebuild releases the
	// context it no longer draws with.
	if (g2!=null) g2.dispose();
	g2=inImage.createGraphics();
	while(outImage.getWidth()<=0 || outImage.getHeight()<=0){}
	while(g2==null){};
	setLayout();
	ready=true;
	}

public GradientBase getGradient(){return gradient;}

public boolean isReady(){return ready;}

protected void paintComponent(Graphics g){
    super.paintComponent(g);
	// don't display until images are built
	if(inImage==null){
		if(getWidth()<=0 || getHeight()<=0){
			return;
			}
		createImages();
		}
	else if( width != getWidth() || height != getHeight())
	    createImages();
	//draw background
	g2.setPaint(this.getBackground());
	g2.fillRect(0,0,getWidth(),getHeight());
	// draw image
	g2.drawImage(gradient.getImage(),0,0,getWidth(), getHeight(),this);
	g2.setPaint(gradient.getTextColor());
	// text is centered
	layout.draw(g2,-(int)(layout.getBounds().getWidth())/2+getWidth()/2,(int)(layout.getBounds().getHeight())/2+getHeight()/2);
	// apply the same image filter
	gradient.cop.filter(inImage, outImage);
	g.drawImage(outImage,0,0, getWidth(),getHeight(),this);
	}

public void setGradient(GradientBase gradient){
	this.gradient=gradient;
	this.createImages();
	this.repaint();
	}

public void setLabel(String label){
  this.label=label;
  // Reuses the font built by setLayout. It needs g2 and font, which exist only after createImages.
  layout=new TextLayout(this.label, font, g2.getFontRenderContext());
  this.repaint();
  }

public void setLayout(){
	g2.setPaint(gradient.getTextColor());
	font=new Font(getFont().getName(), gradient.getFontStyle(), gradient.getFontSize());
	layout=new TextLayout(label, font, g2.getFontRenderContext());
	}

public void updateObject(){this.repaint();}
}
