/*
 * Menu bar that paints a shared GradientBase: it fills itself with the gradient's background
 * color, then stretches the gradient's one-pixel-wide image over its whole width and height. An
 * optional int array passed to setPointer is shared with other code, and on every mouse move and
 * every paint its element 0 is overwritten with element 1.
 */
package auto.ColorSpace.objects;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JMenuBar;

public class GradientBar extends JMenuBar implements GradientObject, MouseMotionListener {

private GradientBase gradient;
private int[] pointer = null;

public GradientBar (GradientBase gradient){
	this.gradient=gradient;
	this.addMouseMotionListener( this);
	this.setBackground( gradient.getBackground());
	
	}


public GradientBase getGradient(){	return gradient;}

public void mouseDragged( MouseEvent e){}

public void mouseMoved( MouseEvent e){

   if( pointer != null)
       pointer[ 0] = pointer[ 1];
	}

protected void paintComponent( Graphics g){

   // reset so everything gets painted
   if( pointer != null)
       pointer[ 0] = pointer[ 1];
   
	g.setColor(gradient.getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
	// The 1 x SIZE image is scaled to the bar's size, so the gradient's top row lands at the bar's
	// top edge and its last row at the bottom edge.
	g.drawImage( gradient.getImage(), 0, 0, getWidth(), getHeight(), this);

	}


public void setGradient( GradientBase gradient){
	this.gradient=gradient;
	this.repaint();}

public void setLayout(){}

public void setPointer( int[] pointer){ this.pointer = pointer;}

public void updateObject(){this.repaint();}
}
