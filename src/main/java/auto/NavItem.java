package auto;

import auto.ColorSpace.objects.GradientBase;
import auto.ColorSpace.objects.GradientMenuItem;

import javax.swing.JApplet;

/**
 *	Mit dieser Klasse wird ein Menuitem ausgestattet
 *  das ebenfalls einen Verweis beihaelt
 */
public class NavItem extends GradientMenuItem {
  /**
   * null means actionPerformed in Navigator falls back to the applet-wide target frame.
   */
  private String target=null;

  public NavItem(GradientBase gradient,String item) {
    super(gradient,item);
  }

  public String getTarget() {
    return(target);
  }

  public void setApplet(JApplet applet) {
    this.applet=applet;
  }

  /**
   * Left empty, so a gradient passed here is ignored; the gradient given to the constructor stays.
   */
  public void setGradient(GradientBase gradient) {
    // keine Funktion
  }

  public void setTarget(String neu) {
    target=neu;
  }
}
