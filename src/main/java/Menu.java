/*
 * Draws a scrolling vertical list of text rows, 10 pixels each, with one highlighted selection and
 * a help bar along the bottom edge. nextItem and prevItem wrap the selection around, selectItem
 * reports its index, and update swaps in a new list while keeping the index in range. drawMenu
 * adjusts scrollBy before drawing so the selected row stays on screen.
 */
import javax.microedition.lcdui.Graphics;

public class Menu
{
    private String[] menuItems;
    private int selected;
    private String helpString = "*-Exit|5-Select";
    private int scrollBy = 0;

    public Menu(String[] menuArray, String helpStr)
	{
        // An empty help string keeps the default.
        if(!"".equals(helpStr))
		    helpString = helpStr;

        menuItems = menuArray;
        selected = 0;
    }

    public void drawHelp(Graphics g, int height, int width)
	{
        g.setColor(0x25BDB0);
        g.fillRect(0,height-10,130,10);
        g.setColor(0);
        g.drawRect(0,height-10,130,10);
        g.setColor(0);
        g.drawString(helpString,3,height-10, Graphics.TOP | Graphics.LEFT);
    }

    public void drawMenu(Graphics g, int height, int width)
	{
        drawHelp(g, height, width);
        
        int selGap = 10;

        // Keeps the selected row between y 0 and 135: selected 20 with scrollBy 0 gives 200, over
        // 135, so scrollBy becomes -65 and the row is drawn at 137.
        int virtualPos = ((selected*10)+scrollBy);
        if(virtualPos<0)
            scrollBy=(selected*10)*-1;
        if(virtualPos>125+10)
            scrollBy=(selected*10)*-1+125+10;

        for(int i=0;i<menuItems.length;i++)
        {
            if(i==selected)
                g.setColor(0x25BDB0);
            else
                g.setColor(0x72C82D);

            g.fillRect(0,i*10+2+scrollBy,120,selGap);
            g.setColor(0);
            g.drawRect(0,i*10+2+scrollBy,120,selGap);


            g.setColor(0);
            g.drawString(menuItems[i],3,i*10+2+scrollBy, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void nextItem()
	{
        selected = (selected+1)%menuItems.length;
    }

    public void prevItem()
	{
        selected--;
        if(selected<0)
            selected = menuItems.length-1;
    }

    public void update(String[] menuArray)
	{
        menuItems = menuArray;
        while(selected>=menuArray.length)
        {
            selected--;
        }
    }

    public int selectItem()
	{
        return selected;
    }

}
