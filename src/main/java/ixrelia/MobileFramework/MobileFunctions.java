package ixrelia.MobileFramework;

import ixrelia.mobile.actions.SwipeDirection;
import ixrelia.mobile.actions.WaitForElement;
import ixrelia.mobile.reporting.ExtentTestManager;
import ixrelia.mobile.utilities.FileHelper;
import ixrelia.mobile.utilities.FileReaderManager;

import io.appium.java_client.AppiumDriver;
import io.appium.java_client.MobileBy;
import io.appium.java_client.MobileElement;
import io.appium.java_client.TouchAction;
import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;
import io.appium.java_client.ios.IOSDriver;
import io.appium.java_client.touch.WaitOptions;
import io.appium.java_client.touch.offset.PointOption;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.io.FileHandler;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Keyword helpers for Appium tests. Most failures are written to the report through
 * ExtentTestManager and not thrown, so the test keeps running.
 */
public class MobileFunctions {
	/**
	 * Captured once when the instance is built, so this instance keeps using that session.
	 */
	private AppiumDriver driver = DriverFactory.getDriver();
	/**
	 * Starts at 60 seconds, but every waitForElement and waitForElementAttribute call replaces it.
	 * Later waits in this instance then use the last timeout given.
	 */
	private WebDriverWait wait = new WebDriverWait(driver, 60);
	/**
	 * Read from the "timeout" config key and defaults to 30 seconds. A non-numeric value makes
	 * parseLong throw when the class loads.
	 */
	public final static long waittime = Long.parseLong(FileReaderManager.getInstance().getConfigReader().get("timeout","30"));

	/**
	 * This method used to set the color style to given color with bold statement
	 * 
	 * @param color  by giving color name
	 * @param eleName give element name
	 * @return style color with bold format
	 */
	public static String applyColorStyle(String color, String eleName) {
		// Produces HTML for the report. eleName goes in as is, so any markup in it is rendered.
		return String.format("<span style='color: %s'><b>%s</b></span>", color, eleName);
	}

	/**
	 * This method produces a formatting with "Seagreen" color which is considered as standard style for all elements for better visibility
	 * 
	 * @param eleName pass your element name here
	 * @return styled elements
	 */
	public static String styleElement(String eleName) {
		return applyColorStyle("SeaGreen", eleName);
	}

	/**
	 * Similar to styleElement() method but used for data instead of element
	 * 
	 * @param data pass your testdata
	 * @return styled data
	 */
	public static String styleData(String data) {
		return applyColorStyle("RoyalBlue", data);
	}

	public void waitForVisibility(By by) {
		wait.until(ExpectedConditions.visibilityOfElementLocated(by));
	}

	/**
	 * This method returns the first displayed element found with the given mobile locator, or else the first matching element
	 * 
	 * @param by                mobile by locator
	 * @param eleName           pass your element name
	 * @return corresponding WebElement
	 */
	public MobileElement getElement(MobileBy by, String eleName) {
		// A displayed match is preferred, so hidden duplicates of the locator are skipped.
		List<MobileElement> elements = driver.findElements(by);
		if (elements.size() > 0) {
			for (MobileElement ele : elements) {
				if (ele.isDisplayed()) {
					return ele;
				}
			}
		}
		// Reached when nothing matched or nothing is displayed. It returns the first match, or
		// findElement throws NoSuchElementException when there is none.
		return (MobileElement) driver.findElement(by);
	}

	/**
	 * This method wait until element is available in the web page and return corresponding WebElement based their uniqueness
	 * 
	 * @param by locator information
	 * @param eleName element name
	 * @return corresponding WebElement
	 */
	public WebElement getElement(By by, String eleName) {
		try {
			// Blocks until at least one match exists, for up to the shared wait's current timeout.
			wait.until(ExpectedConditions.numberOfElementsToBeMoreThan(by, 0));
			List<MobileElement> elements = driver.findElements(by);
			// Visibility is checked only when there are several matches. A single match is
			// returned even if it is hidden.
			if (elements.size() > 1) {
				for (MobileElement ele : elements) {
					if (ele.isDisplayed())
						return ele;
				}
			}
			// When several matches exist and none is displayed, this returns the first one.
			return driver.findElement(by);
		}
		catch (TimeoutException e) {
			ExtentTestManager.setFailMessageInReport("Failed to locate element " + eleName + " with in time using " + by.toString());
		}
		catch (Exception e) {
			ExtentTestManager.setFailMessageInReport("Failed to locate element " + eleName + " using " + by.toString());
		}
		// Reached only after a failure has been reported, and callers then receive null.
		return null;
	}

