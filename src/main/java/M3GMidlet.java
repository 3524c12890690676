/*
 * Runs the game as a MIDlet: startApp builds M3GCanvas, attaches a Quit command, starts the canvas
 * and shows it, or ends the application if building the canvas throws. The instance is kept in
 * self so the static die can stop the canvas and exit from anywhere, which needs startApp to have
 * succeeded first.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class M3GMidlet extends MIDlet
  implements CommandListener
{
  
  private Display display = null;
  private M3GCanvas canvas = null;
  
  private static MIDlet self = null;
  
  protected void startApp() throws MIDletStateChangeException 
  {
    display = Display.getDisplay(this);
    
    try {
      canvas = new M3GCanvas( 30 );
    } 
    catch(Exception e) 
    {
      System.out.println("\n-----------------Loading file error:  "+e+"\n");
      notifyDestroyed();
      return;
    }
    canvas.addCommand( new Command(  "Quit", Command.EXIT, 1 ) );
    canvas.setCommandListener( this );
    canvas.start();
    display.setCurrent( canvas );
    self = this;
    
  }
  
  protected void pauseApp() { }
  
  protected void destroyApp(boolean unconditional) 
    throws MIDletStateChangeException 
  {
    notifyDestroyed();
  }
  
  public void commandAction(Command c, Displayable s) 
  {
    if(c.getCommandType() == Command.EXIT) die();
  }
    
  public static void die()
  {
    ((M3GMidlet)self).canvas.stop();
    self.notifyDestroyed();
  }
}
