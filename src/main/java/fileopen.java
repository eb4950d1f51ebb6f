/*
 * Lets code outside the applet load or save one text string through native file dialogs. A caller
 * sets start_laden or start_speichern to 1. The polling thread started in init notices the flag,
 * advances or clears it, and calls laden or speichern on that thread. laden reads a string stored
 * in DataOutputStream.writeUTF format into l_text, where gettext returns it, and speichern writes
 * l_text back in the same format. While a load runs, start_laden reads 2, and it returns to 0 once
 * laden finishes.
 */
import java.applet.Applet;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class fileopen extends Applet 
{
	private String m_Param1 = "";
	private String m_Param2 = "";
	public String l_text = "";
	public volatile int start_laden = 0;
	public volatile int start_speichern = 0;
	public File ffile;

	private final String PARAM_Param1 = "Param1";
	private final String PARAM_Param2 = "Param2";
        /**
         * The thread is created along with the applet, but it only starts polling once init runs,
         * and destroy stops it.
         */
        checkJavaScriptEvent evt = new checkJavaScriptEvent(this);

        
        public String getAppletInfo()	{
		return "Name: fileopen\r\n" +
		       "Author: Jan Muster, Muster Softworks, Musterstadt\r\n";
	}
	public String[][] getParameterInfo() {
		String[][] pinfo =
		{
			{PARAM_Param1, "String", "Parameter description"},
			{PARAM_Param2, "String", "Parameter description"},
		};
		return pinfo;
	}
        public void init()
    {
        evt.start();
	}
	// Polls the flags set from outside the applet and runs the requested load or save
	static class checkJavaScriptEvent extends Thread
    {
        private final fileopen applet;
        
        checkJavaScriptEvent(fileopen applet)
        {
            this.applet = applet;
        }

		public void run ()
		{
            // Loops until destroy() interrupts it; a flag is picked up within about 100 ms, and only
            // one load or save runs at a time on this thread.
            while(true)
            {	        
                if(applet.start_laden == 1)
                { 
                    // Marks the load as running. laden sets it back to 0 when it returns,
                    // including after a cancelled dialog or a caught read error.
                    applet.start_laden = 2;
                    applet.laden();
                }
 
                if(applet.start_speichern == 1)
                {
                    // The flag is cleared before saving, so a request set to 1 while the dialog is
                    // open runs again on the next pass.
                    applet.start_speichern = 0;
                    applet.speichern();
                }

                
                try
                {
                    Thread.sleep(100);
                }
                catch (Exception e)
                {
                    return;
                }
            }
            
      }
   }
	public String gettext()
	{
		return l_text;
	}
	public void destroy() {
		evt.interrupt();
	}
	public void paint(Graphics g) {
		g.drawString("Created with Microsoft Visual J++ Version 1.1", 10, 20);
	}
	public void start() {
	}
	public void stop() {
	}
	public void laden()
	{
		// The frame exists only to own the modal dialog and is disposed once the dialog closes.
		Frame frm = new Frame();
		FileDialog fd = new FileDialog(frm, "\u00d6ffnen", FileDialog.LOAD);
		fd.show();
		// getFile returns null when the user cancels, which skips reading and leaves l_text
		// unchanged.
		if(fd.getFile() != null)
		{
			ffile = new File(fd.getDirectory()+File.separator+fd.getFile());
			try
			{
				FileInputStream fis;
				BufferedInputStream bis;
				DataInputStream dis;
				fis = new FileInputStream(ffile);
				bis = new BufferedInputStream(fis);
				dis = new DataInputStream(bis);
				try
				{
					// Expects a two-byte length followed by modified UTF-8, as speichern writes
					// it. A file in another format can throw here, which leaves l_text unchanged.
					l_text = dis.readUTF();
				}
				catch(IOException e)
				{
					System.out.println("File read error..."+ffile);
					e.printStackTrace();
				}
				finally
				{
					// Closing the outer stream also closes the buffered and file streams beneath
					// it.
					dis.close();
				}
			}
			catch(IOException e)
			{
				System.out.println("IOException...");
				e.printStackTrace();
			}
		}
		frm.dispose();
		start_laden = 0;
	}
	public void speichern()
	{
		Frame frm = new Frame();
		FileDialog fd = new FileDialog(frm, "Speichern unter", FileDialog.SAVE);
		fd.show();
		if(fd.getFile() != null)
		{
			File neuefile = new File(fd.getDirectory()+File.separator+fd.getFile());
			try
			{
				FileOutputStream fos;
				BufferedOutputStream bos;
				DataOutputStream dos;
				fos = new FileOutputStream(neuefile);
				bos= new BufferedOutputStream(fos);
				dos= new DataOutputStream(bos);
				try
				{
					// writeUTF throws UTFDataFormatException when the encoded text exceeds 65535
					// bytes. The close below flushes the buffered bytes to the file.
					dos.writeUTF(l_text);
				}
				catch(IOException e)
				{
	 				System.out.println("File read error...");
					e.printStackTrace();
	}
				finally
				{
					dos.close();
				}
			}
			catch(IOException e)
			{
				System.out.println("IOException...");
				e.printStackTrace();
			}
		}
		frm.dispose();
	}
}
