// Stand-in for the applet's host: a browser with a Java plug-in and the web page whose script
// drives fileopen. It shows the applet in a Frame, prints what the host would ask of it, and sets
// its fields from typed lines: "laden" loads and prints the text, "speichern TEXT" saves TEXT.
// It is no browser: it reads no HTML and runs no JavaScript.
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.InputStreamReader;

public class browser
{
	public static void main(String[] args) throws Exception
	{
		// Unlike a browser, this sets no AppletStub, so getParameter throws here.
		fileopen applet = new fileopen();
		Frame frame = new Frame("fileopen");
		frame.add(applet);
		frame.setSize(400, 100);
		frame.setVisible(true);
		applet.init();
		applet.start();
		System.out.println(applet.getAppletInfo());
		for (String[] row : applet.getParameterInfo())
			System.out.println(String.join("\t", row));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null)
		{
			if (line.equals("laden"))
			{
				applet.start_laden = 1;
				while (applet.start_laden != 0)
					Thread.sleep(100);
				System.out.println(applet.gettext());
			}
			else if (line.startsWith("speichern "))
			{
				applet.l_text = line.substring("speichern ".length());
				applet.start_speichern = 1;
			}
		}
		applet.stop();
		applet.destroy();
		System.exit(0);
	}
}
