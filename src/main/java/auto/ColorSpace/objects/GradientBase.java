/*
 * Holds the settings shared by the gradient components: seven colors, font size and style, a
 * contrast value, a one-pixel-wide gradient image and a 3x3 convolution filter. The color indices
 * are 0 top, 1 bottom, 2 background, 3 text, 4 alt text, 5 bottom text and 6 visited text. The
 * constructor scales the kernel and then builds the image. setColors and setGradient rebuild the
 * image. Each subclass picks the color space used for interpolation through setSpace(), which runs
 * lazily on the first build.
 */
package auto.ColorSpace.objects;

import auto.ColorSpace.BaseSpace;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

public abstract class GradientBase{
private BaseSpace space=null;
/**
 * Off-center weights sum to zero and the center is 1.0, so the kernel sums to 1 at any contrast
 * and brightness is kept. Positive weights sit at the upper left and negative ones at the lower
 * right.
 */
private float[] data={0.1f, 0.3f, 0.1f, 0.3f, 1.0f, -0.3f, -0.1f, -0.3f, -0.1f};
protected final int SIZE=512;
private BufferedImage gradientImage =null;
private Kernel kernel;
public ConvolveOp cop;
private Color[] colors;
private int fontStyle, fontSize;
float contrast=1.0f;

public GradientBase(Color[] colors, int fontSize, int fontStyle, float contrast){
	
	this.colors=colors;
	this.fontStyle=fontStyle;
	this.fontSize=fontSize;
	this.contrast=contrast;
	// Scales all nine weights by contrast. For example, at 0.5 the weight 0.3 becomes 0.15 and
	// -0.1 becomes -0.05.
	int n=9;
	while(n-->0) data[n]*=contrast;
	// keep the kernel center unscaled
	data[4]=1.0f;
	kernel=new Kernel(3,3,data);
	// EDGE_NO_OP copies the one-pixel border of the source unfiltered into the destination.
	cop=new ConvolveOp(kernel, ConvolveOp.EDGE_NO_OP, null);
	createImage();
	}



// generic method for generating gradient
public void buildGradient(){
	// The subclass's space is only created here, on first use.
	if(getSpace()==null) setSpace();
	int n=SIZE;
	int[] c1=new int[4];
	int[] c2=new int[4];
	int[] tmp=new int[4];
	int rgb1=colors[0].getRGB();
	int rgb2=colors[1].getRGB();
	// get top and bottom colors
	getSpace().toSpace(rgb1, c1);
	getSpace().toSpace(rgb2, c2);
	// will generate colors for each pixel height in the bar
	int v=n-1;
	while(n-->0){
		// Channel 0 is left to the space's getFirst, which gets the same endpoints and weights.
		tmp[0]=getSpace().getFirst(c2[0], c1[0], n, v);
		// Adding v/2 rounds to nearest. For example, with c2=200, c1=100 and n=255:
		// (51000+25600+255)/511 = 150.
		tmp[1]=(c2[1]*n + c1[1]*(v-n)+ v/2)/ v; // rounded interpolation
		tmp[2]=(c2[2]*n + c1[2]*(v-n)+ v/2)/ v;
		tmp[3]=(c2[3]*n + c1[3]*(v-n)+ v/2)/ v;
		rgb1=getSpace().toRgb(tmp);
		getImage().setRGB(0,n, rgb1);
		}
	}

private void createImage(){
	gradientImage = new BufferedImage(1, SIZE, BufferedImage.TYPE_INT_ARGB);
	while (gradientImage==null){}
	while(gradientImage.getWidth()<=0 || gradientImage.getHeight()<=0){}
	setGradient(colors);
	}

public Color getAltTextColor(){return colors[4];}
public Color getBackground(){return colors[2];}
public Color getBottomColor(){return colors[1];}
public Color getBottomTextColor(){return colors[5];}
public Color getColor(int i){return colors[i];}
public Color[] getColors(){return colors;}
public float getContrast(){return contrast;}
public int getFontSize(){return fontSize;}
public int getFontStyle(){return fontStyle;}
public BufferedImage getImage(){ return gradientImage;}
public BaseSpace getSpace(){ return space;}
public Color getTextColor(){return colors[3];}
public Color getTopColor(){return colors[0];}
public Color getVisitedTextColor(){ return colors[6];}

public void setColor(int i, Color c){ colors[i]=c;}
/**
 * Copies the first seven entries of c into the current array, so c must hold at least seven
 * colors. It then rebuilds the image.
 */
public void setColors(Color[] c){
	int n=7;
	while(n-->0) colors[n]=c[n];
	setGradient(colors);
	}
public void setFontSize(int fontSize){this.fontSize=fontSize;}
public void setFontStyle(int fontStyle){this.fontStyle=fontStyle;}
/**
 * Replaces the array reference itself, not its contents, and rebuilds the gradient from it.
 */
public void setGradient(Color[] colors){
	this.colors=colors;
	buildGradient();
	}
abstract void setSpace();
public void setSpace(BaseSpace s){space=s;}

		}
