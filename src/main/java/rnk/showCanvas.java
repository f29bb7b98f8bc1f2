/*
 * Paints a full-screen message screen: white fill, a black frame around the centre, the shared
 * first message in a large font at mid-screen and the second in a small font just below it.
 */
package rnk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class showCanvas extends Canvas
{
  public showCanvas()
  {
  }

  public void paint(Graphics g)
  {
   String msg1 = Okuma.msg1, msg2 = Okuma.msg2;

   Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
   // The frame inset is a quarter of the space beside msg1; for example, width 240 and text 80
   // give x=40 and a 160-pixel-wide frame.
   int x = (getWidth() - font.stringWidth(msg1))/4;
   // The frame's height spans three large-font lines, centred vertically.
   int y = (getHeight() -  3 * font.getHeight())/2;

   setFullScreenMode(true);

   g.setColor(0x00FFFFFF);
   g.fillRect(0, 0, getWidth(), getHeight());
   g.setColor(0x00000000);
   g.drawRect(x, y, getWidth() - x -x, getHeight() - y -y);
   g.setFont(font);
   g.drawString(msg1, getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);

   font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
   g.setFont(font);
   g.drawString(msg2, getWidth() / 2, getHeight() / 2 + font.getHeight() + 5, Graphics.BASELINE | Graphics.HCENTER);
  }
}
