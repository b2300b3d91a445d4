package ixrelia.MobileFramework;

import appium.AppiumStandIn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.testng.annotations.BeforeSuite;

/**
 * Starts the stand-in Appium server in-process and points the settings at it
 */
public abstract class StandInTest {

	@BeforeSuite
	public void startStandIn() throws IOException {
		// Starts AppiumStandIn once per JVM. A preset appiumURL leaves report and timeout
		// unchanged.
		if (System.getProperty("appiumURL") == null) {
			// Port 0 lets the system pick a free port, which is read back for the URL.
			System.setProperty("appiumURL", "http://127.0.0.1:" + AppiumStandIn.start(0).getAddress().getPort() + "/wd/hub");
			System.setProperty("report", "target/test-report.html");
			System.setProperty("timeout", "2");
		}
	}

	/**
	 * Runs the job and returns the lines that the stand-in printed meanwhile
	 */
	protected String standInLines(Runnable job) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			job.run();
		} finally {
			System.setOut(console);
		}
		// Keeps only lines starting with click, keycode, swipe or script.
		return out.toString().replaceAll("(?m)^(?!click|keycode|swipe|script).*\n", "");
	}
}
