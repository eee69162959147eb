/*
 * Panel drawn as a button from a GradientBase's one-column gradient, with normal, hover and
 * pressed states. Until the state images arrive, paint stretches parts of the gradient itself,
 * draws the centered label and starts ImageThread rendering. endThread stores each result by its
 * flag and repaints. Before endStart, a start mode shows the lower half in the bottom text color,
 * and a click opens the popup menu below the button.
 */
package navi.colorspace.objects;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Button with an one dimensional 'gradient'
 */

public class GradButton extends Panel implements GradientObject,
    MouseListener
{

  private GradientBase gradient;
  private boolean pressed = false;
  private boolean mouseIn = false;
  private PopupMenu firstMenu;
  /**
   * Indexed by state: 0 normal, 1 hover, 2 pressed.
   */
  private Image[] images;
  private String label;
  private String header;
  private boolean started[];
  private boolean startDraw = true;
  private FontMetrics layout;
  private Font tFont;
  /**
   * Offsets added to the center when drawing the label: minus half the text width, and a quarter
   * of the line height.
   */
  private int tWidth;
  private int tHeight;

  public GradButton(final GradientBase base, final PopupMenu first) {
    gradient = base;
    firstMenu = first;
    addMouseListener(this);

    started = new boolean[3];
    images = new Image[3];

    int i = images.length;

    while (i-- > 0) {
      started[i] = false;
      images[i] = null;
    }
  }

  /**
   * Paintings an gradient
   */
  public void paint(Graphics g) {
    Dimension d = getSize();
    int position = 0;

    if (gradient == null) {
      super.paint(g);

      return;
    }

    if (tFont != null) {
      g.setFont(tFont);
    }

    if (label == null) {
      g.drawImage(gradient.getImage(), 0, 0, d.width, d.height,
        gradient.getBackground(), this);

      return;
    } else if (startDraw) {
      // The source rectangle is the lower half of the 1-pixel-wide gradient, stretched over the
      // whole button.
      g.drawImage(gradient.getImage(), 0, 0, d.width, d.height, 0, gradient
        .getSize() / 2, 1, gradient.getSize(), gradient.getBackground(),
        this);
      g.setColor(gradient.getBottomTextColor());
      g.drawString(label, d.width / 2 + tWidth, d.height / 2 + tHeight);

      return;
    }

    // Pressed counts only while the pointer is inside, so pressing and then leaving shows the
    // normal state.
    if (pressed && mouseIn) {
      position = 2;
    } else if (mouseIn) {
      position = 1;
    }

    // With no cached image for this state, the gradient is drawn directly and rendering is
    // requested for every state.
    if (images[position] == null) {
      switch (position) {
      case 1:
        g.drawImage(gradient.getImage(), 0, 0, d.width, d.height, 0, 0, 1,
          gradient.getSize() / 2, gradient.getBackground(), this);
        g.setColor(gradient.getAltTextColor());

        break;

      case 2:
        g.drawImage(gradient.getImage(), 0, 0, d.width, d.height, 0, gradient
          .getSize() / 2, 1, gradient.getSize(), gradient.getBackground(),
          this);
        g.setColor(gradient.getBottomTextColor());

        break;

      default:
        g.drawImage(gradient.getImage(), 0, 0, d.width, d.height, gradient
          .getBackground(), this);
        g.setColor(gradient.getTextColor());
      }

      g.drawString(label, d.width / 2 + tWidth, d.height / 2 + tHeight);
      int i = images.length;

      while (i-- > 0) {
        initImage(i);
      }

      return;
    }

    g.drawImage(images[position], 0, 0, d.width, d.height, gradient
      .getBackground(), this);
  }

  /**
   * Calls paint directly instead of the default update, which clears the background first.
   */
  public void update(Graphics g) {
    paint(g);
  }

  public void mouseClicked(MouseEvent m) {
    repaint();
    firstMenu.show(this, 0, getSize().height);
  }

  public void mouseEntered(MouseEvent m) {
    mouseIn = true;
    repaint();
  }

  public void mouseExited(MouseEvent m) {
    mouseIn = false;
    repaint();
  }

  public void mousePressed(MouseEvent m) {
    pressed = true;
    repaint();
  }

  public void mouseReleased(MouseEvent m) {
    pressed = false;
    repaint();
  }

  /**
   * Returns the used gradient
   */
  public GradientBase getGradient() {
    return gradient;
  }

  /**
   * Allocating an other gradient
   */
  public void setGradient(GradientBase g) {
    gradient = g;
  }

  public void setLayout() {
  }

  /**
   * The thread's flag names the state slot its image belongs to.
   */
  public void endThread(ImageThread t) {
    int flag = t.gibFlag();
    images[flag] = t.gibImage();
    repaint();
  }

  public void updateObject() {
  }

  /**
   * The label becomes the header, so setHeader must come first. A null header leaves only the
   * plain gradient.
   */
  public void endStart() {
    startDraw = false;
    setLabel(header);
  }

  public void setHeader(String h) {
    header = h;
  }

  public void setLabel(String lab) {
    label = lab;

    if (label == null) {
      return;
    }

    // The font is made once, from the component's font name with the gradient's style and size. If
    // that throws, the old offsets stay and a later call tries again.
    if (tFont == null) {
      try {
        tFont = new Font(getFont().getName(), gradient.getFontStyle(),
            gradient.getFontSize());
      } catch (Exception e) {
        return;
      }
    }

    layout = getFontMetrics(tFont);

    if (lab == null) {
      return;
    }

    // For example, width 60 and height 16 give offsets -30 and 4, so on a 120 by 24 button the
    // text starts at x 30 with its baseline at y 16.
    tWidth = layout.stringWidth(lab);
    tWidth /= -2;
    tHeight = layout.getHeight();
    tHeight /= 4;
  }

  private void initImage(int i) {
    if (started[i]) {
      return;
    }

    // Anonymous subclass that routes the finished thread back to endThread.
    ImageThread t = new ImageThread(this, gradient, label, i) {
        public void finish(ImageThread t) {
          endThread(t);
        }
      };

    t.start();
  }
}

/* GradButton.java */
