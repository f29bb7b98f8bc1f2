/*
 * Shows the given text in an editable box of up to 1000 characters so the user can select the part
 * to copy; its single Tamam command returns to nextDisplayable.
 */
package rnk;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class kopyalamaBox extends TextBox implements CommandListener {

    Display myDisplay;
    Displayable nextDisplayable;
    String s;

    public kopyalamaBox(Display display, Displayable nextDisplayable, String s) {
        super("Displayable Title", "", 1000, TextField.ANY);
        this.myDisplay = display;
        this.nextDisplayable = nextDisplayable;
        this.s = s;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setString runs last, so if it throws (for example when s is longer than 1000 characters),
     * the title and command are already set and the constructor only prints the exception.
     */
    private void jbInit() throws Exception {
        this.setCommandListener(this);
        this.addCommand(new Command("Tamam", Command.OK, 1));
        this.setTitle("Kopyalanacak kısmı seçin");
        this.setString(s);
    }

    public void commandAction(Command cmnd, Displayable displayable) {
        myDisplay.setCurrent(nextDisplayable);
    }
}
