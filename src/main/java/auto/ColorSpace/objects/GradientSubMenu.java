/*
 * GradientMenu that also draws a ">" marker 14 pixels in from the right edge, on the label's
 * baseline at three quarters of the height. It draws through the drawSub hook, before the label.
 */
package auto.ColorSpace.objects;

import java.awt.Graphics;

public class GradientSubMenu extends GradientMenu{

public GradientSubMenu(GradientBase gradient){super(gradient);}

public GradientSubMenu(GradientBase gradient, String label){ super(gradient, label);}

public void drawSub(Graphics g){  g.drawString(">",getWidth()-14,3*(getHeight())/4);}

public void updateObject(){this.repaint();}
}
