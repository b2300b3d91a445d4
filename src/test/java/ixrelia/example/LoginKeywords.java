package ixrelia.example;

import ixrelia.MobileFramework.MobileFunctions;
import ixrelia.MobileFramework.Runner;

import io.appium.java_client.MobileBy;

import java.util.Map;

import org.openqa.selenium.By;
import org.testng.annotations.Parameters;
import org.testng.annotations.Test;

/**
 * Example keywords for the login screen of example/login.xml
 */
public class LoginKeywords {
	/**
	 * Each keyword class instance drives the app through its own MobileFunctions.
	 */
	MobileFunctions mobile = new MobileFunctions();

	/**
	 * Enters the user name and password, ticks Remember me and logs in
	 * 
	 * @param strParams -pUserName,-pPassword
	 */
	@Test
	@Parameters("strParams")
	public void login(String strParams) {
		// A parameter name missing from the test data throws a RuntimeException.
		Map<String,String> data = Runner.getKeywordParameters(strParams);
		mobile.enterText(By.id("username"), data.get("UserName"), "User name");
		mobile.enterText(MobileBy.AccessibilityId("Password"), data.get("Password"), "Password");
		mobile.click(By.id("remember"), "Remember me");
		// Confirms Remember me is ticked before pressing Log in.
		mobile.verifyElementSelected(By.id("remember"), "Remember me");
		mobile.click(By.id("login"), "Log in");
	}

	/**
	 * Selects the country of the test data from the drop-down
	 * 
	 * @param strParams -pCountry
	 */
	@Test
	@Parameters("strParams")
	public void selectCountry(String strParams) {
		Map<String,String> data = Runner.getKeywordParameters(strParams);
		// The option locator matches the one the framework tests use. An unknown country fails
		// with an AssertionError.
		mobile.selectDropdownOption(By.id("country"), By.className("android.widget.CheckedTextView"), data.get("Country"), "Country");
	}

	/**
	 * Scrolls down to the terms of use and checks that they are displayed
	 * 
	 * @param strParams no parameters
	 */
	@Test
	@Parameters("strParams")
	public void readTerms(String strParams) {
		// strParams is not read, so the workbook row may pass anything here.
		mobile.scrollDownToElement(By.id("terms"), "Terms of use");
		mobile.verifyElementDisplayed(By.id("terms"), "Terms of use");
	}
}
