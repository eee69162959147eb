/*
 * Operations shared by the gradient-painted components: read or swap their GradientBase, rebuild
 * their text layout, and request a repaint.
 */
package auto.ColorSpace.objects;

public interface GradientObject {

public GradientBase getGradient();

public void setGradient(GradientBase gradient);

public void setLayout();

public void updateObject();

}