	/**
	 * This method returns the list of WebElements currently matching the locator
	 * 
	 * @param by locator information
	 * @param eleName element name
	 * @return list of WebElement
	 */
	public List<WebElement> getElementList(By by, String eleName) {
		return driver.findElements(by);
	}

	/**
	 * This method will enter the data in the passed text field element
	 * 
	 * @param by locator information
	 * @param textToEnter text you want to enter
	 * @param eleName element name
	 */
	public void enterText(By by, String textToEnter, String eleName) {
		WebElement element = getElement(by, eleName);
		// Clearing first means the field ends up holding exactly textToEnter rather than appending
		// to earlier text.
		element.clear();
		element.sendKeys(textToEnter);
		System.out.println(textToEnter + " entered in element " + eleName);
		ExtentTestManager.setInfoMessageInReport(String.format("%s text entered in element %s", styleData(textToEnter), styleElement(eleName)));
	}

	/**
	 * This method will click on the passed element
	 * 
	 * @param by locator information
	 * @param eleName element name
	 */
	public void click(By by, String eleName) {
		this.getElement(by, eleName).click();
		System.out.println("clicked on element " + eleName);
		ExtentTestManager.setInfoMessageInReport("Clicked on element " + styleElement(eleName));
	}

	private void scrolliOS(By loc, String direction, String eleName) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("direction", direction);
		int i = 0;
		while (true) {
			List<MobileElement> eles = DriverFactory.getDriver().findElements(loc);
			// Scrolling continues while the first match is missing or hidden. Only the first
			// match's visibility is checked.
			if (eles.isEmpty() || !eles.get(0).isDisplayed()) {
				driver.executeScript("mobile:scroll", params);
				// The failure is reported once, when i reaches 50, which is the 51st scroll. The
				// loop itself exits only when the element shows.
				if (i == 50) {
					ExtentTestManager.setFailMessageInReport("Failed to scroll to element " + styleElement(eleName) + ". Element is not present even after the 50 scrolls");
				}
				i++;
			}
			else
				break;
		}
	}

	private void scrollAndroid(By loc,int startX, int endX, int startY, int endY, String eleName) {
		int i = 0;
		while (true) {
			// Android stops as soon as any match exists, with no visibility check.
			if (this.getElementList(loc, "elements").size() == 0) {
				TouchAction touch = new TouchAction(driver);
				// Each pass does one gesture: press, hold for one second, drag to the end point,
				// then release.
				touch.press(PointOption.point(startX, startY))
				.waitAction(WaitOptions.waitOptions(Duration.ofMillis(1000)))
				.moveTo(PointOption.point(endX, endY))  
				.release().perform();
				// Reported once, at the 51st scroll. The loop ends only when a match appears.
				if (i == 50) {
					ExtentTestManager.setFailMessageInReport("Failed to scroll to element " + styleElement(eleName) + ". Element is not present even after the 50 scrolls");
				}
				i++;
			} 
			else
				break;
		}
	}

	/**
	 * This method can perform swipe action in the given direction on the given element
	 * 
	 * @param loc mobile by locator
	 * @param eleName element name 
	 * @param direction swipe direction 
	 */
	public void swipeOnElement(By loc, String eleName, SwipeDirection direction) {
		try {
			// Fixed pause of 1.5 seconds before the element's bounds are read.
			Thread.sleep(1500);
			TouchAction touch = new TouchAction(driver);
			int startX = 0,startY = 0,endX = 0, endY = 0;
			WebElement element = getElement(loc, eleName);
			// Start and end points stay 10 pixels inside the element's edges, so the press lands
			// on the element itself.
			Rectangle rect = element.getRect();
			switch (direction) 
			{ 
			// For RIGHT with x 100, y 200, width 300 and height 50, the swipe runs from (110, 225)
			// to (390, 225).
			case RIGHT : 	startX = rect.x + 10;
			startY = rect.y + (rect.height / 2);
			endX = rect.x + rect.width - 10;
			endY = startY;
			break;
			case DOWN: 		startX = rect.x + (rect.width / 2);
			startY = rect.y + 10;
			endX = startX;
			endY = rect.y + rect.height -10;
			break;
			case LEFT: 		startX = rect.x + rect.width - 10;
			startY = rect.y + (rect.height / 2);
			endX = rect.x + 10;
			endY = startY;
			break;
			case UP: 		startX = rect.x + (rect.width / 2);
			startY = rect.y + rect.height -10;
			endX = startX;
			endY = rect.y + 10;
			break;
			}

			touch.press(PointOption.point(startX, startY))
			.waitAction(WaitOptions.waitOptions(Duration.ofMillis(1000)))
			.moveTo(PointOption.point(endX, endY))  
			.release().perform();
			ExtentTestManager.setPassMessageInReport("Swipe action completed on " + styleElement(eleName));
		}
		catch (Exception e) {
			ExtentTestManager.setFailMessageInReport("Swipe on element " + styleElement(eleName) + " failed due to exception " + e);
		}
	}

	private void scrollToElement(By loc,String eleName,String direction) {
		// With a window width of 1080, the drag runs at x 540 from y 702 to y 216 for "down".
		Dimension size = driver.manage().window().getSize();
		int startX = size.width / 2;
		int endX = startX;
		int startY = (int) (size.width * .65);
		int endY = (int) (size.width * .20);
		// Any direction other than "down" or "up" scrolls nothing but is still reported as
		// scrolled.
		if (direction.equals("down")) {
			if (driver instanceof AndroidDriver) {
				scrollAndroid(loc, startX, endX, startY, endY, eleName);
			} else {
				scrolliOS(loc, "down", eleName);
			}
		} else if (direction.equals("up")) {
			if (driver instanceof AndroidDriver) {
				// For "up" the start and end Y values are swapped, so the drag runs the other way.
				scrollAndroid(loc, startX, endX, endY, startY, eleName);
			} else {
				scrolliOS(loc, "up", eleName);
			}
		}
		System.out.println("Scrolled to element " + eleName);
		ExtentTestManager.setInfoMessageInReport("Scrolled " + styleData(direction) + " to element " + styleElement(eleName));
	}

	/**
	 * This method will scroll down from top to element using by locator information
	 * 
	 * @param loc locator information
	 * @param eleName element name
	 */
	public void scrollDownToElement(By loc,String eleName) {
		scrollToElement(loc, eleName, "down");
	}

	/**
	 * This method will scroll UP from bottom to element using by locator information
	 * 
	 * @param loc locator information
	 * @param eleName element name
	 */
	public void scrollUpToElement(By loc,String eleName) {
		scrollToElement(loc, eleName, "up");
	}

	/**
	 * This method return previous page in the mobile device. It works for only android 
	 */
	public void pressBack() {
		// Only Android drivers get a key event. The log and report lines are written for every
		// driver.
		if (driver instanceof AndroidDriver) {
			((AndroidDriver) driver).pressKey(new KeyEvent(AndroidKey.BACK));
		} 
		else if (driver instanceof IOSDriver) {

		}
		System.out.println("Back button clicked");
		ExtentTestManager.setInfoMessageInReport("Clicked on Back button");
	}

	/**
	 * This method is returns to underlying home page similar to clicking home button in mobile device
	 */
	public void pressHome() {
		if (driver instanceof AndroidDriver) {
			((AndroidDriver) driver).pressKey(new KeyEvent(AndroidKey.HOME));
		} 
		else if (driver instanceof IOSDriver) {

		}
		System.out.println("home button clicked");
		ExtentTestManager.setInfoMessageInReport("Clicked on Home button");
	}

	/**
	 * Similar to clicking on MultiTasking button in mobile device
	 */
	public void pressMultiTasking() {
		if (driver instanceof AndroidDriver) {
			((AndroidDriver) driver).pressKey(new KeyEvent(AndroidKey.APP_SWITCH));
		} 
		else if (driver instanceof IOSDriver) {

		}
		System.out.println("app switch button clicked");
		ExtentTestManager.setInfoMessageInReport("Clicked on Multitasking button");
	}

	/**
	 *  For Taking screen shot and save it as a file in the default screenshots folder
	 *  
	 *  @param fileName pass any name you want for the screenshot file
	 */
	public void takeScreenshotAsFile(String fileName) {
		File file;
		try {
			file = driver.getScreenshotAs(OutputType.FILE);
			File destImg = new File(FileHelper.getFilePath("screenshots", fileName));
			FileHandler.copy(file, destImg);
		} catch (IOException e) {
			// An IOException only prints a stack trace. Nothing goes to the report and the caller
			// is not told.
			e.printStackTrace();
		}
	}

	/**
	 * Used for taking screenshot in Base64 format which is used in adding images in extent report using static method
	 *  
	 * @return screenshot as base64String
	 */
	public static String takeScreenshot() {
		// Static, so it reads the driver from DriverFactory rather than the instance field.
		return DriverFactory.getDriver().getScreenshotAs(OutputType.BASE64);
	}

	/**
	 * This method will return the attribute value of your element
	 * 
	 * @param ele locator information
	 * @param attName attribute name you want to read
	 * @return attribute value
	 */
	public String getAttribute(By ele, String attName) {
		// A generic name is passed, so failure messages say "element" rather than a real name.
		return getElement(ele, "element").getAttribute(attName);
	}

	/**
	 * this method used for getting the text of element which works for both IOS and Android
	 * 
	 * @param ele locator information
	 * @return the text present in the text element
	 */
	public String getText(By ele) {
		String result = null;
		// iOS text is read from the "label" attribute. Drivers that are neither Android nor iOS
		// give null.
		if (driver instanceof AndroidDriver) {
			result = getElement(ele, "element").getText();
		} else if (driver instanceof IOSDriver) {
			result = getAttribute(ele, "label");
		} else {
			System.out.println("getText completed");
		}
		return result;
	}

	/**
	 * this method used for getting the text of element which works for both IOS and Android
	 * 
	 * @param ele WebElement 
	 * @return the text present in the text element
	 */
	public String getText(MobileElement ele) {
		String result = null;
		if (driver instanceof AndroidDriver) {
			result = ele.getText();
		} else if (driver instanceof IOSDriver) {
			result = ele.getAttribute("label");
		}
		return result;
	}

	/**
	 * This method returns true if the element is present or else return false
	 * 
	 * @param ele locator information
	 * @return true or false
	 */
	public boolean isElementPresent(By ele) {
		// Does not wait. It is true only if a match exists at this moment.
		return getElementList(ele, "").size() > 0;
	}

	/**
	 * This method can select the value in a drop down based on the text provided as parameter. It works fine and can be reused for Android and IOS
	 * 
	 * @param dropDwnEle locator of drop down element 
	 * @param optionEle locator of each option in the drop down
	 * @param optionText text of the option you want to select
	 * @param dropDwnEleName drop down element name
	 */
	public void selectDropdownOption(By dropDwnEle, By optionEle, String optionText, String dropDwnEleName) {
		WebElement dropDwn = getElement(dropDwnEle, dropDwnEleName);
		dropDwn.click();
		// Waits for the first option to be visible before the list is read.
		waitForVisibility(optionEle);
		List<WebElement> options = getElementList(optionEle, "options");
		boolean optionFound = false;
		for (WebElement option : options) {
			// Matching ignores case after the option text is trimmed. The first match is clicked
			// and the rest are ignored.
			String text = getText((MobileElement) option).trim();
			if (text.equalsIgnoreCase(optionText)) {
				option.click();
				optionFound = true;
				ExtentTestManager.setInfoMessageInReport(String.format("Selected option %s from drop down element %s", styleData(optionText), styleData(dropDwnEleName)));
				break;
			}
		}
		// A missing option is reported, not thrown, so the test continues.
		if (!optionFound) {
			ExtentTestManager.setFailMessageInReport(String.format("Option %s is not avialable in drop down %s", optionText, dropDwnEleName));
		}
	}

	/**
	 * This method can wait for an element for a specified time with specified condition
	 * 
	 * @param loc locator information
	 * @param waittime number of seconds to wait for
	 * @param condition waiting condition from WaitForElement enum
	 */
	public void waitForElement(By loc,long waittime, WaitForElement condition) {
		try {
			wait =new WebDriverWait(driver, waittime );
			switch (condition) {
			case visibility:
				wait.until(ExpectedConditions.visibilityOfElementLocated(loc));
				break;
			case invisiblity:
				wait.until(ExpectedConditions.invisibilityOfElementLocated(loc));
				break;
			case presence:
				wait.until(ExpectedConditions.presenceOfElementLocated(loc));
				break;
			case clickable:
				wait.until(ExpectedConditions.elementToBeClickable(loc));
				break;
			case selected:
				// selected and unselected compare isSelected against true and false respectively.
				wait.until(ExpectedConditions.elementSelectionStateToBe(loc, true));
				break;
			case unselected:
				wait.until(ExpectedConditions.elementSelectionStateToBe(loc, false));
				break;
			}
		}
		catch (Exception e) {
			ExtentTestManager.setFailMessageInReport("Waiting for element " + condition + " for " + waittime + " seconds failed, due to exception " + e);
		}
	}

	/**
	 * This method can wait for an element for specified time for the provided condition
	 * 
	 * @param loc locator information
	 * @param waittime number of seconds to wait
	 * @param condition condition to wait for or satisfy
	 * @param eleTextOrAttValue the value found on text or value attribute of the element
	 */
	public void waitForElement(By loc,long waittime, WaitForElement condition, String eleTextOrAttValue) {
		try {
			wait = new WebDriverWait(driver,waittime);
			switch (condition) {
			case containsText:
				// Each poll looks the element up again. WebDriverWait ignores NotFoundException by
				// default, so a missing element keeps polling until the timeout.
				wait.until((webDriver) -> {
					// Both sides are lower-cased, so case is ignored. containsText accepts a
					// substring, while hasText needs the whole text to match.
					return (webDriver.findElement(loc)).getText().toLowerCase().contains(
							eleTextOrAttValue.toLowerCase());
				});
				break;
			case hasText:
				wait.until((webDriver) -> {
					return (webDriver.findElement(loc)).getText().toLowerCase().equals(
							eleTextOrAttValue.toLowerCase());
				});
				break;
			case containsValueText:
				wait.until((webDriver) -> {
					// These two cases read the "value" attribute instead of the visible text.
					return (webDriver.findElement(loc)).getAttribute("value").toLowerCase().contains(
							eleTextOrAttValue.toLowerCase());
				});
				break;
			case hasValueText:
				wait.until((webDriver) -> {
					return (webDriver.findElement(loc)).getAttribute("value").toLowerCase().equals(
							eleTextOrAttValue.toLowerCase());
				});
				break;
			}
		} 
		catch (Exception e) {
			ExtentTestManager.setFailMessageInReport("Waiting for element " + condition + " for " + waittime + " seconds failed due to exception " + e);
		}
	}

	/**
	 * This method will wait for a certain time for an attribute value of an element to be present
	 * 
	 * @param loc locator of the element
	 * @param waittime number of seconds to wait for
	 * @param attName name of the attribute 
	 * @param attValue value of the attribute 
	 */
	public void waitForElementAttribute(By loc,long waittime, String attName, String attValue) {

		try {
			wait = new WebDriverWait(driver, waittime);
			wait.until((webDriver) -> {
				// Substring match that ignores case. For example, attValue "act" matches "Active".
				return webDriver.findElement(loc).getAttribute(attName).toLowerCase().contains(
						attValue.toLowerCase());
			});
		} 
		catch (Exception e) {
			ExtentTestManager.setFailMessageInReport("Waiting for element attribute " + attName + " = " + attValue + " failed due to exception " + e);
		}
	}

	/**
	 * This method can wait for specified custom condition using lambda expressions
	 * 
	 * @param condition custom condition to wait for
	 * @param conditionDesc a small description to describe the condition you are waiting for
	 */
	public <V>V waitForCondition(Function<? super WebDriver,V> condition, String conditionDesc) {
		try {
			// Returns the condition's first result that is neither null nor false. On a timeout or
			// any other exception it reports and returns null.
			return wait.until(condition);
		} catch (Exception e) {
			ExtentTestManager.setFailMessageInReport("Waiting for " + conditionDesc + " Failed due to exception " + e);
		}
		return null;
	}

	/**
	 * This method return true or false based on given element is displayed in the page or not
	 * 
	 * @param loc locator information
	 * @param eleName element name
	 * @return if the element is displayed in the page return true else return false
	 */
	public boolean verifyElementDisplayed(By loc, String eleName) {
		try {
			// Waits with the configured timeout, which also resets the shared wait to that value.
			waitForElement(loc, waittime, WaitForElement.visibility);
			return getElement(loc, eleName).isDisplayed();
		} 
		catch (Exception e) {
			ExtentTestManager.setFailMessageInReport("Verify element displayed failed due to exception " + e);
		}
		return false;
	}

	/**
	 * This method reports whether the given element is displayed as disabled or not
	 * 
	 * @param loc locator information of the element
	 * @param eleName element name
	 * @return always false
	 */
	public boolean verifyElementDisabled(By loc,String eleName) {
		try {
			waitForElement(loc, waittime, WaitForElement.visibility);
			// The state shows only in the report. The method returns false in every case.
			boolean enabled = getElement(loc, eleName).isEnabled();
			if(enabled) {
				ExtentTestManager.setFailMessageInReport("Element " + styleElement(eleName) + " is not disabled");
			} else {
				ExtentTestManager.setPassMessageInReport("Element " + styleElement(eleName) + " is disabled");
			}
		} 
		catch (Exception e) {
			ExtentTestManager.setFailMessageInReport("Verify element disabled failed due to exception " + e);
		}
		return false;
	}

	/**
	 * This method returns true or false based on whether the given element is selected or not
	 * 
	 * @param loc locator information of the element
	 * @param eleName element name
	 * @return if the given element is selected it will return true or else it will return false
	 */
	public boolean verifyElementSelected(By loc,String eleName) {
		try {
			// Waits for the selected state first. An unselected element is therefore reported
			// after the timeout, and false is returned.
			waitForElement(loc, waittime, WaitForElement.selected);
			return getElement(loc, eleName).isSelected();
		}
		catch (Exception e) {
			ExtentTestManager.setFailMessageInReport("Verify element selection failed due to excepiton " + e);
		}
		return false;
	}

	/**
	 * This method returns true if at least one instance of given element is present in the page, reporting when there are several
	 * 
	 * @param loc locator information of the element
	 * @param eleName element name
	 * @return if given element is present in the page then it will return true or else it will return false
	 */
	public boolean verifyElementPresence(By loc,String eleName) {
		boolean result = false;
		try {
			// Waits until at least one match is present. A timeout leaves result false.
			int size = wait.until(ExpectedConditions.presenceOfAllElementsLocatedBy(loc)).size();
			if (size == 1) {
				result = true;
			} else if (size > 1) {
				result = true;
				ExtentTestManager.setInfoMessageInReport("Page contains multiple " + styleElement(eleName) +"s with locator information " + loc);
			}
		} 
		catch (Exception e) {
			ExtentTestManager.setFailMessageInReport("Verify element present in page failed due to exception " + e);
		}
		return result;
	}

	/**
	 * This method will return the information which is copied to the clipboard
	 * 
	 * @return the information copied to the clip board
	 */
	public String getCopiedData() {
		try {
			// The java.awt clipboard belongs to the machine running the tests, not the device. A
			// headless JVM throws here, and that is reported.
			return Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor).toString();
		} 
		catch (Exception e) {
			ExtentTestManager.setFailMessageInReport("Failed to get the copied data due to exception " + e);
			return null;
		}
	}
	/**
	 * This method will take the data provided as a parameter and copy it to clipboard which can be retrieved using java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor)
	 * 
	 * @param dataToCopy text that needs to be copied
	 */
	public void copyDataToClipboard(String dataToCopy) {
		StringSelection data = new StringSelection(dataToCopy);
		// A null owner means no callback when another program replaces the contents.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(data, null);
		ExtentTestManager.setInfoMessageInReport(dataToCopy + " copied to clipboard");
	}
	
    // Presses each character of the given string as an Android key (Android only)
    public void pressKeysOnKeyboard(String keysToPress) {
    	// split("") yields one string per character, so "a1" presses A and then DIGIT_1.
    	// Characters with no AndroidKey constant, such as a space, make valueOf throw
    	// IllegalArgumentException. The cast requires an AndroidDriver.
    	String[] keys = keysToPress.split("");
    	for (String key : keys) {
			((AndroidDriver) driver).pressKey(new KeyEvent(AndroidKey.valueOf(key.matches("\\d") ? "DIGIT_" + key : key.toUpperCase())));
		}
    }
}
