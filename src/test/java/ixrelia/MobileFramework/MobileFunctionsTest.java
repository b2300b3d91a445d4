/*
 * Exercises MobileFunctions against the Appium server that StandInTest starts, covering element
 * actions, gestures and key presses, waits and verifications, screenshots and the clipboard.
 * Before each test method, a report test named after the method is started and a fresh Android
 * session is set up through openApp. Some tests switch to iOS midway to reach the other branch of
 * DriverFactory. Gesture checks capture what the server prints through standInLines and compare it
 * with exact coordinate and keycode lines.
 */
package ixrelia.MobileFramework;

import static ixrelia.mobile.actions.WaitForElement.*;
import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;
import static org.testng.Assert.expectThrows;

import ixrelia.mobile.actions.SwipeDirection;
import ixrelia.mobile.actions.WaitForElement;
import ixrelia.mobile.reporting.ExtentTestManager;

import io.appium.java_client.MobileBy;
import io.appium.java_client.ios.IOSDriver;

import java.io.File;
import java.lang.reflect.Method;

import org.openqa.selenium.By;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class MobileFunctionsTest extends StandInTest {
	/**
	 * Drop-down options are matched by Android class name; the login screen holds three of them,
	 * as elementJobs asserts.
	 */
	private static final By OPTIONS = By.className("android.widget.CheckedTextView");
	private MobileFunctions mobile;

	@BeforeMethod
	public void startTest(Method method) {
		// Started first because ExtentTestManager logs to the last test started, so messages from
		// this method land under its own name.
		ExtentTestManager.startTest(method.getName(), "");
		openApp("Android");
	}

	private void openApp(String platform) {
		// ConfigReader.get prefers a system property over config.properties, so this picks the
		// platform; quitting the old driver makes the next DriverFactory.getDriver() open a
		// session for it.
		System.setProperty("platformName", platform);
		DriverFactory.quitDriver();
		mobile = new MobileFunctions();
	}

	@Test
	public void elementJobs() {
		mobile.enterText(By.id("username"), "alice", "User name");
		assertEquals(mobile.getText(By.id("username")), "alice");
		assertEquals(mobile.getAttribute(MobileBy.AccessibilityId("User name"), "text"), "alice");
		mobile.click(By.id("remember"), "Remember me");
		assertEquals(mobile.getElement((MobileBy) MobileBy.AccessibilityId("Remember me"), "Remember me"), mobile.getElement(By.id("remember"), "Remember me"));
		assertTrue(mobile.getElement(By.id("remember"), "Remember me").isSelected());
		assertEquals(mobile.getElementList(OPTIONS, "options").size(), 3);
		assertTrue(mobile.isElementPresent(By.id("login")));
		assertFalse(mobile.isElementPresent(By.id("terms")));

		mobile.selectDropdownOption(By.id("country"), OPTIONS, "France", "Country");
		assertEquals(mobile.getAttribute(By.id("france"), "selected"), "true");
		// An option absent from the list must fail the keyword rather than pass silently.
		expectThrows(AssertionError.class, () -> mobile.selectDropdownOption(By.id("country"), OPTIONS, "Atlantis", "Country"));

		openApp("iOS");
		assertTrue(DriverFactory.getDriver() instanceof IOSDriver);
		// The new iOS session starts over, so the field shows its initial text and not the name
		// typed on Android.
		assertEquals(mobile.getText(By.id("username")), "User name");
	}

	@Test
	public void gesturesAndKeys() {
		String lines = standInLines(() -> {
			for (SwipeDirection direction : SwipeDirection.values()) {
				mobile.swipeOnElement(By.id("username"), "User name", direction);
			}
			mobile.pressBack();
			mobile.pressHome();
			mobile.pressMultiTasking();
			mobile.pressKeysOnKeyboard("ABa1");
		});
		// The keycode lines follow Android's KeyEvent codes: back 4, home 3, app switch 187, and
		// the letters of ABa1 give 29, 30, 29 and 8, so upper and lower case a share 29.
		assertEquals(lines, "swipe (50,280) -> (1030,280)\nswipe (540,230) -> (540,330)\nswipe (1030,280) -> (50,280)\nswipe (540,330) -> (540,230)\n"
				+ "keycode 4\nkeycode 3\nkeycode 187\nkeycode 29\nkeycode 30\nkeycode 29\nkeycode 8\n");

		mobile.scrollDownToElement(By.id("terms"), "Terms of use");
		assertTrue(mobile.isElementPresent(By.id("terms")));
		// Scrolling up to the title takes three identical swipes before it comes into view.
		assertEquals(standInLines(() -> mobile.scrollUpToElement(By.id("title"), "Sign in")), "swipe (540,216) -> (540,702)\n".repeat(3));
		assertTrue(mobile.isElementPresent(By.id("title")));
		expectThrows(AssertionError.class, () -> mobile.scrollDownToElement(By.id("missing"), "Missing"));
		openApp("iOS");
		mobile.scrollDownToElement(By.id("terms"), "Terms of use");
		assertTrue(mobile.getElement(By.id("terms"), "Terms of use").isDisplayed());
		expectThrows(AssertionError.class, () -> mobile.scrollDownToElement(By.id("missing"), "Missing"));
	}

	@Test
	public void waitsAndVerifications() {
		mobile.click(By.id("remember"), "Remember me");
		mobile.waitForVisibility(By.id("login"));
		for (WaitForElement condition : new WaitForElement[] {visibility, presence, clickable}) {
			mobile.waitForElement(By.id("login"), 1, condition);
		}
		mobile.waitForElement(By.id("error"), 1, invisiblity);
		mobile.waitForElement(By.id("remember"), 1, selected);
		mobile.waitForElement(By.id("india"), 1, unselected);
		mobile.waitForElement(By.id("title"), 1, containsText, "sign");
		mobile.waitForElement(By.id("title"), 1, hasText, "Sign in");
		mobile.waitForElement(By.id("country"), 1, containsValueText, "country");
		mobile.waitForElement(By.id("country"), 1, hasValueText, "Choose a country");
		mobile.waitForElementAttribute(By.id("register"), 1, "enabled", "false");
		assertEquals(mobile.waitForCondition(driver -> driver.findElement(By.id("login")).getText(), "login text"), "Log in");
		assertTrue(mobile.verifyElementDisplayed(By.id("login"), "Log in"));
		assertTrue(mobile.verifyElementSelected(By.id("remember"), "Remember me"));
		mobile.verifyElementDisabled(By.id("register"), "Register");
		assertTrue(mobile.verifyElementPresence(OPTIONS, "option"));

		long start = System.currentTimeMillis();
		expectThrows(AssertionError.class, () -> mobile.waitForElement(By.id("error"), 1, visibility));
		expectThrows(AssertionError.class, () -> mobile.waitForElement(By.id("title"), 1, hasText, "Sign out"));
		// Both failed waits use a 1-second timeout, so together with session overhead they must
		// end well under six seconds.
		assertTrue(System.currentTimeMillis() - start < 6000);
		expectThrows(AssertionError.class, () -> mobile.verifyElementDisabled(By.id("login"), "Log in"));
	}

	@Test
	public void screenshotAndClipboard() {
		File file = new File("screenshots/test.png");
		file.delete();
		// File.delete removes the folder only once it is empty, so the screenshot call has to
		// create it again.
		file.getParentFile().delete();
		mobile.takeScreenshotAsFile("test.png");
		// A non-zero length shows image data was written, not merely an empty file created.
		assertTrue(file.length() > 0);
		mobile.copyDataToClipboard("copied text");
		assertEquals(mobile.getCopiedData(), "copied text");
	}
}
