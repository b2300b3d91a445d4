package ixrelia.MobileFramework;

import ixrelia.mobile.utilities.ConfigReader;
import ixrelia.mobile.utilities.FileReaderManager;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.ios.IOSDriver;

import java.net.MalformedURLException;
import java.net.URL;

import org.openqa.selenium.remote.DesiredCapabilities;

public class DriverFactory {
	private static AppiumDriver driver;

	/**
	 * This method returns the running driver, opening a session on the configured Appium server on first call
	 * 
	 * @return AndroidDriver or IOSDriver as platformName is set
	 */
	public static synchronized AppiumDriver getDriver() {
		if (driver == null) {
			ConfigReader config = FileReaderManager.getInstance().getConfigReader();
			DesiredCapabilities capabilities = new DesiredCapabilities();
			for (String name : new String[] {"platformName", "deviceName", "automationName", "app"}) {
				capabilities.setCapability(name, config.get(name, ""));
			}
			String platform = config.get("platformName", "");
			try {
				URL url = new URL(config.get("appiumURL", "http://127.0.0.1:4723/wd/hub"));
				if (platform.equalsIgnoreCase("Android")) {
					driver = new AndroidDriver<>(url, capabilities);
				} else if (platform.equalsIgnoreCase("iOS")) {
					driver = new IOSDriver<>(url, capabilities);
				} else {
					throw new RuntimeException("Invalid platformName '" + platform + "' in config.properties");
				}
			} catch (MalformedURLException e) {
				throw new RuntimeException("Invalid appiumURL in config.properties", e);
			}
		}
		return driver;
	}

	/**
	 * This method quits the running driver, so that the next getDriver() opens a new session
	 */
	public static synchronized void quitDriver() {
		if (driver != null) {
			driver.quit();
			driver = null;
		}
	}
}
