package navi.colorspace.objects;

/**
 * Used for components wich will paint a gradient
 */
public interface GradientObject {

  /**
   * Calls a repaint or any potent to react by a changing gradient
   */
  public void updateObject();

  /**
   * Setting GradientBase which the GradientObject change to an other one */
  void setGradient(GradientBase sp);

  /**
 * Getting GradientBase which the GradientObject use */
  GradientBase getGradient();

  /**
   * database for layout */
  void setLayout();
}

/* GradientObject.java */
